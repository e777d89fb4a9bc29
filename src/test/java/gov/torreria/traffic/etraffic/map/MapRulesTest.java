/*
 * Robolectric tests of the map rules. Each test starts the main activity through TestApp, serves
 * canned JSON for the parking lot, street cell and incident endpoints, and then drives menus,
 * layer popups, filters and search. It checks the markers on the GoogleMap and the values
 * SettingManager holds. JSON bodies, marker lookups and taps come from MapJobsTest's static
 * helpers. Network activity is seen by counting GET lines in the netstub log; the whole log is
 * read each time, so a test records the count before an action, waits for it to grow, then idles
 * the main looper so the answer's callbacks have run before it asserts.
 */
package gov.torreria.traffic.etraffic.map;

import static gov.torreria.traffic.etraffic.map.MapJobsTest.API;
import static gov.torreria.traffic.etraffic.map.MapJobsTest.API_X;
import static gov.torreria.traffic.etraffic.map.MapJobsTest.cell;
import static gov.torreria.traffic.etraffic.map.MapJobsTest.cellMarkers;
import static gov.torreria.traffic.etraffic.map.MapJobsTest.incident;
import static gov.torreria.traffic.etraffic.map.MapJobsTest.lot;
import static gov.torreria.traffic.etraffic.map.MapJobsTest.map;
import static gov.torreria.traffic.etraffic.map.MapJobsTest.showing;
import static gov.torreria.traffic.etraffic.map.MapJobsTest.marker;
import static gov.torreria.traffic.etraffic.map.MapJobsTest.tapLayer;
import static gov.torreria.traffic.etraffic.map.MapJobsTest.tapMenu;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.TestApp;
import gov.torreria.traffic.etraffic.clusterlib.Cluster;
import gov.torreria.traffic.etraffic.ui.UiMainActivity;
import gov.torreria.traffic.etraffic.utilities.SettingManager;

/** The rules the map jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class MapRulesTest {

    @Before
    public void setUp() {
        // Runs before each test; the assertions below read SettingManager and served answers, so
        // they rely on the state this leaves.
        TestApp.resetData();
    }

    /**
     * Compares with title.equals(m.getTitle()), so a marker with no title, such as a cluster
     * marker, counts as no match instead of throwing.
     */
    private static boolean hasMarker(GoogleMap map, String title) {
        return map.getMarkers().stream().anyMatch(m -> title.equals(m.getTitle()));
    }

    /** How many times the network stand-in has been asked for host/path. */
    private static long requests(String hostAndPath) {
        try {
            // The trailing space after the path keeps a count for …/ParkingAPIV2 from also
            // counting lines for …/ParkingAPIV2/P1.
            return Files.readAllLines(Paths.get("target/netstub/netstub.log")).stream()
                    .filter(line -> line.startsWith("GET " + hostAndPath + " ")).count();
        } catch (IOException e) {
            // A missing or unreadable log reads as zero requests, so a waiter whose before-count
            // is zero keeps polling until the log shows one.
            return 0;
        }
    }

    /** Waits for one more request of host/path than before, and for its answer to be handled. */
    private static void waitForRequest(String hostAndPath, long before) {
        // The before-count must be taken before the action that sends the request; if it is taken
        // after, a request already logged never counts as new.
        TestApp.waitFor(() -> requests(hostAndPath) > before);
        // A logged request does not mean its answer was handled; advancing the main looper by 500
        // ms runs what is due, so callbacks posted from the answer run before the caller asserts.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** Answers the start's permission prompt with "allow" for everything it asks. */
    private static void allowAll(UiMainActivity main) {
        // Reads the request the activity made most recently, so this must be called after the
        // start has asked.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Grants in the shadow application as well as reporting success, so later permission
        // checks also see the grants, not only this callback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // One PERMISSION_GRANTED per requested name, in the same order, matching the arrays the
        // platform would hand back.
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Passes the activity's own request code back, so its handler treats this as the answer to
        // that request.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
    }

    @Test
    public void answeringTheLocationPromptBuildsTheMapUnderTheMenu() {
        UiMainActivity main = TestApp.start();
        // Before the prompt is answered, no map fragment sits in googleMapLayout; after allowAll,
        // map(main) finds one with my-location on.
        assertNull(main.getSupportFragmentManager().findFragmentById(R.id.googleMapLayout));
        allowAll(main);
        assertTrue(map(main).isMyLocationEnabled());
    }

    @Test
    public void withLocationAllowedBeforeTheNotificationPromptAloneIsAnswered() {
        // With a location set up before start, the start's request names a single permission.
        MapJobsTest.setLocation(24.1401, 120.6772);
        UiMainActivity main = TestApp.start();
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestedPermissions.length);
        allowAll(main);
        assertTrue(map(main).isMyLocationEnabled());
    }

    @Test
    public void layersChosenInThePopupAreResetAtTheNextLaunch() {
        UiMainActivity main = TestApp.start();
        // The menu entry and map(main) come first, so the popup opened by the layers button acts
        // on a map that exists.
        tapMenu(main, R.id.llTimeTraffic);
        map(main);
        main.getFabLayers().performClick();
        // Popup rows 0, 6 and 7 are tapped; afterwards traffic reads off, and the CCTV, bikes,
        // parking and street parking settings read on.
        tapLayer(main, 0);
        tapLayer(main, 6);
        tapLayer(main, 7);
        assertFalse(SettingManager.getTrafficLayer());
        assertTrue(SettingManager.getCctvLayer() && SettingManager.getBikesLayer() && SettingManager.getParkingLayer()
                && SettingManager.getStreetParkingLayer());

        // Only launch() is called, with no activity built from it, and the layer settings already
        // read as at a fresh start: traffic on, the other four off.
        TestApp.launch();
        assertTrue(SettingManager.getTrafficLayer());
        assertFalse(SettingManager.getCctvLayer() || SettingManager.getBikesLayer() || SettingManager.getParkingLayer()
                || SettingManager.getStreetParkingLayer());
    }

    @Test
    public void aClusterTappedZoomsInUntilItsCellsStandApart() {
        // One lot and three cells: the two S1 cells share latitude 24.1390 and sit 0.0006° of
        // longitude apart, while the S2 cell is about 0.003° away in each direction.
        TestApp.serve(API_X + "ParkingAPIV2", "[" + lot("P1", "CityLot", 24.1405, "B", 100, 50) + "]");
        TestApp.serve(API + "ParkingStreetAPI", "[" + cell("S1", "PS1", 0, 0, 24.1390, 120.6760) + ","
                + cell("S1", "PS2", 0, 0, 24.1390, 120.6766) + "," + cell("S2", "PS3", 0, 0, 24.1420, 120.6790) + "]");
        UiMainActivity main = TestApp.start();
        tapMenu(main, R.id.llParking);
        GoogleMap map = map(main);
        // At the starting zoom the three cells make two markers: the two S1 cells merged into one
        // cluster, and S2 alone.
        TestApp.waitFor(() -> cellMarkers(map).size() == 2);
        // The cluster is picked by the size of the Cluster stored in its marker tag; it carries no
        // title, so hasMarker could not find it.
        Marker cluster = cellMarkers(map).stream().filter(m -> ((Cluster<?>) m.getTag()).getItems().size() == 2).findFirst().get();
        assertNull(cluster.getTitle());

        // Tapping it zooms the camera; the wait ends once two separate markers titled S1 exist,
        // and by then the zoom has reached 18.5.
        map.performMarkerClick(cluster);
        TestApp.waitFor(() -> cellMarkers(map).stream().filter(m -> "S1".equals(m.getTitle())).count() == 2);
        assertEquals(18.5f, map.getCameraPosition().zoom, 0.01f);
    }

    @Test
    public void lotSearchNeedsAKeywordAndALotOfTheFilteredTypes() {
        TestApp.serve(API_X + "ParkingAPIV2", "[" + lot("P1", "CityLot", 24.1405, "B", 100, 50) + ","
                + lot("P3", "FullLot", 24.1395, "R", 10, 10) + "]");
        UiMainActivity main = TestApp.start();
        tapMenu(main, R.id.llParking);
        GoogleMap map = map(main);
        marker(map, "CityLot");
        EditText search = main.findViewById(R.id.editParkingSearchInput);

        // ENTER is sent as a key-up event; with the field empty, the search stops at the start
        // hint toast.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals(main.getString(R.string.hint_parking_search_start), ShadowToast.getTextOfLatestToast());
        // FullLot matches a served lot by name but is refused with the fixed toast text.
        search.setText("FullLot");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("該停車場不符合車種篩選條件", ShadowToast.getTextOfLatestToast());

        // CityLot's id is P1, so an accepted search shows up as one more request for
        // …/ParkingAPIV2/P1; the count is taken before ENTER.
        long before = requests("motoretag.torreria.gov.tw/DataAPI/api/ParkingAPIV2/P1");
        search.setText("CityLot");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitForRequest("motoretag.torreria.gov.tw/DataAPI/api/ParkingAPIV2/P1", before);
    }

    @Test
    public void typeFilterLeavesOutTheCellsAndLotsOfTheTypesUnticked() {
        // CarLot differs from CityLot in its last argument (0 against 50), and S3 differs from S1
        // in its third (1 against 0); these are the two the filter drops below.
        TestApp.serve(API_X + "ParkingAPIV2", "[" + lot("P1", "CityLot", 24.1405, "B", 100, 50) + ","
                + lot("P2", "CarLot", 24.1395, "B", 50, 0) + "]");
        TestApp.serve(API + "ParkingStreetAPI", "[" + cell("S1", "PS1", 0, 0, 24.1390, 120.6760) + ","
                + cell("S3", "PS4", 1, 0, 24.1420, 120.6790) + "]");
        UiMainActivity main = TestApp.start();
        tapMenu(main, R.id.llParking);
        GoogleMap map = map(main);
        marker(map, "CarLot");
        marker(map, "S3");

        // The charging-station image opens the type filter dialog; waiting for row 6's holder
        // ensures rows 2 and 6 exist before they are clicked.
        main.findViewById(R.id.imageChargingStation).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView rows = dialog.findViewById(R.id.recycle_view);
        TestApp.waitFor(() -> rows.findViewHolderForAdapterPosition(6) != null);
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        rows.findViewHolderForAdapterPosition(6).itemView.performClick();
        dialog.dismiss();

        // The wait after dismissing polls until S3 and CarLot are gone while S1 and CityLot
        // remain.
        TestApp.waitFor(() -> !hasMarker(map, "S3") && !hasMarker(map, "CarLot") && hasMarker(map, "S1") && hasMarker(map, "CityLot"));
        // There are nine stored flags; positions 2 and 6, the rows clicked, read false, and
        // positions 1, 3, 4 and 7 read true.
        assertArrayEquals(new boolean[]{false, true, false, true, true, false, false, true, false}, SettingManager.getCheckedItemsArray());
    }

    @Test
    public void parkingAddedToTheChargingLayerKeepsTheLotsWithoutChargers() {
        // CarLot plus an inline lot E1 that carries EvRGB and EvTotal fields; on the electric menu
        // only EvLot is drawn at first.
        TestApp.serve(API_X + "ParkingAPIV2", "[" + lot("P2", "CarLot", 24.1395, "B", 50, 0) + ",{\"ID\":\"E1\",\"Position\":\"EvLot\","
                + "\"X\":120.6775,\"Y\":24.1405,\"AvailableCarRGB\":\"B\",\"AvailableMotorRGB\":\"G\",\"EvRGB\":\"B\",\"TotalCar\":20,"
                + "\"TotalMotor\":0,\"EvTotal\":4}]");
        UiMainActivity main = TestApp.start();
        tapMenu(main, R.id.llElectric);
        GoogleMap map = map(main);
        marker(map, "EvLot");
        assertFalse(hasMarker(map, "CarLot"));

        // Adding layer 7 from the popup brings CarLot onto the same map without leaving the
        // electric menu.
        main.getFabLayers().performClick();
        tapLayer(main, 7);
        marker(map, "CarLot");
    }

    @Test
    public void theAvailableOnlyToggleBringsInFullLotsAndTakenCells() {
        // FullLot ("R", 10 of 10) and S4 (fourth argument 1) are hidden at first, while CityLot
        // and S1 are drawn.
        TestApp.serve(API_X + "ParkingAPIV2", "[" + lot("P1", "CityLot", 24.1405, "B", 100, 50) + ","
                + lot("P3", "FullLot", 24.1395, "R", 10, 10) + "]");
        TestApp.serve(API + "ParkingStreetAPI", "[" + cell("S1", "PS1", 0, 0, 24.1390, 120.6760) + ","
                + cell("S4", "PS5", 0, 1, 24.1420, 120.6790) + "]");
        UiMainActivity main = TestApp.start();
        tapMenu(main, R.id.llParking);
        GoogleMap map = map(main);
        marker(map, "CityLot");
        marker(map, "S1");
        assertFalse(hasMarker(map, "FullLot") || hasMarker(map, "S4"));

        // The toggle is clicked only once the toolbar loading circle is no longer visible.
        TestApp.waitFor(() -> main.toolbarLoadingCircle.getVisibility() != View.VISIBLE);
        main.findViewById(R.id.ivMapParking).performClick();
        // After the click the street parking setting reads 0, and the hidden lot and cell both
        // gain markers.
        assertEquals(0, SettingManager.getStreetParkingSetting());
        marker(map, "FullLot");
        marker(map, "S4");
    }

    @Test
    public void anIncidentPopsUpOnlyWithinReachAndOnlyOnce() {
        // Far's latitude 24.1460 is 0.0059° from the set location's 24.1401; Near's 24.1410 is
        // only 0.0009° away.
        MapJobsTest.setLocation(24.1401, 120.6772);
        // Id 15 is already stored, so the test can watch new ids being appended to it.
        SettingManager.setHomePageCmsIdArray("15");
        // Far (id 8) is served under API and Near (id 5) under API_X; the menu's incident request
        // and the map's are counted on different hosts below.
        TestApp.serve(API + "AppReportCaseAPI", incident(8, "Far", 24.1460, 500));
        TestApp.serve(API_X + "AppReportCaseAPI", incident(5, "Near", 24.1410, 500));
        long menuBefore = requests("motoretag.torreria.gov.tw/DataAPI/api/AppReportCaseAPI");
        // Built with a controller rather than TestApp.start, so the same activity can later go
        // through pause, stop, restart, start and resume.
        ActivityController<UiMainActivity> controller = Robolectric.buildActivity(UiMainActivity.class, TestApp.launch())
                .setup().windowFocusChanged(true);
        waitForRequest("motoretag.torreria.gov.tw/DataAPI/api/AppReportCaseAPI", menuBefore);
        // The menu's answer is handled, yet Far shows no popup and the stored list stays "15".
        assertNull(showing("Far"));
        assertEquals("15", SettingManager.getHomePageCmsIdArray());

        tapMenu(controller.get(), R.id.llTimeTraffic);
        TestApp.waitFor(() -> showing("Near") != null);
        // Showing Near appends its id, so "15" becomes "15,5".
        assertEquals("15,5", SettingManager.getHomePageCmsIdArray());
        showing("Near").dismiss();

        long mapBefore = requests("api.trafficdata.example/DataAPI/api/AppReportCaseAPI");
        // The lifecycle round makes the map ask again, as the wait on its host's count confirms;
        // Near's id is now in the list, so no second popup appears.
        controller.pause().stop().restart().start().resume();
        waitForRequest("api.trafficdata.example/DataAPI/api/AppReportCaseAPI", mapBefore);
        assertNull(showing("Near"));
    }
}
