/*
 * Tests drive mode as it is reached from a planned route between STATION and PARK. Directions
 * responses for the transit, walking and driving modes are registered before each test;
 * planDrivingRoute then uses the shared RoutePlanningTest helpers to plan the route on the map and
 * open the driving tab. The tests check the drive-mode button against the tab, the bottom sheet
 * and the setting, and check the drive-mode page's instructions, its route line, its following of
 * a simulated location and its prompt when GPS is off.
 */
package gov.torreria.traffic.etraffic;

import static gov.torreria.traffic.etraffic.RoutePlanningTest.PARK;
import static gov.torreria.traffic.etraffic.RoutePlanningTest.STATION;
import static gov.torreria.traffic.etraffic.RoutePlanningTest.directionsUrl;
import static gov.torreria.traffic.etraffic.RoutePlanningTest.pageList;
import static gov.torreria.traffic.etraffic.RoutePlanningTest.path;
import static gov.torreria.traffic.etraffic.RoutePlanningTest.pickStationToPark;
import static gov.torreria.traffic.etraffic.RoutePlanningTest.startOnMap;
import static gov.torreria.traffic.etraffic.RoutePlanningTest.transit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import gov.torreria.traffic.etraffic.ui.UiMainActivity;
import gov.torreria.traffic.etraffic.ui.fragments.drive_mode.BaseMapView;
import gov.torreria.traffic.etraffic.ui.fragments.drive_mode.UiDriveModeFragment;
import gov.torreria.traffic.etraffic.utilities.SettingManager;

/** Drive mode, turn by turn, from a planned driving route. */
@RunWith(RobolectricTestRunner.class)
public class DriveModeTest {

    @Before
    public void setUp() {
        // The data is reset before the responses are registered, so nothing left by an earlier
        // test is read.
        TestApp.resetData();
        TestApp.serve(directionsUrl(STATION, PARK, "transit"), transit("13 mins"));
        TestApp.serve(directionsUrl(STATION, PARK, "walking"), path(720, "Walk <b>left</b>"));
        // The driving step text "Turn <b>left</b>" is shown later as "Turn left", so the markup is
        // dropped before display.
        TestApp.serve(directionsUrl(STATION, PARK, "driving"), path(180, "Turn <b>left</b>"));
    }

    @After
    public void tearDown() {
        // RoutePlanningTest.close runs after each test, whatever its outcome.
        RoutePlanningTest.close();
    }

    /** Plans 台中車站 → 台中公園 and shows the driving tab, as a person does before drive mode. */
    private static UiMainActivity planDrivingRoute() {
        UiMainActivity main = startOnMap();
        pickStationToPark(main);
        pageList(main, 0, 3);
        // Index 2 of tab_directionsMode is the driving tab; the drive-mode button shows only
        // there.
        selectTab(main, 2);
        pageList(main, 2, 2);
        return main;
    }

    private static void selectTab(UiMainActivity main, int position) {
        ((TabLayout) main.findViewById(R.id.tab_directionsMode)).getTabAt(position).select();
        // Running the queued main-thread work applies the tab change before callers read the
        // screen.
        ShadowLooper.idleMainLooper();
    }

    private static boolean shown(View button) {
        // A button counts as shown only when it is clickable and fully opaque; one that is fading
        // out, or was made unclickable, fails at once.
        return button.isClickable() && button.getAlpha() == 1f;
    }

    private static UiDriveModeFragment openDriveMode(UiMainActivity main) {
        main.findViewById(R.id.fab_driveMode).performClick();
        // The page is added through a fragment transaction, so the test waits until
        // container_content holds it.
        TestApp.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_content)
                instanceof UiDriveModeFragment);
        Fragment driveMode = main.getSupportFragmentManager().findFragmentById(R.id.container_content);
        // The header instruction is filled after the page appears, so the test also waits for
        // non-empty text.
        TestApp.waitFor(() -> ((TextView) driveMode.getView().findViewById(R.id.text_headerInstruction))
                .length() > 0);
        return (UiDriveModeFragment) driveMode;
    }

    private static GoogleMap mapOf(UiDriveModeFragment driveMode) {
        // A one-element array lets the callback, which may run later, hand the map out of the
        // lambda.
        GoogleMap[] map = new GoogleMap[1];
        ((BaseMapView) driveMode.getView().findViewById(R.id.mapView_driveMode)).getMapAsync(m -> map[0] = m);
        TestApp.waitFor(() -> map[0] != null);
        return map[0];
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void driveModeListsTheStepsAndFollowsTheCar() {
        SettingManager.setDriveModeEnable(true);
        UiMainActivity main = planDrivingRoute();

        UiDriveModeFragment driveMode = openDriveMode(main);

        View root = driveMode.getView();
        assertEquals("Head north 350 m", text(root, R.id.text_headerInstruction));
        RecyclerView next = root.findViewById(R.id.recycler_driveModePath);
        assertEquals(1, next.getAdapter().getItemCount());
        // Measuring and laying the list out at 500 × 1000 makes it create its item views; without
        // it getChildAt(0) is null.
        next.measure(0, 0);
        next.layout(0, 0, 500, 1000);
        assertEquals("Turn left", text(next.getChildAt(0), R.id.text_pathInstruction));
        assertEquals(3, mapOf(driveMode).getPolylines().get(0).getPoints().size());

        Location car = new Location(LocationManager.GPS_PROVIDER);
        car.setLatitude(24.1401);
        car.setLongitude(120.6845);
        // The fix carries the current time.
        car.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(car);
        // The header changes only after the location update is handled, so the test waits until it
        // shows the next step.
        TestApp.waitFor(() -> text(root, R.id.text_headerInstruction).equals("Turn left 600 m"));
    }

    @Test
    public void driveModeButtonShowsOnlyForTheDrivingTab() {
        SettingManager.setDriveModeEnable(true);
        UiMainActivity main = planDrivingRoute();
        View button = main.findViewById(R.id.fab_driveMode);
        assertTrue(shown(button));

        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(main.findViewById(R.id.bottomSheetLayout));
        // Expanding the sheet hides the button, and collapsing it again brings the button back
        // after its fade.
        sheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        TestApp.waitFor(() -> sheet.getState() == BottomSheetBehavior.STATE_EXPANDED);
        assertFalse(shown(button));
        sheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        TestApp.waitFor(() -> shown(button));

        selectTab(main, 1);
        pageList(main, 1, 2);
        // On tab 1 the button is hidden, even after that tab's list has been paged.
        assertFalse(shown(button));

        selectTab(main, 2);
        // Going back to the driving tab fades the button in, so the test waits; leaving it for tab
        // 0 fails the check at once.
        TestApp.waitFor(() -> shown(button));
        selectTab(main, 0);
        assertFalse(shown(button));
    }

    @Test
    public void driveModeButtonNeedsTheSetting() {
        UiMainActivity main = planDrivingRoute();

        // Without the drive-mode setting the button is absent from the view tree, not just hidden.
        assertNull(main.findViewById(R.id.fab_driveMode));
    }

    @Test
    public void gpsOffAsksToTurnItOnFromDriveMode() {
        SettingManager.setDriveModeEnable(true);
        UiMainActivity main = planDrivingRoute();
        // GPS is switched off before drive mode opens, so the page starts without that provider.
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        UiDriveModeFragment driveMode = openDriveMode(main);

        // The map's my-location button is found by its view tag.
        driveMode.getView().findViewWithTag("GoogleMapMyLocationButton").performClick();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.gps_is_not_enabled),
                ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent started;
        // Started activities are drained until the location-settings intent turns up; if it never
        // does, the loop ends on null and the assertion fails.
        do {
            started = shadowOf(main).getNextStartedActivity();
        } while (started != null && !Settings.ACTION_LOCATION_SOURCE_SETTINGS.equals(started.getAction()));
        assertNotNull(started);
    }
}
