/*
 * Exercises the bus section reached from the home menu's bus entry: the route lists (all,
 * favourites and nearby on a map), each route's real-time arrivals in both directions, stop
 * favourites, the reminder entry and a dated timetable. Every test begins with openBus, directly
 * or through openRealTime, openFavourites or openTimetable, which starts the activity and stores
 * main and bus for the helpers; the current content page is always read from container_content
 * through page(). Network replies are registered with TestApp.serve before the step that requests
 * them. Route favourites are checked in FavoriteHelper's BusFavorite.db and stop favourites
 * through a Realm query on MyFavouriteManager. Taps, drags and swipes are built from raw
 * MotionEvents, with the main looper advanced by hand between them.
 */
package gov.torreria.traffic.etraffic.bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.TestApp;
import gov.torreria.traffic.etraffic.model.MyFavourite;
import gov.torreria.traffic.etraffic.model.items.ItemsBusRoute;
import gov.torreria.traffic.etraffic.ui.UiMainActivity;
import gov.torreria.traffic.etraffic.ui.fragments.bus.UiBusMainFragment;
import gov.torreria.traffic.etraffic.ui.fragments.bus.UiBusNearbyStopPage;
import gov.torreria.traffic.etraffic.ui.fragments.bus.UiBusRealTimeMainPage;
import gov.torreria.traffic.etraffic.ui.fragments.bus.UiBusRealTimePage;
import gov.torreria.traffic.etraffic.ui.fragments.bus.UiBusRoutePage;
import gov.torreria.traffic.etraffic.ui.fragments.bus.UiBusScheduleInfoFragment;
import gov.torreria.traffic.etraffic.ui.fragments.reminder.UiBusRemindSettingFragment;
import gov.torreria.traffic.etraffic.utilities.FavoriteHelper;
import gov.torreria.traffic.etraffic.utilities.MyFavouriteManager;

/** The bus pages from the home menu's bus entry. */
@RunWith(RobolectricTestRunner.class)
public class BusTest {

    static final String API = "https://motoretag.torreria.gov.tw/DataAPI/api/";
    /**
     * Two routes whose names equal their IDs: 300 from Station to Park and 51 from Harbor to Hill.
     */
    static final String ROUTES = "[" + route("300", "Station", "Park") + "," + route("51", "Harbor", "Hill") + "]";

    /**
     * Both fields are set by openBus and read by the helpers that work on the current screen.
     */
    UiMainActivity main;
    UiBusMainFragment bus;

    static String route(String id, String from, String to) {
        return "{\"RouteID\":\"" + id + "\",\"RouteName\":\"" + id + "\",\"Departure\":\"" + from + "\",\"Destination\":\"" + to + "\"}";
    }

    /**
     * Fixed coordinates for every stop; seconds becomes EstimateTime, and NextBusTime is always
     * 06:00.
     */
    static String stop(int seq, String id, String name, String plate, int seconds) {
        return "{\"StopSequence\":" + seq + ",\"StopID\":\"" + id + "\",\"StopName\":\"" + name + "\",\"Y\":24.14,\"X\":120.68,"
                + "\"PlateNumb\":\"" + plate + "\",\"vType\":\"\",\"EstimateTime\":" + seconds + ",\"NextBusTime\":\"06:00\"}";
    }

    @Before
    public void setUp() {
        TestApp.resetData();
        // FavoriteHelper caches one helper, made on the application of an earlier test: asking for another file first
        // makes the next BusFavorite.db helper on this test's application.
        FavoriteHelper.getDbInstance(FavoriteHelper.TRAIN_STATION_DB);
    }

    // ---------------------------------------------------------------- all routes

    @Test
    public void allRoutesInEnglish() {
        // In the default English locale, the route request carries ?lang=en.
        TestApp.serve(API + "BusRouteAPI?lang=en", ROUTES);
        openBus();

        TabLayout tabs = bus.getView().findViewById(R.id.tab_busRoute);
        // Tabs 0, 1 and 2 hold all routes, the favourites and the nearby map, the indices the
        // helpers below use.
        assertEquals(3, tabs.getTabCount());
        RecyclerView list = routeList(bus, 0);
        waitForRows(list, 2);
        // Row 1 is route 51, and its line text joins Departure and Destination with "⇄".
        assertEquals("Harbor ⇄ Hill", text(row(list, 1), R.id.text_busLine));
    }

    /**
     * Under zh-rTW the request has no lang parameter, and nothing is registered at first, so the
     * load fails.
     */
    @Test
    @Config(qualifiers = "zh-rTW")
    public void allRoutesInChineseComeWithTheRetryButtonAfterAFailedLoad() {
        openBus();
        RecyclerView list = routeList(bus, 0);
        ViewGroup page = (ViewGroup) list.getParent();
        TestApp.waitFor(() -> retryButton(page) != null && retryButton(page).getVisibility() == View.VISIBLE);

        // Once the reply exists, the retry button reloads the list and then hides again.
        TestApp.serve(API + "BusRouteAPI", ROUTES);
        retryButton(page).performClick();
        waitForRows(list, 2);
        assertEquals(View.GONE, retryButton(page).getVisibility());
    }

    @Test
    public void anEmptyRouteListOffersTheRetryButtonInsteadOfAskingAgain() {
        // An empty list counts as a failed load: the retry button appears.
        TestApp.serve(API + "BusRouteAPI?lang=en", "[]");
        openBus();
        ViewGroup page = (ViewGroup) routeList(bus, 0).getParent();
        TestApp.waitFor(() -> retryButton(page) != null && retryButton(page).getVisibility() == View.VISIBLE);
    }

    @Test
    public void routeFilterMatchesNameOrEitherEndAndTakesAtMost50Characters() {
        TestApp.serve(API + "BusRouteAPI?lang=en", ROUTES);
        openBus();
        RecyclerView list = routeList(bus, 0);
        waitForRows(list, 2);
        EditText filter = bus.getView().findViewById(R.id.edit_routeSearch);

        // "Hill" matches route 51's destination only.
        filter.setText("Hill");
        assertEquals(1, list.getAdapter().getItemCount());
        filter.setText("30");
        // The list has to update before row 0 can be read.
        idle();
        assertEquals("300", text(row(list, 0), R.id.text_busRouteName));
        // Lowercase "hill" matches nothing, so the filter is case-sensitive.
        filter.setText("hill");
        assertEquals(0, list.getAdapter().getItemCount());

        // A string of 60 sevens (new char[60] is all '\0', then each becomes '7') is cut to 50
        // characters by the field.
        filter.setText(new String(new char[60]).replace('\0', '7'));
        assertEquals(50, filter.getText().length());
    }

    // ---------------------------------------------------------------- favourite routes

    @Test
    public void favouriteRouteIsAddedAndRemovedFromTheRealTimeMenu() {
        serveRealTime();
        openRealTime();
        // The toast confirms the add, and the menu then holds option 1310720 in place of the add
        // option.
        menu(655360);
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        assertNotNull(main.toolbar.getMenu().findItem(1310720));
        main.onBackPressed();
        idle();
        selectTab(bus, 1);
        RecyclerView favourites = routeList(bus, 1);
        waitForRows(favourites, 1);
        assertEquals("300", text(row(favourites, 0), R.id.text_busRouteName));

        // Tapping the favourite opens the real-time page again, where option 1310720 removes it.
        row(favourites, 0).performClick();
        idle();
        menu(1310720);
        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(0, favourites().size());
    }

    @Test
    public void savedMoveKeepsTheNewOrder() {
        RecyclerView list = openFavourites("1", "2", "3");
        // Option 444 enables the drag below. The screen shows the new order, but the store keeps
        // [1, 2, 3] until option 1776 is tapped.
        menu(444);
        drag(list, 0, 2);
        assertEquals("[2, 3, 1]", names(list).toString());
        assertEquals("[1, 2, 3]", ids(favourites()));

        menu(1776);
        assertEquals("Order saved", ShadowToast.getTextOfLatestToast());
        assertEquals("[2, 3, 1]", ids(favourites()));
    }

    @Test
    public void cancelledMoveRestoresTheOrder() {
        RecyclerView list = openFavourites("1", "2", "3");
        // Option 3552 drops the unsaved drag: the screen goes back to the stored order and option
        // 444 returns to the menu.
        menu(444);
        drag(list, 0, 2);
        menu(3552);
        idle();
        assertEquals("[1, 2, 3]", names(list).toString());
        assertEquals("[1, 2, 3]", ids(favourites()));
        assertNotNull(main.toolbar.getMenu().findItem(444));
    }

    @Test
    public void swipeDeletesAFavourite() {
        RecyclerView list = openFavourites("1", "2");
        menu(444);
        // A swipe deletes at once, from both the store and the list shown.
        swipe(list, 0);
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals("[2]", ids(favourites()));
        assertEquals("[2]", names(list).toString());
    }

    @Test
    public void selectedFavouritesAreDeletedAfterConfirming() {
        RecyclerView list = openFavourites("1", "2", "3");
        // Option 888 shows the row checkboxes; rows 0 and 2, routes 1 and 3, are ticked.
        menu(888);
        row(list, 0).findViewById(R.id.checkbox_eachRoute).performClick();
        row(list, 2).findViewById(R.id.checkbox_eachRoute).performClick();
        menu(7104);
        androidx.appcompat.app.AlertDialog confirm = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Nothing is deleted before the confirm dialog's positive button is pressed.
        assertEquals("[1, 2, 3]", ids(favourites()));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("[2]", ids(favourites()));
        assertEquals("[2]", names(list).toString());
    }

    // ---------------------------------------------------------------- nearby stops

    @Test
    public void nearbyStopsOfTheVisibleMapAndTheRoutesOfATappedStopOpenOnTheirDirection() {
        locationAt(24.15, 120.68);
        openBus();
        UiBusNearbyStopPage nearby = child(bus, UiBusNearbyStopPage.class);
        GoogleMap map = map(nearby);
        // the camera the page starts with: the device's place at zoom 16
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(24.15, 120.68), 16));
        // The stop request is built from the visible region of this camera, so it has to be read
        // after moveCamera.
        VisibleRegion region = map.getProjection().getVisibleRegion();
        // The path holds the far-left longitude and latitude, then the near-right ones; %f gives
        // six decimals, and Locale.US keeps the dot.
        TestApp.serve(String.format(Locale.US, API + "BusStopInfoAPI/%f/%f/%f/%f?lang=en", region.farLeft.longitude,
                region.farLeft.latitude, region.nearRight.longitude, region.nearRight.latitude),
                "[{\"StopID\":\"S1\",\"StopName\":\"Station\",\"GisY\":24.151,\"GisX\":120.681},"
                        + "{\"StopID\":\"S2\",\"StopName\":\"Market\",\"GisY\":24.149,\"GisX\":120.679}]");
        // S2's only route runs in Direction "1", which should open the return tab.
        TestApp.serve(API + "BusStopInfoAPI/S2?lang=en", "[{\"RouteID\":\"300\",\"RouteName\":\"300\",\"Direction\":\"1\","
                + "\"Departure\":\"Station\",\"Destination\":\"Park\"}]");
        serveRealTime();

        selectTab(bus, 2);
        TestApp.waitFor(() -> map.getMarkers().size() == 2);
        // The second marker is the one checked below to be Market (S2).
        map.performMarkerClick(map.getMarkers().get(1));
        RecyclerView routes = nearby.getView().findViewById(R.id.recycler_busStopRoutes);
        waitForRows(routes, 1);
        assertEquals("Market", ((TextView) nearby.getView().findViewById(R.id.text_busStopName)).getText().toString());

        // Tapping the route opens the real-time page on tab 1, with the tapped stop S2 (row 1)
        // highlighted and row 0 not.
        row(routes, 0).performClick();
        TestApp.waitFor(() -> page() instanceof UiBusRealTimeMainPage);
        UiBusRealTimeMainPage realTime = (UiBusRealTimeMainPage) page();
        RecyclerView back = realTimeList(realTime, 1);
        waitForRows(back, 2);
        assertEquals(1, ((TabLayout) realTime.getView().findViewById(R.id.tab_busRealTime)).getSelectedTabPosition());
        assertEquals(highlight(), ((ColorDrawable) row(back, 1).getBackground()).getColor());
        assertFalse(highlight() == ((ColorDrawable) row(back, 0).getBackground()).getColor());
    }

    @Test
    public void myLocationWithTheGpsOffAsksToTurnItOn() {
        locationAt(24.15, 120.68);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // A last known fix exists but the GPS provider is off, which leads to the turn-on prompt.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        openBus();
        UiBusNearbyStopPage nearby = child(bus, UiBusNearbyStopPage.class);
        selectTab(bus, 2);

        // The map's own my-location button is found by its tag.
        nearby.getView().findViewWithTag("GoogleMapMyLocationButton").performClick();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Location is turned off", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent next;
        // Skips any other started activities until the location-settings intent; null means it was
        // never started.
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && !Settings.ACTION_LOCATION_SOURCE_SETTINGS.equals(next.getAction()));
        assertNotNull(next);
    }

    // ---------------------------------------------------------------- real-time arrivals

    @Test
    public void realTimeArrivalsBothWaysAndAStopSavedAsFavouriteOnce() {
        serveRealTime();
        UiBusRealTimeMainPage realTime = openRealTime();
        RecyclerView go = realTimeList(realTime, 0);
        RecyclerView back = realTimeList(realTime, 1);
        waitForRows(go, 2);
        waitForRows(back, 2);
        // The toolbar shows the route name.
        assertEquals("300", ((TextView) main.findViewById(R.id.text_toolbarTitle)).getText().toString());
        // An EstimateTime of 600 s reads "10 min", and 0 reads as arriving, with the plate shown.
        assertEquals("10 min", text(row(go, 0), R.id.text_busState));
        assertEquals("The bus is arriving", text(row(go, 1), R.id.text_busState));
        assertEquals("ABC-123", text(row(go, 1), R.id.text_busPlateNumb));
        assertEquals(View.VISIBLE, row(go, 1).findViewById(R.id.text_busPlateNumb).getVisibility());
        // On the return list, EstimateTime -1 shows NextBusTime instead.
        assertEquals("06:00", text(row(back, 0), R.id.text_busState));

        saveStop(row(go, 1), "Home");
        // The success toast text is checked in Chinese even under the English locale.
        assertEquals("新增我的最愛成功", ShadowToast.getTextOfLatestToast());
        MyFavourite saved = stopFavourites("S2").get(0);
        assertEquals("Home", saved.getName());
        // The saved record joins the route name with both ends, and isGo marks the outbound tab.
        assertEquals("300 Station - Park", saved.getRouteDescribe());
        assertTrue(saved.isGo());

        // Saving the same stop under another name is refused, so the duplicate check doesn't look
        // at the name.
        saveStop(row(go, 1), "Other name");
        assertEquals("已經有此筆我的最愛!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, stopFavourites("S2").size());
    }

    @Test
    public void aStopOnTheReturnTripIsAnotherFavourite() {
        serveRealTime();
        UiBusRealTimeMainPage realTime = openRealTime();
        waitForRows(realTimeList(realTime, 0), 2);
        saveStop(row(realTimeList(realTime, 0), 0), "Going");

        ((TabLayout) realTime.getView().findViewById(R.id.tab_busRealTime)).getTabAt(1).select();
        idle();
        RecyclerView back = realTimeList(realTime, 1);
        waitForRows(back, 2);
        saveStop(row(back, 0), "Returning");
        assertEquals("新增我的最愛成功", ShadowToast.getTextOfLatestToast());
        List<MyFavourite> saved = stopFavourites("S1");
        assertEquals(2, saved.size());
        assertFalse(saved.get(1).isGo());
    }

    @Test
    public void aStopRowOpensTheReminderSettingAndBackShowsTheArrivalsAgain() {
        serveRealTime();
        UiBusRealTimeMainPage realTime = openRealTime();
        RecyclerView go = realTimeList(realTime, 0);
        waitForRows(go, 2);
        row(go, 0).performClick();
        // The sheet's second item opens the reminder setting page.
        chooseSheetItem(1);
        assertTrue(page() instanceof UiBusRemindSettingFragment);

        main.onBackPressed();
        // Going back must resume the arrivals page and list its stops again.
        TestApp.waitFor(() -> page() instanceof UiBusRealTimeMainPage && page().isResumed());
        waitForRows(realTimeList((UiBusRealTimeMainPage) page(), 0), 2);
    }

    // ---------------------------------------------------------------- timetable

    @Test
    public void timetableOfAPickedDate() {
        // The date in the query is yyyy-MM-dd. goback 1 entries go to the outbound list and goback
        // 2 entries to the return list.
        TestApp.serve(API + "BusTimeTable?routeid=300&date=2024-03-05", "{\"schedules\":["
                + schedule("06:00", 1, "") + "," + schedule("06:30", 1, "Low floor") + "," + schedule("06:10", 2, "") + "]}");
        UiBusScheduleInfoFragment timetable = openTimetable();
        // The month is zero-based: 2 is March.
        pickDate(timetable, 2024, 2, 5);

        RecyclerView go = timetable.getView().findViewById(R.id.rvBusScheduleInfoGo);
        waitForRows(go, 2);
        assertEquals("2024-03-05", text(timetable.getView(), R.id.tvDate));
        assertTrue(text(timetable.getView(), R.id.tvDestinationGo).endsWith(" Park"));
        assertTrue(text(timetable.getView(), R.id.tvDestinationBack).endsWith(" Station"));
        assertEquals("06:00", text(row(go, 0), R.id.tvDateTime));
        // An empty type_name shows a default status label instead.
        assertEquals("一般單", text(row(go, 0), R.id.tvBusStatus));
        assertEquals("Low floor", text(row(go, 1), R.id.tvBusStatus));
    }

    @Test
    public void timetableSplitsByDirection() {
        // The goback 0 entry lands in the return list next to the goback 2 one, which gives 2
        // return rows against 1 outbound.
        TestApp.serve(API + "BusTimeTable?routeid=300&date=2024-03-06", "{\"schedules\":["
                + schedule("06:00", 1, "") + "," + schedule("06:10", 2, "") + "," + schedule("06:20", 0, "") + "]}");
        TestApp.serve(API + "BusTimeTable?routeid=300&date=2024-03-07", "{\"schedules\":[" + schedule("07:00", 1, "") + "]}");
        UiBusScheduleInfoFragment timetable = openTimetable();
        pickDate(timetable, 2024, 2, 6);
        RecyclerView go = timetable.getView().findViewById(R.id.rvBusScheduleInfoGo);
        RecyclerView back = timetable.getView().findViewById(R.id.rvBusScheduleInfoBack);
        waitForRows(back, 2);
        assertEquals(1, go.getAdapter().getItemCount());
        // The depart-immediately label shows for a direction that has trips, as the next date
        // confirms.
        assertEquals(View.VISIBLE, timetable.getView().findViewById(R.id.tvDepartImmediatelyBack).getVisibility());

        pickDate(timetable, 2024, 2, 7);
        // On 03-07 there is no return trip, so that label hides while the outbound one shows.
        waitForRows(back, 0);
        assertEquals(View.GONE, timetable.getView().findViewById(R.id.tvDepartImmediatelyBack).getVisibility());
        assertEquals(View.VISIBLE, timetable.getView().findViewById(R.id.tvDepartImmediatelyGo).getVisibility());
    }

    // ---------------------------------------------------------------- helpers

    static String schedule(String time, int goback, String type) {
        return "{\"schedule_time\":\"" + time + "\",\"goback\":" + goback + ",\"car\":{\"type_name\":\"" + type + "\"}}";
    }

    static void serveRealTime() {
        // Registers the route list and both directions of route 300: outbound S1 in 600 s
        // (XYZ-900) and S2 arriving (ABC-123); return with no plates and -1.
        TestApp.serve(API + "BusRouteAPI?lang=en", ROUTES);
        TestApp.serve(API + "BusRouteAPI/300/0?lang=en", "{\"Stops\":[" + stop(1, "S1", "Station", "XYZ-900", 600) + ","
                + stop(2, "S2", "Market", "ABC-123", 0) + "]}");
        TestApp.serve(API + "BusRouteAPI/300/1?lang=en", "{\"Stops\":[" + stop(1, "S1", "Station", "", -1) + ","
                + stop(2, "S2", "Market", "", -1) + "]}");
    }

    /** Route 300 tapped in the list of all routes. */
    UiBusRealTimeMainPage openRealTime() {
        openBus();
        RecyclerView all = routeList(bus, 0);
        waitForRows(all, 2);
        // Row 0 is route 300, the only route whose stops serveRealTime registers.
        row(all, 0).performClick();
        TestApp.waitFor(() -> page() instanceof UiBusRealTimeMainPage);
        return (UiBusRealTimeMainPage) page();
    }

    UiBusScheduleInfoFragment openTimetable() {
        serveRealTime();
        openRealTime();
        // Option 327680 on the real-time page opens the timetable.
        menu(327680);
        TestApp.waitFor(() -> page() instanceof UiBusScheduleInfoFragment);
        return (UiBusScheduleInfoFragment) page();
    }

    static void pickDate(UiBusScheduleInfoFragment timetable, int year, int month, int day) {
        // Tapping the search bar opens the date dialog, taken as the latest dialog shown.
        timetable.getView().findViewById(R.id.clSearchBar).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static RecyclerView realTimeList(UiBusRealTimeMainPage realTime, int direction) {
        for (Fragment child : realTime.getChildFragmentManager().getFragments()) {
            // The two direction pages are told apart by their FragmentIndex argument, 0 for
            // outbound and 1 for return.
            if (child instanceof UiBusRealTimePage && child.getArguments().getInt("FragmentIndex") == direction) {
                return child.getView().findViewById(R.id.recycler_busRealTime);
            }
        }
        throw new AssertionError("no real-time page " + direction);
    }

    /** A stop row tapped, "add to favourites" chosen and the name given. */
    static void saveStop(View stopRow, String name) {
        stopRow.performClick();
        // Sheet item 0 leads to a rename dialog whose content view is the EditText.
        chooseSheetItem(0);
        AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(rename).getView()).setText(name);
        rename.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static void chooseSheetItem(int index) {
        idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView items = findListView(sheet.getWindow().getDecorView());
        // Passes the same index as the position and the id.
        items.performItemClick(items.getChildAt(index), index, index);
        idle();
    }

    /**
     * Depth-first search that returns the first ListView found, or null.
     */
    static ListView findListView(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findListView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static List<MyFavourite> stopFavourites(String stopId) {
        // Stop favourites are matched by realId and the type "isBusStop".
        return MyFavouriteManager.getInstance(RuntimeEnvironment.getApplication()).getRealmMyFavouriteInstance()
                .where(MyFavourite.class).equalTo("realId", stopId).equalTo("type", "isBusStop").findAll();
    }

    static int highlight() {
        return ContextCompat.getColor(RuntimeEnvironment.getApplication(), R.color.bus_highlight_color);
    }

    /**
     * Grants both location permissions, then sets a GPS fix stamped now as the last known
     * location.
     */
    static void locationAt(double lat, double lng) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    static GoogleMap map(UiBusNearbyStopPage nearby) {
        // A one-element array lets the callback store the map; the callback runs on the main
        // looper, so idle() is needed, or the result stays null.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) nearby.getView().findViewById(R.id.mapView_busNearbyStop)).getMapAsync(ready -> map[0] = ready);
        idle();
        return map[0];
    }

    /**
     * Returns the first child fragment of the type, and fails the test if there is none.
     */
    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment child : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    UiBusMainFragment openBus() {
        main = TestApp.start();
        // Unlike the train tests, llBus is found straight from the activity.
        main.findViewById(R.id.llBus).performClick();
        // The page must also be resumed before its child fragments and views are used.
        TestApp.waitFor(() -> page() instanceof UiBusMainFragment && page().isResumed());
        bus = (UiBusMainFragment) page();
        return bus;
    }

    RecyclerView openFavourites(String... routeIds) {
        // Favourites are written before the page opens so the favourites tab reads them on first
        // load.
        FavoriteHelper db = FavoriteHelper.getDbInstance("BusFavorite.db");
        for (String id : routeIds) {
            db.addBusData(id, id, "A" + id, "B" + id);
        }
        TestApp.serve(API + "BusRouteAPI?lang=en", ROUTES);
        openBus();
        // The all-routes tab is waited on before tab 1 is selected.
        waitForRows(routeList(bus, 0), 2);
        selectTab(bus, 1);
        RecyclerView list = routeList(bus, 1);
        waitForRows(list, routeIds.length);
        return list;
    }

    static List<ItemsBusRoute> favourites() {
        // Stored order, which the tests compare with the order on screen.
        return FavoriteHelper.getDbInstance("BusFavorite.db").getFavoriteBusList();
    }

    static String ids(List<ItemsBusRoute> routes) {
        List<String> ids = new ArrayList<>();
        for (ItemsBusRoute route : routes) {
            ids.add(route.ROUTE_ID);
        }
        // List.toString gives the "[1, 2, 3]" form the assertions expect.
        return ids.toString();
    }

    List<String> names(RecyclerView list) {
        idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Reads each row's route name; these are the IDs, since openFavourites passed each ID
            // as the second value too.
            names.add(text(row(list, i), R.id.text_busRouteName));
        }
        return names;
    }

    Fragment page() {
        return main.getSupportFragmentManager().findFragmentById(R.id.container_content);
    }

    static RecyclerView routeList(UiBusMainFragment bus, int tab) {
        for (Fragment child : bus.getChildFragmentManager().getFragments()) {
            // Route pages are found by their FragmentIndex argument, which matches the tab index.
            if (child instanceof UiBusRoutePage && child.getArguments().getInt("FragmentIndex") == tab) {
                return child.getView().findViewById(R.id.recycler_busRoute);
            }
        }
        throw new AssertionError("no route page " + tab);
    }

    /** The refresh button that the page's ViewStub inflates, once it has. */
    static View retryButton(ViewGroup page) {
        // Returns the first ImageView child, or null until the stub has been inflated.
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i) instanceof ImageView) {
                return page.getChildAt(i);
            }
        }
        return null;
    }

    void selectTab(UiBusMainFragment bus, int index) {
        TabLayout tabs = bus.getView().findViewById(R.id.tab_busRoute);
        tabs.getTabAt(index).select();
        idle();
    }

    void menu(int option) {
        // Fails with the option number if the item is missing, instead of silently doing nothing.
        assertNotNull("menu option " + option, main.toolbar.getMenu().findItem(option));
        main.toolbar.getMenu().performIdentifierAction(option, 0);
        idle();
    }

    static void waitForRows(RecyclerView list, int count) {
        // For a count above zero, the last row's holder must also exist so row() can read it; for
        // zero, only the item count is checked.
        TestApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && (count == 0 || list.findViewHolderForAdapterPosition(count - 1) != null));
    }

    static View row(RecyclerView list, int position) {
        // Doesn't wait itself; callers go through waitForRows first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void idle() {
        // Runs main-thread work that is due within the next 500 ms.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** A long press on row from, a drag down to row to, and the release. */
    static void drag(RecyclerView list, int from, int to) {
        View start = row(list, from);
        float x = start.getWidth() / 2f;
        float y = start.getTop() + start.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding past the long-press timeout, plus a margin, starts the drag.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 100, TimeUnit.MILLISECONDS);
        // The pointer passes each row from from+1 to to in turn.
        for (int i = from + 1; i <= to; i++) {
            View target = row(list, i);
            // a little past the target's middle, so the dragged row's bottom passes the target's bottom
            float ty = target.getTop() + target.getHeight() * 0.75f;
            for (int step = 1; step <= 4; step++) {
                // Dividing the remaining distance by 4, 3, 2 and then 1 moves the pointer in four
                // equal quarters, ending exactly on ty.
                y += (ty - y) / (5 - step);
                list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            }
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A slow swipe of row position across the whole list's width. */
    static void swipe(RecyclerView list, int position) {
        View start = row(list, position);
        float y = start.getTop() + start.getHeight() / 2f;
        float x = 10;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // Ten moves from x = 10 to width - 10; on a 320-pixel-wide list that is 40, 70 and so
            // on up to 310.
            x = 10 + (list.getWidth() - 20) * step / 10f;
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Pauses before the release, then idles a second afterwards so the swipe-away animation
        // and the delete can finish.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
