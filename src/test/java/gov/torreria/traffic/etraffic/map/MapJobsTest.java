/*
 * Runs each map feature of the main activity end to end under Robolectric. A test registers JSON
 * bodies for the URLs the feature fetches with TestApp.serve, starts the app, opens the feature
 * from the menu with tapMenu and gets the GoogleMap with map, then drives markers, layer buttons
 * and detail panels. Results are read back from views, polylines, dialogs, started intents,
 * SettingManager flags and the favourites stored in Realm. Bodies are served before TestApp.start
 * or before the tap or refresh that fetches them, and a URL is served again with new content to
 * check a refresh. The static helpers build JSON rows (road, lot, cell, incident), find markers,
 * dialogs and views, and set a device location.
 */
package gov.torreria.traffic.etraffic.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.TestApp;
import gov.torreria.traffic.etraffic.clusterlib.Cluster;
import gov.torreria.traffic.etraffic.model.MyFavourite;
import gov.torreria.traffic.etraffic.ui.Bases.BaseLayerControlActivity;
import gov.torreria.traffic.etraffic.ui.UiMainActivity;
import gov.torreria.traffic.etraffic.ui.fragments.reminder.UiBikeRemindSettingFragment;
import gov.torreria.traffic.etraffic.ui.fragments.reminder.UiParkingRemindSettingFragment;
import gov.torreria.traffic.etraffic.ui.fragments.reminder.UiRoadRemindSettingFragment;
import gov.torreria.traffic.etraffic.utilities.MyFavouriteManager;
import gov.torreria.traffic.etraffic.utilities.SettingManager;

/** The map jobs, each from the app's start with its data in the network stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {

    /**
     * Bodies are registered at one of these bases plus an API path, for example API +
     * "CCTVInfoAPI"; the incident test serves one list on each base and expects both to appear.
     */
    static final String API = "https://motoretag.torreria.gov.tw/DataAPI/api/";
    static final String API_X = "https://api.trafficdata.example/DataAPI/api/";

    @Before
    public void setUp() {
        // Clears data before each test so served bodies, favourites and settings from one test do
        // not carry into the next.
        TestApp.resetData();
    }

    static GoogleMap map(UiMainActivity main) {
        // A one-element array lets the callback lambda store the map, since a local variable
        // captured by a lambda must be effectively final.
        GoogleMap[] map = new GoogleMap[1];
        // The map fragment may not be attached yet right after a menu tap, so its presence is
        // awaited before getMapAsync.
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.googleMapLayout) != null);
        ((SupportMapFragment) main.getSupportFragmentManager().findFragmentById(R.id.googleMapLayout)).getMapAsync(m -> map[0] = m);
        TestApp.waitFor(() -> map[0] != null);
        return map[0];
    }

    static Marker marker(GoogleMap map, String title) {
        TestApp.waitFor(() -> map.getMarkers().stream().anyMatch(m -> title.equals(m.getTitle())));
        // When two markers share a title, the first one in getMarkers order is returned.
        return map.getMarkers().stream().filter(m -> title.equals(m.getTitle())).findFirst().get();
    }

    static void tapMenu(UiMainActivity main, int id) {
        // The id must belong to a view in the menu fragment's layout.
        main.getSupportFragmentManager().findFragmentById(R.id.container_menu).getView().findViewById(id).performClick();
    }

    static void tapLayer(UiMainActivity main, int position) {
        // Taps wait for the toolbar spinner to be gone and for the row to be laid out, because
        // findViewHolderForAdapterPosition returns null for a row without a view holder.
        TestApp.waitFor(() -> main.toolbarLoadingCircle.getVisibility() != View.VISIBLE);
        RecyclerView buttons = BaseLayerControlActivity.layerButtons;
        TestApp.waitFor(() -> buttons.findViewHolderForAdapterPosition(position) != null);
        buttons.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String road(String color, double lat) {
        // One feature with a stroke colour and a two-point line at the given latitude, from
        // longitude 120.677 to 120.678; GeoJSON writes each point as longitude, latitude.
        return "{\"type\":\"FeatureCollection\",\"features\":[{\"type\":\"Feature\",\"properties\":{\"stroke\":\"" + color
                + "\"},\"geometry\":{\"type\":\"LineString\",\"coordinates\":[[120.677," + lat + "],[120.678," + lat + "]]}}]}";
    }

    @Test
    public void liveTraffic() {
        TestApp.serve(API + "CCTVInfoAPI", "[{\"cctv\":\"C1\",\"roadsection\":\"Taiwan Blvd\",\"px\":120.6772,\"py\":24.1401}]");
        TestApp.serve(API_X + "BusRouteAPI/speed", "[{\"ID\":1,\"Direction\":\"N\",\"Location\":\"Road A\",\"SpeedLimit\":50,\"GPS_X\":24.141,\"GPS_Y\":120.678}]");
        TestApp.serve(API_X + "ConstructAPI", "[{\"ID\":\"W1\",\"Position\":\"Road B\",\"X\":120.679,\"Y\":24.142,\"Type\":\"公共工程交維\"}]");
        TestApp.serve(API + "ConstructAPI/W1", "[{\"Title\":\"Pipe work\",\"Type\":\"Public\",\"Place\":\"Road B\",\"DoTime\":\"1-5 May\","
                + "\"DoUnit\":\"Water Co.\",\"WebUrl\":\"\",\"UpdateTime\":\"09:00\"}]");
        // Four areas each get a green road1 and a red road2 file, with the latitude shifted by
        // i/1000 (i = 2 gives 24.142), so with all loaded the map holds 8 polylines.
        for (int i = 1; i <= 4; i++) {
            TestApp.serve("https://e-traffic.torreria.gov.tw/ATIS_TCC/other/map/" + i + "_road1.json", road("#00ff00", 24.14 + i / 1000.0));
            TestApp.serve("https://e-traffic.torreria.gov.tw/ATIS_TCC/other/map/" + i + "_road2.json", road("#ff0000", 24.14 + i / 1000.0));
        }
        UiMainActivity main = TestApp.start();
        tapMenu(main, R.id.llTimeTraffic);
        GoogleMap map = map(main);
        TestApp.waitFor(map::isTrafficEnabled);
        marker(map, "C1");

        main.getFabLayers().performClick();
        tapLayer(main, 3);
        tapLayer(main, 5);
        tapLayer(main, 2);
        // After the three taps at positions 3, 5 and 2, all three layer settings must be on; the
        // test does not check which position sets which flag.
        assertTrue(SettingManager.getSpeedCameraLayer() && SettingManager.getRoadWorkLayer() && SettingManager.getTrafficConditionsLayer());
        assertEquals("N, limit 50 km/h", marker(map, "Road A").getSnippet());
        // All eight lines are drawn, but at the starting camera only the four green road1 lines
        // are visible.
        TestApp.waitFor(() -> map.getPolylines().size() == 8);
        assertEquals(4, map.getPolylines().stream().filter(p -> p.isVisible() && p.getColor() == Color.GREEN).count());
        // A user camera move to zoom 13 on the same target must swap the visible set: the four red
        // lines show and no green line stays visible.
        map.performCameraMoveByUser(CameraUpdateFactory.newLatLngZoom(map.getCameraPosition().target, 13f));
        TestApp.waitFor(() -> map.getPolylines().stream().filter(p -> p.isVisible() && p.getColor() == Color.RED).count() == 4
                && map.getPolylines().stream().noneMatch(p -> p.isVisible() && p.getColor() == Color.GREEN));

        // The construction marker W1 leads to the W1 detail served above, whose place text must
        // contain Road B.
        map.performMarkerClick(marker(map, "W1"));
        TextView place = main.findViewById(R.id.text_constructPlace);
        TestApp.waitFor(() -> place.getText().toString().contains("Road B"));

        // A new CCTV list served before onRefresh checks that the refresh replaces markers: C2
        // appears and C1 is no longer on the map.
        TestApp.serve(API + "CCTVInfoAPI", "[{\"cctv\":\"C2\",\"roadsection\":\"Wenxin Rd\",\"px\":120.6773,\"py\":24.1402}]");
        main.onRefresh();
        marker(map, "C2");
        assertTrue(map.getMarkers().stream().noneMatch(m -> "C1".equals(m.getTitle())));
    }

    private static long favourites(String realId, String type) {
        // Counts stored MyFavourite rows with both this realId and this type; the tests expect 1
        // after adding and 0 after removing.
        return MyFavouriteManager.getInstance(RuntimeEnvironment.getApplication()).getRealmMyFavouriteInstance()
                .where(MyFavourite.class).equalTo("realId", realId).equalTo("type", type).count();
    }

    /** Confirms the rename dialog of an "add favourite" tap with the given name. */
    private static void confirmName(String name) {
        // The latest alert dialog's custom view is taken to be the EditText that holds the name.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the save queued by the positive button run before a test reads the favourite
        // count.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void cctvStream() {
        TestApp.serve(API + "CCTVInfoAPI", "[{\"cctv\":\"C1\",\"roadsection\":\"Taiwan Blvd\",\"px\":120.6772,\"py\":24.1401}]");
        // The value API returns the image URL for camera C1, which the popup's web view must load.
        TestApp.serve(API + "CCTVValueAPI/C1", "{\"url\":\"https://cctv.example/cctv-C1.jpg\"}");
        UiMainActivity main = TestApp.start();
        tapMenu(main, R.id.llTimeTraffic);
        GoogleMap map = map(main);
        map.performMarkerClick(marker(map, "C1"));
        TestApp.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        WebView web = popup.findViewById(R.id.webView);
        assertEquals("https://cctv.example/cctv-C1.jpg", shadowOf(web).getLastLoadedUrl());

        popup.findViewById(R.id.llMyFavourite).performClick();
        confirmName("MyCamera");
        assertEquals(1, favourites("C1", "isCctv"));
        // A second tap on an already saved camera removes it with no naming dialog, taking the
        // count from 1 back to 0.
        popup.findViewById(R.id.llMyFavourite).performClick();
        assertEquals(0, favourites("C1", "isCctv"));
    }

    static String lot(String id, String name, double lat, String color, int cars, int motors) {
        // Car and motorcycle availability share one colour code and the EV colour is fixed at G; X
        // is the longitude 120.677 and Y the given latitude.
        return "{\"ID\":\"" + id + "\",\"Position\":\"" + name + "\",\"X\":120.677,\"Y\":" + lat + ",\"AvailableCarRGB\":\"" + color
                + "\",\"AvailableMotorRGB\":\"" + color + "\",\"EvRGB\":\"G\",\"TotalCar\":" + cars + ",\"TotalMotor\":" + motors + ",\"EvTotal\":0}";
    }

    static String cell(String section, String ps, int type, int status, double lat, double lng) {
        // The type and coordinates are written as quoted strings and the status as a number.
        return "{\"Section_ID\":\"" + section + "\",\"PS_ID\":\"" + ps + "\",\"PS_type\":\"" + type + "\",\"PS_Lat\":\"" + lat
                + "\",\"PS_Lng\":\"" + lng + "\",\"status\":" + status + "}";
    }

    static List<Marker> cellMarkers(GoogleMap map) {
        // Only markers whose tag is a Cluster count, which separates the street-cell markers from
        // the lot and station markers in the same view.
        return map.getMarkers().stream().filter(m -> m.getTag() instanceof Cluster).collect(Collectors.toList());
    }

    @Test
    public void parkingOnTheMap() {
        TestApp.serve(API_X + "ParkingAPIV2", "[" + lot("P1", "CityLot", 24.1405, "B", 100, 50) + "]");
        TestApp.serve(API + "ParkingAPIV2/P1", "{\"ID\":\"P1\",\"CName\":\"CityLot\",\"CAddress\":\"1 Main St\",\"Tel\":\"04-12345678\","
                + "\"ServiceTime\":\"24h\",\"PayEX\":\"30/hr\",\"TotalCar\":100,\"AvailableCar\":40,\"TotalMotor\":50,\"AvailableMotor\":9,"
                + "\"EvTotal\":0,\"AvailableEv\":0,\"Description\":\"\",\"Updatetime\":\"10:00\",\"AlertMessage\":\"\",\"AvailableCarRGB\":\"B\","
                + "\"AvailableMotorRGB\":\"B\",\"EvRGB\":\"G\",\"ShowVauleCar\":0,\"ShowVauleMotor\":0,\"EVChargingRate\":\"\",\"ChargingSpec\":\"\"}");
        // PS1 and PS2 share section S1 and lie 0.00005 degrees apart, while PS3 is alone in S2, so
        // the wait below expects one cell marker per section, two in all.
        TestApp.serve(API + "ParkingStreetAPI", "[" + cell("S1", "PS1", 0, 0, 24.1390, 120.6760) + "," + cell("S1", "PS2", 0, 0, 24.13905, 120.67605) + ","
                + cell("S2", "PS3", 0, 0, 24.1420, 120.6790) + "]");
        TestApp.serve(API + "ParkingElectricCarInfo", "[{\"ItemNo\":\"CS1\",\"Name\":\"StationA\",\"Latitude\":24.1395,\"Longitude\":120.6765,"
                + "\"OpenRange\":\"24h\",\"Address\":\"2 Main St\",\"Memo\":\"\",\"StationCount\":6,\"EVChargingRate\":\"8 per kWh\","
                + "\"StationCountRe\":3,\"StationCountInfo\":\"CCS\"}]");
        UiMainActivity main = TestApp.start();
        tapMenu(main, R.id.llParking);
        GoogleMap map = map(main);
        TestApp.waitFor(() -> cellMarkers(map).size() == 2);
        // The list's file stands where the cell's folder must go: the list has been read by now.
        new File(TestApp.dataFolder(), "motoretag.torreria.gov.tw/DataAPI/api/ParkingStreetAPI").delete();
        // The detail for section S2, cell PS3, is served only after the list file is gone, so its
        // folder can be created.
        TestApp.serve(API + "ParkingStreetAPI/S2/PS3", "[{\"Rate_info\":\"20 per hour\",\"section\":\"Main St\",\"PS_ID\":\"PS3\",\"status\":0,\"updatetime\":\"10:00\"}]");
        map.performMarkerClick(marker(map, "S2"));
        TextView rate = main.findViewById(R.id.text_content);
        TestApp.waitFor(() -> rate.getText().toString().equals("20 per hour"));

        // The station's name is checked right after the click, with no wait, while the lot and
        // cell details below wait for fetched text.
        map.performMarkerClick(marker(map, "StationA"));
        assertEquals("StationA", ((TextView) main.findViewById(R.id.text_parking_lot_name)).getText().toString());
        main.findViewById(R.id.llAddToFavouriteEV).performClick();
        confirmName("StationA");
        assertEquals(1, favourites("CS1", "isEvParking"));

        map.performMarkerClick(marker(map, "CityLot"));
        TextView available = main.findViewById(R.id.text_availableCarSpace);
        TestApp.waitFor(() -> available.getText().toString().equals("40"));
        // The expected intent uses the lot's coordinates with six decimals, Y 24.1405 and X
        // 120.677 giving q=24.140500,120.677000, and is registered so the package manager resolves
        // it to the maps package.
        Intent navigation = new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=24.140500,120.677000")).setPackage("com.google.android.apps.maps");
        ResolveInfo maps = new ResolveInfo();
        maps.activityInfo = new ActivityInfo();
        maps.activityInfo.packageName = "com.google.android.apps.maps";
        maps.activityInfo.name = "Navigation";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(navigation, maps);
        main.findViewById(R.id.llNavigation).performClick();
        // Only the data of the started intent is compared.
        assertEquals(navigation.getData(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());

        main.findViewById(R.id.llAddToFavourite).performClick();
        confirmName("CityLot");
        assertEquals(1, favourites("P1", "isParking"));
        // The reminder button must replace the content page with the parking reminder settings.
        main.findViewById(R.id.llAddReminding).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_content) instanceof UiParkingRemindSettingFragment);
    }

    @Test
    public void parkingRoadOnTheMap() {
        // The marker setting is turned on before start so that the parking-road markers are drawn.
        SettingManager.setParkingRoadMarkerShown(true);
        // The detail number 5 becomes the title of the road's marker.
        TestApp.serve(API_X + "MapMarkerAPI", "{\"Data\":[{\"DetailNo\":5,\"Latitude\":24.1400,\"Longitude\":120.6770}]}");
        // The point list for detail 5 starts with the marker's own point; the drawn line must hold
        // only the other two points, in order.
        TestApp.serve(API_X + "GetAllLatiLongiAPI?DetailNo=5", "{\"Data\":[{\"DetailNo\":5,\"Latitude\":24.1400,\"Longitude\":120.6770},"
                + "{\"DetailNo\":5,\"Latitude\":24.1398,\"Longitude\":120.6768},{\"DetailNo\":5,\"Latitude\":24.1402,\"Longitude\":120.6772}]}");
        // Two rows with ids 4 and 5; the price shown for marker 5 must come from the row with id
        // 5, giving 20 per hour inside the charge text.
        TestApp.serve(API + "FlowerParkingRoadAPI", "{\"Data\":[{\"id\":4,\"Name\":\"Other Rd\",\"Period\":\"\",\"Charge\":\"\",\"Memo\":\"\"},"
                + "{\"id\":5,\"Name\":\"Flower Rd\",\"Period\":\"08-20\",\"Charge\":\"20 per hour\",\"Memo\":\"\"}]}");
        UiMainActivity main = TestApp.start();
        tapMenu(main, R.id.llParking);
        GoogleMap map = map(main);
        map.performMarkerClick(marker(map, "5"));
        TextView price = main.findViewById(R.id.text_chargePrice);
        TestApp.waitFor(() -> price.getText().toString().equals(main.getString(R.string.parking_charge_price, "20 per hour")));
        TestApp.waitFor(() -> !map.getPolylines().isEmpty());
        assertEquals(List.of(new LatLng(24.1398, 120.6768), new LatLng(24.1402, 120.6772)), map.getPolylines().get(0).getPoints());

        // The 30 s refresh puts the road's markers back once, not beside the old ones.
        main.onRefresh();
        // Waits for both the spinner to be gone and the marker titled 5 to be back after the
        // refresh.
        TestApp.waitFor(() -> main.toolbarLoadingCircle.getVisibility() != View.VISIBLE
                && map.getMarkers().stream().anyMatch(m -> "5".equals(m.getTitle())));
        // An extra simulated second lets any late duplicate be added before counting, so the check
        // for exactly one marker is not made too early.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, map.getMarkers().stream().filter(m -> "5".equals(m.getTitle())).count());
    }

    @Test
    public void chargingStations() {
        // EvTotal 4 in the list and AvailableEv 2 in the detail; the panel must show the 2.
        TestApp.serve(API_X + "ParkingAPIV2", "[{\"ID\":\"E1\",\"Position\":\"EvLot\",\"X\":120.6775,\"Y\":24.1405,\"AvailableCarRGB\":\"B\","
                + "\"AvailableMotorRGB\":\"G\",\"EvRGB\":\"B\",\"TotalCar\":20,\"TotalMotor\":0,\"EvTotal\":4}]");
        TestApp.serve(API + "ParkingAPIV2/E1", "{\"ID\":\"E1\",\"CName\":\"EvLot\",\"CAddress\":\"3 Main St\",\"Tel\":\"\",\"ServiceTime\":\"24h\","
                + "\"PayEX\":\"\",\"TotalCar\":20,\"AvailableCar\":5,\"TotalMotor\":0,\"AvailableMotor\":0,\"EvTotal\":4,\"AvailableEv\":2,"
                + "\"Description\":\"\",\"Updatetime\":\"10:00\",\"AlertMessage\":\"\",\"AvailableCarRGB\":\"B\",\"AvailableMotorRGB\":\"G\","
                + "\"EvRGB\":\"B\",\"ShowVauleCar\":0,\"ShowVauleMotor\":0,\"EVChargingRate\":\"5 per kWh\",\"ChargingSpec\":\"CCS\"}");
        UiMainActivity main = TestApp.start();
        tapMenu(main, R.id.llElectric);
        GoogleMap map = map(main);
        map.performMarkerClick(marker(map, "EvLot"));
        TextView availableEv = main.findViewById(R.id.text_availableEvCarSpace);
        TestApp.waitFor(() -> availableEv.getText().toString().equals("2"));
        // Opened from the electric menu, the detail must hide the car section even though this lot
        // has 20 car spaces.
        assertEquals(View.GONE, main.findViewById(R.id.car_layout).getVisibility());

    }

    @Test
    public void bikeVersionTappedBeforeTheStationsCameIsIgnored() {
        // No bike list is served here, so textBike2 is tapped with no stations loaded and its
        // selected state must stay as it was.
        UiMainActivity main = TestApp.start();
        tapMenu(main, R.id.llBike);
        map(main);
        boolean shown = main.findViewById(R.id.textBike2).isSelected();
        main.findViewById(R.id.textBike2).performClick();
        assertEquals(shown, main.findViewById(R.id.textBike2).isSelected());
    }

    @Test
    public void bikeStations() {
        // Station1 has Source 1 and OldStation Source 0; at first only Station1 is visible, and
        // tapping textBike1 must make OldStation visible as well.
        TestApp.serve(API_X + "YoubikeAllAPI", "[{\"ID\":\"B1\",\"Position\":\"Station1\",\"X\":120.6775,\"Y\":24.1405,\"Source\":\"1\","
                + "\"AvailableCNT\":5,\"EmpCNT\":3},{\"ID\":\"B0\",\"Position\":\"OldStation\",\"X\":120.678,\"Y\":24.141,\"Source\":\"0\","
                + "\"AvailableCNT\":5,\"EmpCNT\":3}]");
        TestApp.serve(API + "YoubikeAPI/B1", "{\"ID\":\"B1\",\"CName\":\"Station1\",\"EName\":\"Station1\",\"CAddress\":\"4 Main St\","
                + "\"EAddress\":\"4 Main St\",\"CArea\":\"West\",\"EArea\":\"West\",\"AvailableCNT\":5,\"EmpCNT\":3,\"UpdateTime\":\"10:00\"}");
        UiMainActivity main = TestApp.start();
        tapMenu(main, R.id.llBike);
        GoogleMap map = map(main);
        Marker station = marker(map, "Station1");
        TestApp.waitFor(station::isVisible);
        Marker old = marker(map, "OldStation");
        assertFalse(old.isVisible());
        main.findViewById(R.id.textBike1).performClick();
        assertTrue(old.isVisible());

        map.performMarkerClick(station);
        TextView bikes = main.findViewById(R.id.text_availableBike);
        TestApp.waitFor(() -> bikes.getText().toString().equals("5"));
        main.findViewById(R.id.llAddToFavourite).performClick();
        confirmName("Station1");
        assertEquals(1, favourites("B1", "isBike"));
        main.findViewById(R.id.llAddReminding).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_content) instanceof UiBikeRemindSettingFragment);
    }

    @Test
    public void roadSpotPin() {
        UiMainActivity main = TestApp.start();
        tapMenu(main, R.id.llTimeTraffic);
        GoogleMap map = map(main);
        // The road-performance button may appear only after the map is ready, so both its presence
        // and visibility are awaited.
        TestApp.waitFor(() -> main.findViewById(R.id.fab_roadPerformance) != null
                && main.findViewById(R.id.fab_roadPerformance).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.fab_roadPerformance).performClick();
        // The pin is taken to be the first draggable marker on the map.
        Marker pin = map.getMarkers().stream().filter(Marker::isDraggable).findFirst().get();
        // Dragging to 24.15,120.68 must fill text_location with six decimals each,
        // 24.150000,120.680000.
        map.performMarkerDrag(pin, new LatLng(24.15, 120.68));
        TextView location = main.findViewById(R.id.text_location);
        assertEquals("24.150000,120.680000", location.getText().toString());

        main.findViewById(R.id.button_setRoadRemind).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_content) instanceof UiRoadRemindSettingFragment);
    }

    static void setLocation(double lat, double lng) {
        // Grants both location permissions, then feeds a GPS fix stamped with the current time
        // through the shadow LocationManager.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(location);
    }

    static String incident(int id, String title, double lat, int radius) {
        return "[{\"id\":" + id + ",\"Title\":\"" + title + "\",\"Description\":\"Lane closed\",\"Lat\":" + lat + ",\"Long\":120.6772,\"Radius\":" + radius + "}]";
    }

    /** The dialog on screen with this title, or null. */
    static Dialog showing(String title) {
        // Matches a dialog that is still showing and has exactly this title; String.valueOf turns
        // a null title into the text null.
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && title.equals(String.valueOf(shadowOf(d).getTitle()))).findFirst().orElse(null);
    }

    @Test
    public void nearbyIncident() {
        // The location is set before start so it is already there when the app starts.
        setLocation(24.1401, 120.6772);
        // Crash is served on API and Flood on API_X; the start screen must show Crash, and opening
        // live traffic must show Flood.
        TestApp.serve(API + "AppReportCaseAPI", incident(5, "Crash", 24.1410, 500));
        TestApp.serve(API_X + "AppReportCaseAPI", incident(6, "Flood", 24.1500, 500));
        UiMainActivity main = TestApp.start();
        TestApp.waitFor(() -> showing("Crash") != null);
        showing("Crash").dismiss();

        tapMenu(main, R.id.llTimeTraffic);
        TestApp.waitFor(() -> showing("Flood") != null);
        // Both incident ids, whose dialogs were shown, must end up stored in the order 5,6.
        assertEquals("5,6", SettingManager.getHomePageCmsIdArray());
    }

    @Test
    public void eventBanner() {
        TestApp.serve("https://firebasestorage.googleapis.com/EventInfomationTest/eventInfo.json",
                "[{\"title\":\"Lantern\",\"url\":\"https://event.example/lantern\",\"imagePath\":\"Event/lantern.png\"}]");
        // The image body only has to exist for the banner to be built; the test checks the title
        // and the link, not the picture.
        TestApp.serve("https://firebasestorage.googleapis.com/Event/lantern.png", "png");
        UiMainActivity main = TestApp.start();
        View banner = main.findViewById(R.id.banner);
        TestApp.waitFor(() -> banner.getVisibility() == View.VISIBLE && textView(banner, "Lantern") != null);
        View item = textView(banner, "Lantern");
        // The click listener may sit on an ancestor of the title view, so the loop climbs parents
        // until it reaches the first view that has one.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        // Tapping the banner item must start an activity whose data is the url from the event
        // list.
        assertEquals(Uri.parse("https://event.example/lantern"), browser.getData());
    }

    static View textView(View root, String text) {
        // Depth-first search: the root is checked before its children, and the children in index
        // order, so the first matching TextView in that order is returned, or null when none
        // matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = textView(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
