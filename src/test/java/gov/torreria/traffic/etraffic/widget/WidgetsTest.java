/*
 * Drives the bus-stop, bike and parking home-screen widgets under Robolectric the way a launcher
 * would. Each test saves favourites, registers JSON bodies for URLs with TestApp.serve, binds the
 * grid's RemoteViewsService factory with host, and then delivers an update broadcast to the
 * provider through update, which returns the widget view as shown. Grid items are read through
 * item, which reloads the factory on every call, so TestApp.waitFor can poll for values that
 * arrive later. A tap is simulated by tap, which returns the intent the widget starts; handOver
 * runs that intent through the splash activity, and TestApp.startMain opens the main activity from
 * the intent the splash starts.
 */
package gov.torreria.traffic.etraffic.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import gov.torreria.traffic.etraffic.AppWidget.BikeWidgetService;
import gov.torreria.traffic.etraffic.AppWidget.BusStopWidgetService;
import gov.torreria.traffic.etraffic.AppWidget.ParkingWidgetService;
import gov.torreria.traffic.etraffic.AppWidget.TchigBikeAppWidget;
import gov.torreria.traffic.etraffic.AppWidget.TchigBusStopAppWidget;
import gov.torreria.traffic.etraffic.AppWidget.TchigParkingAppWidget;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.TestApp;
import gov.torreria.traffic.etraffic.model.MyFavourite;
import gov.torreria.traffic.etraffic.ui.UiMainActivity;
import gov.torreria.traffic.etraffic.ui.UiStartupActivity;
import gov.torreria.traffic.etraffic.ui.fragments.bus.UiBusRealTimeMainPage;
import gov.torreria.traffic.etraffic.ui.fragments.widget.UiSettingWidgetFragment;
import gov.torreria.traffic.etraffic.utilities.MyFavouriteManager;

/** The three home-screen widgets, driven as the launcher drives them. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * Base of the list URLs the widgets request; the map's all-items lists in the bike and parking
     * tests use another base, so those are served in full there.
     */
    private static final String API = "https://motoretag.torreria.gov.tw/DataAPI/api/";
    private Application app;

    @Before
    public void setUp() {
        TestApp.resetData();
        app = RuntimeEnvironment.getApplication();
        // The favourites live in the process (Realm stand-in, MyFavouriteManager singleton): each test starts empty.
        MyFavouriteManager manager = MyFavouriteManager.getInstance(app);
        io.realm.RealmResults<MyFavourite> all = manager.getData(MyFavouriteManager.IS_ALL, false);
        // Realm allows deleteAllFromRealm only inside a write transaction, so the begin and the
        // commit must wrap it.
        manager.beginMyFavouriteTransaction();
        all.deleteAllFromRealm();
        manager.commitMyFavouriteTransaction();
    }

    @Test
    public void busStopWidgetShowsArrivalAndTapOpensTheStopsRealTimePage() throws Exception {
        MyFavourite stop = favourite("isBusStop", "S1", "City Hall");
        stop.setRouteId("R1"); stop.setGo(true); stop.setStopSequence(3);
        stop.setRouteName("300"); stop.setDeparture("Station"); stop.setDestination("Park");
        TestApp.saveFavourite(stop);
        TestApp.serve(API + "BusRouteAPI", "[{\"RouteID\":\"R1\",\"Direction\":\"0\",\"StopSequence\":3,\"StopID\":\"S1\","
                + "\"StopName\":\"City Hall\",\"PlateNumb\":\"KKA-1\",\"EstimateTime\":600}]");

        // The factory is hosted before the update, so the first item read can come before the live
        // values are answered; the stop name is checked at once, while the arrival time is polled.
        RemoteViewsService.RemoteViewsFactory grid = host(BusStopWidgetService.class);
        View widget = update(TchigBusStopAppWidget.class, 7);
        assertEquals("City Hall", text(item(grid, 0), R.id.tvBusStopName));
        // The served EstimateTime of 600 is expected to show as "10 min", that is 600 / 60.
        TestApp.waitFor(() -> "10 min".equals(text(item(grid, 0), R.id.tvArrivalTime)));
        assertFalse(text(widget, R.id.tvRefreshTime).isEmpty());

        UiMainActivity main = TestApp.startMain(handOver(tap(widget, R.id.gvBusInfo, grid, 0)));
        List<Fragment> pages = main.getSupportFragmentManager().getFragments();
        // The page the tap opened is taken to be the last fragment the manager holds.
        Fragment page = pages.get(pages.size() - 1);
        assertTrue(page instanceof UiBusRealTimeMainPage);
        assertEquals("R1", page.getArguments().getString("BusRouteID"));
        assertEquals("S1", page.getArguments().getString("BusStopID"));
        // The favourite was saved with go set to true, and the served Direction is "0"; the page
        // is expected to receive that "0".
        assertEquals("0", page.getArguments().getString("BusWayDirection"));
    }

    @Test
    public void bikeWidgetShowsCountsAndTapSelectsTheStationOnTheMap() throws Exception {
        TestApp.saveFavourite(favourite("isBike", "B1", "Park Station"));
        TestApp.serve(API + "YoubikeListAPI?id=B1", "[{\"ID\":\"B1\",\"AvailableCNT\":5,\"EmpCNT\":7}]");
        // The marker is built from this all-stations list, which carries the X and Y coordinates;
        // the widget list above has only the counts.
        TestApp.serve("https://api.trafficdata.example/DataAPI/api/YoubikeAllAPI", "[{\"ID\":\"B1\",\"Position\":\"Park Station\","
                + "\"X\":120.6772,\"Y\":24.1401,\"Source\":\"1\",\"AvailableCNT\":5,\"EmpCNT\":7}]");

        RemoteViewsService.RemoteViewsFactory grid = host(BikeWidgetService.class);
        View widget = update(TchigBikeAppWidget.class, 8);
        TestApp.waitFor(() -> "5".equals(text(item(grid, 0), R.id.tvAvailableRentCount)));
        assertEquals("7", text(item(grid, 0), R.id.tvAvailableStopCount));

        Marker station = selectedOnMap(tap(widget, R.id.gvBikeInfo, grid, 0), "B1");
        // The test takes a z-index of at least 1000 as the sign that the tapped station's marker
        // was selected.
        assertTrue(station.getZIndex() >= 1000);
    }

    @Test
    public void parkingWidgetShowsSpacesAndTapSelectsTheLotOnTheMap() throws Exception {
        TestApp.saveFavourite(favourite("isParking", "P1", "North Lot"));
        TestApp.serve(API + "ParkingListAPIV2?id=P1", "[{\"ID\":\"P1\",\"TotalCar\":100,\"AvailableCar\":42,\"TotalMotor\":50,"
                + "\"AvailableMotor\":-1,\"EvTotal\":4,\"AvailableEv\":1}]");
        TestApp.serve("https://api.trafficdata.example/DataAPI/api/ParkingAPIV2", "[{\"ID\":\"P1\",\"Position\":\"North Lot\","
                + "\"X\":120.6772,\"Y\":24.1401,\"TotalCar\":100,\"TotalMotor\":50,\"EvTotal\":4,\"AvailableCarRGB\":\"B\","
                + "\"AvailableMotorRGB\":\"B\",\"EvRGB\":\"B\"}]");

        RemoteViewsService.RemoteViewsFactory grid = host(ParkingWidgetService.class);
        View widget = update(TchigParkingAppWidget.class, 9);
        // contains is used because the label may hold more than the bare number 42.
        TestApp.waitFor(() -> text(item(grid, 0), R.id.tvCarSpaceCount).contains("42"));
        // AvailableMotor is served as -1, and the label is expected to show "- -" rather than a
        // count.
        assertTrue(text(item(grid, 0), R.id.tvMotoRemainCount).contains("- -"));

        Marker lot = selectedOnMap(tap(widget, R.id.gvParkingInfo, grid, 0), "P1");
        assertTrue(lot.getZIndex() >= 1000);
    }

    @Test
    public void widgetTapWhileTheMapHasNoMarkersOpensTheMapWithNothingSelected() throws Exception {
        TestApp.saveFavourite(favourite("isParking", "P1", "North Lot"));
        View widget = update(TchigParkingAppWidget.class, 9);
        // No list is served for the map here, so it has no markers; the test only checks that the
        // map opens without failing.
        UiMainActivity main = TestApp.startMain(handOver(tap(widget, R.id.gvParkingInfo, host(ParkingWidgetService.class), 0)));
        // Three seconds of looper time covers the 2 s delay before the marker selection would run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.googleMapLayout));
    }

    @Test
    public void widgetRefreshesOnItsButtonAndThroughTheAlarm() throws Exception {
        TestApp.saveFavourite(favourite("isParking", "P1", "North Lot"));
        String url = API + "ParkingListAPIV2?id=P1";
        TestApp.serve(url, "[{\"ID\":\"P1\",\"TotalCar\":100,\"AvailableCar\":42}]");
        RemoteViewsService.RemoteViewsFactory grid = host(ParkingWidgetService.class);
        View widget = update(TchigParkingAppWidget.class, 9);
        TestApp.waitFor(() -> text(item(grid, 0), R.id.tvCarSpaceCount).contains("42"));

        TestApp.serve(url, "[{\"ID\":\"P1\",\"TotalCar\":100,\"AvailableCar\":41}]");
        // The refresh button must fetch again: the served count has changed from 42 to 41.
        widget.findViewById(R.id.ivFresh).performClick();
        TestApp.waitFor(() -> text(item(grid, 0), R.id.tvCarSpaceCount).contains("41"));

        TestApp.serve(url, "[{\"ID\":\"P1\",\"TotalCar\":100,\"AvailableCar\":40}]");
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        // The first scheduled alarm is taken to be the widget's auto update.
        ShadowAlarmManager.ScheduledAlarm autoUpdate = alarms.getScheduledAlarms().get(0);
        Intent broadcast = shadowOf(autoUpdate.operation).getSavedIntent();
        assertEquals("AUTO_UPDATE", broadcast.getAction());
        assertEquals(app.getPackageName(), broadcast.getPackage());
        // 5 * 60 * 1000 = 300000 ms, a repeat every five minutes.
        assertEquals(5 * 60 * 1000, autoUpdate.interval);
        // fireAlarm delivers the saved broadcast; the count is then expected to change from 41 to
        // 40.
        alarms.fireAlarm(autoUpdate);
        TestApp.waitFor(() -> text(item(grid, 0), R.id.tvCarSpaceCount).contains("40"));
    }

    @Test
    public void timeLabelWithoutFavouritesOpensTheWidgetSettings() throws Exception {
        View widget = update(TchigBusStopAppWidget.class, 7);
        // With no favourites saved, the refresh-time label shows the add-favourite text instead of
        // a time.
        assertEquals(app.getString(R.string.widget_no_fav_add), text(widget, R.id.tvRefreshTime));
        widget.findViewById(R.id.tvRefreshTime).performClick();
        ShadowLooper.idleMainLooper();
        Intent open = handOver(shadowOf(app).getNextStartedActivity());
        // An OpeningType of 6 is expected to lead the main activity to the widget settings
        // fragment.
        assertEquals(6, open.getIntExtra("OpeningType", 0));
        UiMainActivity main = TestApp.startMain(open);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_content) instanceof UiSettingWidgetFragment);
    }

    /**
     * Builds an unsaved favourite with the widget flag set; callers may set more fields before
     * saving it with TestApp.saveFavourite.
     */
    private static MyFavourite favourite(String type, String id, String name) {
        MyFavourite favourite = new MyFavourite();
        favourite.setType(type);
        favourite.setRealId(id);
        favourite.setName(name);
        favourite.setWidgetFlag(true);
        return favourite;
    }


    /** The app opened by a widget's intent: the splash hands over, the map loads, 2 s later the item's marker. */
    private Marker selectedOnMap(Intent widgetIntent, String id) throws Exception {
        UiMainActivity main = TestApp.startMain(handOver(widgetIntent));
        AtomicReference<GoogleMap> map = new AtomicReference<>();
        ((SupportMapFragment) main.getSupportFragmentManager().findFragmentById(R.id.googleMapLayout)).getMapAsync(map::set);
        long end = System.currentTimeMillis() + 10_000;
        // Polls for up to 10 s of wall-clock time, idling the main looper every 20 ms, until the
        // map is ready and holds a marker whose snippet is the id.
        while ((map.get() == null || marker(map.get(), id) == null) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        // Then advances 2 s of looper time so the delayed selection of the marker runs before it
        // is read.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return marker(map.get(), id);
    }

    /**
     * Finds a marker by its snippet, which the test expects to be the item's id; gives null if
     * there is none yet, which keeps the polling loop going.
     */
    private static Marker marker(GoogleMap map, String snippet) {
        for (Marker marker : map.getMarkers()) {
            if (snippet.equals(marker.getSnippet())) return marker;
        }
        return null;
    }

    private Intent handOver(Intent widgetIntent) {
        UiStartupActivity splash = Robolectric.buildActivity(UiStartupActivity.class, widgetIntent).setup().get();
        // 600 ms of looper time lets the splash run the delayed start of its next activity, whose
        // intent is returned.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        return shadowOf(splash).getNextStartedActivity();
    }

    /** The system's APPWIDGET_UPDATE for a newly placed widget, delivered to its provider; the widget as shown. */
    private View update(Class<? extends AppWidgetProvider> provider, int id) throws Exception {
        ComponentName component = new ComponentName(app, provider);
        // Binding the id to the provider's component is what lets getViewFor return the widget's
        // view afterwards.
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(id, component);
        // The provider is instantiated reflectively and given the same broadcast the system sends
        // for a newly placed widget, holding just this one id.
        provider.newInstance().onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{id}));
        // Runs work the provider posted to the main looper before the view is read.
        ShadowLooper.idleMainLooper();
        return shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id);
    }

    /**
     * The launcher binds the grid's RemoteViewsService and asks its factory for the items. It binds when it first shows
     * the widget, before the provider's request for live values has been answered.
     */
    private static RemoteViewsService.RemoteViewsFactory host(Class<? extends RemoteViewsService> service) {
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(service).onGetViewFactory(new Intent());
        // The factory is used only after onCreate, as a launcher does.
        factory.onCreate();
        return factory;
    }

    private View item(RemoteViewsService.RemoteViewsFactory factory, int position) {
        // Reloading before every read lets repeated calls from waitFor see data that has arrived
        // since the last call.
        factory.onDataSetChanged();
        RemoteViews views = factory.getViewAt(position);
        // Without this flag, apply ignores click fill-in intents set on a collection item, so a
        // tap on the cell would start nothing.
        views.addFlags(RemoteViews.FLAG_WIDGET_IS_COLLECTION_CHILD);
        // With a null parent, apply inflates a fresh, detached view of the item.
        return views.apply(app, null);
    }

    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    /** Shows the factory's items in the widget's grid, as the launcher does, taps one and returns the activity it starts. */
    private Intent tap(View widget, int gridId, RemoteViewsService.RemoteViewsFactory factory, int position) {
        GridView grid = widget.findViewById(gridId);
        // Each cell is built through item, so the grid holds the factory's own item views, with
        // their click intents.
        grid.setAdapter(new BaseAdapter() {
            public int getCount() { return factory.getCount(); }
            public Object getItem(int i) { return null; }
            public long getItemId(int i) { return i; }
            public View getView(int i, View convert, ViewGroup parent) { return item(factory, i); }
        });
        // Measuring and laying out at 800 by 800 makes the GridView create its child cells; before
        // layout getChildAt would give null.
        widget.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        widget.layout(0, 0, 800, 800);
        // The id passed is the position, matching getItemId above.
        grid.performItemClick(grid.getChildAt(position), position, position);
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedActivity();
    }
}
