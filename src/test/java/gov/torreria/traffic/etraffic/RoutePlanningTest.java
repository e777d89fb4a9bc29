/*
 * Exercises route planning on the map screen. The start and end inputs are filled by autocomplete,
 * current position, the place picker or geocoding. The tests then check the directions request for
 * each travel mode, the three directions tabs and the markers and polylines on the Google map.
 * Directions and geocoding answers are served by TestApp under URLs built by directionsUrl and
 * geocodeUrl, so the served URL must match the origin, destination and mode the app asks for.
 * startOnMap keeps the activity controller in running, and tearDown calls close to destroy it
 * after every test.
 */
package gov.torreria.traffic.etraffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.location.places.ui.PlacePicker;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import gov.torreria.traffic.etraffic.network.DataCallbacks;
import gov.torreria.traffic.etraffic.ui.UiMainActivity;
import gov.torreria.traffic.etraffic.utilities.DialogHelper;
import gov.torreria.traffic.etraffic.utilities.SettingManager;
import gov.torreria.traffic.etraffic.widgets.DirectionInputEdit;

/** Planning a route from the map's toolbar (start and end inputs, directions tabs, route on the map). */
@RunWith(RobolectricTestRunner.class)
public class RoutePlanningTest {

    /**
     * The points as they appear in the directions URL, with six decimals: 24.1369 is written as
     * 24.136900.
     */
    static final String STATION = "24.136900,120.685000";
    static final String PARK = "24.145000,120.684000";

    /**
     * Autocomplete answer: p1 is the station and p2 the park, at the same coordinates as STATION
     * and PARK.
     */
    private static final String PLACES = "[{\"id\":\"p1\",\"name\":\"台中車站\",\"address\":\"台中市中區台灣大道一段1號\","
            + "\"lat\":24.1369,\"lng\":120.685},{\"id\":\"p2\",\"name\":\"台中公園\",\"address\":\"台中市北區公園路37號\","
            + "\"lat\":24.145,\"lng\":120.684}]";

    /**
     * A, B and C are the route's start, midpoint and end; the first leg runs from A to B and the
     * second from B to C.
     */
    private static final String A = "{\"lat\":24.1369,\"lng\":120.685}";
    private static final String B = "{\"lat\":24.14,\"lng\":120.6845}";
    private static final String C = "{\"lat\":24.145,\"lng\":120.684}";
    /**
     * Overview polyline and bounds shared by every served route; the bounds box spans from A to C.
     */
    private static final String ROUTE = "\"overview_polyline\":{\"points\":\"sfirCghr_VkRbBg^bB\"},\"bounds\":"
            + "{\"southwest\":{\"lat\":24.1369,\"lng\":120.684},\"northeast\":{\"lat\":24.145,\"lng\":120.685}}";
    private static final String FIRST_LEG = "\"polyline\":{\"points\":\"sfirCghr_VkRbB\"},\"start_location\":" + A
            + ",\"end_location\":" + B;
    private static final String SECOND_LEG = "\"polyline\":{\"points\":\"_zirCcer_Vg^bB\"},\"start_location\":" + B
            + ",\"end_location\":" + C;

    /**
     * Controller of the activity opened by startOnMap, kept so that close can take it through
     * pause, stop and destroy.
     */
    private static ActivityController<UiMainActivity> running;

    static String transit(String totalDuration) {
        // A walking step followed by a bus step; the tests expect three rows (walk, bus, fare),
        // with the line's short name 300 in the bus row and the fare NT$20 in the last row.
        return "{\"status\":\"OK\",\"routes\":[{" + ROUTE + ",\"fare\":{\"text\":\"NT$20\"},\"legs\":[{"
                + "\"distance\":{\"text\":\"1 km\"},\"duration\":{\"text\":\"" + totalDuration + "\"},\"steps\":["
                + "{\"distance\":{\"text\":\"350 m\"},\"duration\":{\"value\":240},\"html_instructions\":\"Walk to Station\","
                + FIRST_LEG + ",\"travel_mode\":\"WALKING\"},"
                + "{\"distance\":{\"text\":\"0.6 km\"},\"duration\":{\"value\":540},\"html_instructions\":\"Bus towards Park\","
                + SECOND_LEG + ",\"travel_mode\":\"TRANSIT\",\"transit_details\":{\"departure_time\":{\"text\":\"10:00\"},"
                + "\"arrival_time\":{\"text\":\"10:09\"},\"departure_stop\":{\"name\":\"Station\"},"
                + "\"arrival_stop\":{\"name\":\"Park\"},\"headsign\":\"Park\",\"line\":{\"short_name\":\"300\","
                + "\"color\":\"#FF0000\",\"vehicle\":{\"type\":\"BUS\"}},\"num_stops\":3}}]}]}]}";
    }

    /** A walking or driving route of two steps, 950 m in totalSeconds. */
    static String path(int totalSeconds, String secondInstruction) {
        // The 950 m are split into steps of 350 and 600; only the leg duration carries a value,
        // and the tabs show it in minutes, so 720 s appears as 12 min.
        return "{\"status\":\"OK\",\"routes\":[{" + ROUTE + ",\"legs\":[{\"distance\":{\"value\":950,\"text\":\"1 km\"},"
                + "\"duration\":{\"value\":" + totalSeconds + ",\"text\":\"\"},\"start_location\":" + A
                + ",\"end_location\":" + C + ",\"steps\":["
                + "{\"distance\":{\"value\":350,\"text\":\"0.4 km\"},\"duration\":{\"text\":\"1 min\"},"
                + "\"html_instructions\":\"Head <b>north</b>\"," + FIRST_LEG + "},"
                + "{\"distance\":{\"value\":600,\"text\":\"0.6 km\"},\"duration\":{\"text\":\"4 mins\"},"
                + "\"html_instructions\":\"" + secondInstruction + "\",\"maneuver\":\"turn-left\"," + SECOND_LEG + "}]}]}]}";
    }

    static String directionsUrl(String origin, String destination, String mode) {
        // Builds the exact URL a test serves for one mode; only walking carries avoid=ferries.
        return "https://maps.googleapis.com/maps/api/directions/json?origin=" + origin + "&destination=" + destination
                + "&mode=" + mode + (mode.equals("walking") ? "&avoid=ferries" : "") + "&language=en-US&key=YOUR_GOOGLE_SERVER_KEY";
    }

    static String geocodeUrl(String address) {
        // The address goes into the URL as given, without encoding.
        return "https://maps.googleapis.com/maps/api/geocode/json?address=" + address
                + "&language=en-US&key=YOUR_GOOGLE_GEOCODING_KEY";
    }

    /**
     * The app opened on the map with location allowed, and the places the Places stand-in knows. The route caches
     * are static, so they are emptied as a new process would have them.
     */
    static UiMainActivity startOnMap() {
        DataCallbacks.item_directionTransitList = null;
        DataCallbacks.item_directionWalkList = null;
        DataCallbacks.item_directionDriveList = null;
        SettingManager.setAppOpeningType(false);
        // Both location permissions are granted before start, so the map screen has location
        // access from launch.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        TestApp.serve("https://places.googleapis.com/places.json", PLACES);
        // The activity is built through setup and given window focus, as a visible launched
        // activity would be; one second of looper time then lets the map and places set up.
        running = Robolectric.buildActivity(UiMainActivity.class, TestApp.launch()).setup().windowFocusChanged(true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return running.get();
    }

    /**
     * Closes the app opened by startOnMap. The directions pages are kept in static fields of their classes, so
     * they must leave the closed screen before the next test's screen takes them.
     */
    static void close() {
        if (running != null) {
            // Dialogs are dismissed before destroy so that none outlive the activity.
            DialogHelper.dismissAllDialog();
            running.pause().stop().destroy();
            // Cleared so that a later close without startOnMap does nothing.
            running = null;
        }
    }

    static GoogleMap mapOf(UiMainActivity main) {
        SupportMapFragment fragment = (SupportMapFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.googleMapLayout);
        GoogleMap[] map = new GoogleMap[1];
        // getMapAsync answers through a callback, so a one-element array carries the map out of
        // the lambda until the wait sees it set.
        fragment.getMapAsync(m -> map[0] = m);
        TestApp.waitFor(() -> map[0] != null);
        return map[0];
    }

    /** Taps the toolbar's directions item (R.id.menu_direction, or option 40960 while a layer is on). */
    static void tapDirections(UiMainActivity main) {
        Menu menu = main.toolbar.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Matches by title rather than by id because the item's id changes while a layer is
            // on; performIdentifierAction runs the item as a tap.
            if (main.getString(R.string.options_direction).contentEquals(menu.getItem(i).getTitle())) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                return;
            }
        }
        throw new AssertionError("no directions item in the toolbar");
    }

    /** Types query into an input and picks the first suggestion of its drop-down. */
    static void pick(DirectionInputEdit input, String query) {
        input.setText(query);
        // The drop-down opens once suggestions arrive; selecting index 0 and completing acts like
        // choosing the first row.
        TestApp.waitFor(input::isPopupShowing);
        input.setListSelection(0);
        input.performCompletion();
    }

    /** The start and end set by Places autocomplete: 台中車站 → 台中公園. */
    static DirectionInputEdit[] pickStationToPark(UiMainActivity main) {
        tapDirections(main);
        DirectionInputEdit start = main.findViewById(R.id.edit_startInput);
        DirectionInputEdit end = main.findViewById(R.id.edit_endInput);
        // 車站 must give the station and 公園 the park as first suggestions from PLACES.
        pick(start, "車站");
        pick(end, "公園");
        return new DirectionInputEdit[] {start, end};
    }

    static Fragment page(UiMainActivity main, int position) {
        // FragmentPagerAdapter tags its pages as android:switcher:<pager id>:<position>, so pages
        // are found without going through the adapter.
        return main.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.pager_directionsInfo + ":" + position);
    }

    /** Waits until the directions page at position lists rows rows, and returns that list. */
    static RecyclerView pageList(UiMainActivity main, int position, int rows) {
        // Transit page 0 has its own list id; the walking and driving pages share the other one.
        int listId = position == 0 ? R.id.recycler_transitPath : R.id.recycler_driveAndWalkPath;
        TestApp.waitFor(() -> page(main, position) != null && page(main, position).getView() != null);
        RecyclerView list = page(main, position).getView().findViewById(listId);
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    static String pageText(UiMainActivity main, int position, int viewId) {
        return ((TextView) page(main, position).getView().findViewById(viewId)).getText().toString();
    }

    static void pressSearch(DirectionInputEdit input) {
        // Only an ACTION_UP Enter is sent; the inputs must treat that alone as a search.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Before
    public void setUp() {
        TestApp.resetData();
    }

    @After
    public void tearDown() {
        close();
    }

    @Test
    public void placesAutocompletePointsFillTheTransitTabAndDrawTheRoute() {
        // Only the transit route is served, since transit is the tab first asked for here.
        TestApp.serve(directionsUrl(STATION, PARK, "transit"), transit("13 mins"));
        UiMainActivity main = startOnMap();
        GoogleMap map = mapOf(main);

        DirectionInputEdit[] inputs = pickStationToPark(main);

        assertEquals(View.VISIBLE, main.findViewById(R.id.directionInputLayout).getVisibility());
        assertEquals("台中車站", inputs[0].getText().toString());
        assertEquals("台中公園", inputs[1].getText().toString());
        // Three rows: the walk step, the bus step and the fare row.
        RecyclerView steps = pageList(main, 0, 3);
        assertEquals("Duration: 13 mins", pageText(main, 0, R.id.text_totalDuration));
        // Measuring and laying out the list makes its rows exist as children, so getChildAt can
        // read them.
        steps.measure(0, 0);
        steps.layout(0, 0, 1000, 2000);
        assertEquals("300", ((TextView) steps.getChildAt(1).findViewById(R.id.text_transitHeadSign)).getText().toString());
        assertEquals(main.getString(R.string.transit_fare, "NT$20"),
                ((TextView) steps.getChildAt(2).findViewById(R.id.text_transitFare)).getText().toString());
        // Markers sit at the picked start and end, and the drawn overview has three points.
        assertEquals(new LatLng(24.1369, 120.685), map.getMarkers().get(0).getPosition());
        assertEquals(new LatLng(24.145, 120.684), map.getMarkers().get(1).getPosition());
        assertEquals(3, map.getPolylines().get(0).getPoints().size());
        // The tests pair 100 with the transit tab, 120 with walking and 110 with driving.
        assertEquals(100, SettingManager.getDirectionMode());
    }

    @Test
    public void inputsTakeFiftyLettersOrDigitsAtMost() {
        UiMainActivity main = startOnMap();
        tapDirections(main);
        DirectionInputEdit start = main.findViewById(R.id.edit_startInput);
        DirectionInputEdit end = main.findViewById(R.id.edit_endInput);

        // 53 characters are typed and only the first 50 remain; a space is neither a letter nor a
        // digit, so Taichung Park is refused whole and the end input stays empty.
        start.setText("12345678901234567890123456789012345678901234567890XYZ");
        end.setText("Taichung Park");

        assertEquals("12345678901234567890123456789012345678901234567890", start.getText().toString());
        assertEquals("", end.getText().toString());
    }

    /**
     * The device's geocoder, which has no service here and finds nothing, so the search goes on to Google Geocoding.
     * (Robolectric's own shadow answers only the three-argument form; the blocking form would wait 60 s.)
     */
    @Implements(Geocoder.class)
    public static class ShadowGeocoderFindingNothing {
        @Implementation
        protected void getFromLocationName(String locationName, int maxResults, double lowerLeftLatitude,
                double lowerLeftLongitude, double upperRightLatitude, double upperRightLongitude,
                Geocoder.GeocodeListener listener) {
            // Answering at once with an empty list makes the device search finish with nothing
            // found.
            listener.onGeocode(Collections.emptyList());
        }
    }

    @Test
    @Config(shadows = ShadowGeocoderFindingNothing.class)
    public void searchKeyGeocodesThePointOrTellsWhatIsMissing() {
        // Nowhere gets ZERO_RESULTS and Park gets one result; no other address is served.
        TestApp.serve(geocodeUrl("Nowhere"), "{\"status\":\"ZERO_RESULTS\",\"results\":[]}");
        TestApp.serve(geocodeUrl("Park"), "{\"status\":\"OK\",\"results\":[{\"formatted_address\":\"Taichung Park\","
                + "\"geometry\":{\"location\":{\"lat\":24.145,\"lng\":120.684}}}]}");
        UiMainActivity main = startOnMap();
        GoogleMap map = mapOf(main);
        tapDirections(main);
        DirectionInputEdit start = main.findViewById(R.id.edit_startInput);
        DirectionInputEdit end = main.findViewById(R.id.edit_endInput);

        // An empty input must ask for text instead of searching.
        pressSearch(start);
        assertTrue(ShadowToast.showedToast(main.getString(R.string.location_search_any)));

        start.setText("Nowhere");
        pressSearch(start);
        TestApp.waitFor(() -> ShadowToast.showedToast(main.getString(R.string.location_search_found_nothing)));
        // A failed search places no marker.
        assertTrue(map.getMarkers().isEmpty());

        end.setText("Park");
        pressSearch(end);
        // The single result becomes the only marker, titled with its formatted address.
        TestApp.waitFor(() -> map.getMarkers().size() == 1);
        Marker marker = map.getMarkers().get(0);
        assertEquals(new LatLng(24.145, 120.684), marker.getPosition());
        assertEquals("Taichung Park", marker.getTitle());
    }

    @Test
    public void currentPositionAndPlacePickerSetThePoints() {
        TestApp.serve(directionsUrl(STATION, PARK, "transit"), transit("13 mins"));
        UiMainActivity main = startOnMap();
        GoogleMap map = mapOf(main);
        // A GPS fix at the station's coordinates, stamped with the current time.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(24.1369);
        here.setLongitude(120.685);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        tapDirections(main);
        DirectionInputEdit start = main.findViewById(R.id.edit_startInput);
        DirectionInputEdit end = main.findViewById(R.id.edit_endInput);

        // Idling lets the simulated fix be delivered before the input is touched.
        ShadowLooper.idleMainLooper();
        long now = SystemClock.uptimeMillis();
        // A down and an up touch open the input's drop-down, whose first entry must be the current
        // position.
        start.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        start.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        TestApp.waitFor(start::isPopupShowing);
        assertEquals(main.getString(R.string.current_position), start.getAdapter().getItem(0));
        ShadowLooper.idleMainLooper();
        start.setListSelection(0);
        start.performCompletion();
        TestApp.waitFor(() -> map.getMarkers().size() == 1);
        assertEquals(main.getString(R.string.current_position), map.getMarkers().get(0).getTitle());

        // The place picker is started for a result; the result carries name, address, lat and lng
        // extras, and the test expects them as the end point.
        main.findViewById(R.id.placePicker_end).performClick();
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(PlacePicker.ACTION_PICK_PLACE, picker.getAction());
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("name", "台中公園")
                .putExtra("address", "台中市北區公園路37號").putExtra("lat", 24.145).putExtra("lng", 120.684));

        assertEquals("台中公園", end.getText().toString());
        // With both points set, the transit route from station to park must load with its three
        // rows.
        pageList(main, 0, 3);
        assertEquals(new LatLng(24.145, 120.684), map.getMarkers().get(1).getPosition());
    }

    @Test
    public void swapExchangesThePointsAndAsksForTheRouteBack() {
        TestApp.serve(directionsUrl(STATION, PARK, "transit"), transit("13 mins"));
        TestApp.serve(directionsUrl(PARK, STATION, "transit"), transit("16 mins"));
        UiMainActivity main = startOnMap();
        DirectionInputEdit[] inputs = pickStationToPark(main);
        pageList(main, 0, 3);

        // Swapping exchanges the input texts and requests the reverse route, whose 16 mins answer
        // replaces 13 mins.
        main.findViewById(R.id.btn_swapPoint).performClick();

        assertEquals("台中公園", inputs[0].getText().toString());
        assertEquals("台中車站", inputs[1].getText().toString());
        TestApp.waitFor(() -> pageText(main, 0, R.id.text_totalDuration).equals("Duration: 16 mins"));
    }

    @Test
    public void walkingAndDrivingTabsLoadTheirRoutesAndKeepTheMode() {
        TestApp.serve(directionsUrl(STATION, PARK, "transit"), transit("13 mins"));
        TestApp.serve(directionsUrl(STATION, PARK, "walking"), path(720, "Walk <b>left</b>"));
        // Driving reuses the path answer with distance 1620 instead of 950, shown as 1.6 km; 720 s
        // and 180 s show as 12 min and 3 min.
        TestApp.serve(directionsUrl(STATION, PARK, "driving"),
                path(180, "Turn <b>left</b><div>Park on the right</div>").replace("\"value\":950", "\"value\":1620"));
        UiMainActivity main = startOnMap();
        pickStationToPark(main);
        pageList(main, 0, 3);
        TabLayout tabs = main.findViewById(R.id.tab_directionsMode);

        tabs.getTabAt(1).select();
        pageList(main, 1, 2);
        assertEquals("Duration: 12 min", pageText(main, 1, R.id.text_totalDuration));
        assertEquals("Distance: 950 m", pageText(main, 1, R.id.text_totalDistance));
        assertEquals(120, SettingManager.getDirectionMode());

        tabs.getTabAt(2).select();
        RecyclerView driving = pageList(main, 2, 2);
        assertEquals("Duration: 3 min", pageText(main, 2, R.id.text_totalDuration));
        assertEquals("Distance: 1.6 km", pageText(main, 2, R.id.text_totalDistance));
        driving.measure(0, 0);
        driving.layout(0, 0, 1000, 2000);
        View turn = driving.getChildAt(1);
        // Row 1 is the second step: the bold tags are dropped, and the text inside the div goes to
        // its own view.
        assertEquals("Turn left", ((TextView) turn.findViewById(R.id.text_pathInstruction)).getText().toString());
        assertEquals("Park on the right", ((TextView) turn.findViewById(R.id.text_goOnPath)).getText().toString().trim());
        // The step shows 600 m from its distance value, not the 0.6 km text.
        assertEquals("600 m", ((TextView) turn.findViewById(R.id.text_distance)).getText().toString());
        assertEquals(110, SettingManager.getDirectionMode());
    }

    @Test
    public void theChosenModeIsAskedForFirstForTheNextRoute() {
        TestApp.serve(directionsUrl(STATION, PARK, "transit"), transit("13 mins"));
        TestApp.serve(directionsUrl(STATION, PARK, "walking"), path(720, "Walk <b>left</b>"));
        // The walking route from park to station is served at 900 s, so after the swap the walking
        // tab shows 15 min.
        TestApp.serve(directionsUrl(PARK, STATION, "walking"), path(900, "Walk <b>right</b>"));
        UiMainActivity main = startOnMap();
        pickStationToPark(main);
        pageList(main, 0, 3);
        ((TabLayout) main.findViewById(R.id.tab_directionsMode)).getTabAt(1).select();
        pageList(main, 1, 2);

        main.findViewById(R.id.btn_swapPoint).performClick();

        TestApp.waitFor(() -> pageText(main, 1, R.id.text_totalDuration).equals("Duration: 15 min"));
        // The pager stays on walking and the mode stays 120, so the swapped route is requested in
        // walking mode first.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.pager_directionsInfo)).getCurrentItem());
        assertEquals(120, SettingManager.getDirectionMode());
    }

    @Test
    public void transitWithoutRouteSaysSoAndStillOffersTheTabs() {
        // With ZERO_RESULTS for transit a toast reports that there is no suggestion, yet all three
        // tabs remain for the other modes.
        TestApp.serve(directionsUrl(STATION, PARK, "transit"), "{\"status\":\"ZERO_RESULTS\",\"routes\":[]}");
        UiMainActivity main = startOnMap();
        pickStationToPark(main);

        TestApp.waitFor(() -> ShadowToast.showedToast(main.getString(R.string.transit_no_suggestion)));
        TabLayout tabs = main.findViewById(R.id.tab_directionsMode);
        assertEquals(3, tabs.getTabCount());
    }
}
