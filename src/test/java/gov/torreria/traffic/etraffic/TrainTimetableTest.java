/*
 * Drives the app's two train timetable flows under Robolectric, from the home menu through a train
 * list to one train's stops, with every network reply registered through TestApp.serve before the
 * tap that asks for it. Each test starts with openFromMenu, which starts the activity and stores
 * it in main; reopen, bookingPage and the page waits all read that field afterwards. Station lists
 * come from two sources: the app's data API gives IDs with Chinese names, and the TDX rail API
 * gives English names but needs a bearer token fetched first. Other tests inspect the station
 * cache in TrainStation.db through their own connection, and the order of requests in the net log
 * file. Helpers poll with TestApp.waitFor rather than sleeping, except pause.
 */
package gov.torreria.traffic.etraffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import gov.torreria.traffic.etraffic.ui.UiMainActivity;
import gov.torreria.traffic.etraffic.ui.fragments.hsr.UiHsrQueryFragment;
import gov.torreria.traffic.etraffic.ui.fragments.hsr.UiHsrTrainListFragment;
import gov.torreria.traffic.etraffic.ui.fragments.tra.UiTraQueryFragment;
import gov.torreria.traffic.etraffic.ui.fragments.tra.UiTraTrainListFragment;
import gov.torreria.traffic.etraffic.ui.fragments.tra.UiTrainArrivalTimeFragment;

/** TRA and THSR timetables: from the home menu to a train's stops, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class TrainTimetableTest {

    /**
     * Base of the app's data API; station, train-list and timetable paths are appended to it.
     */
    private static final String API = "https://motoretag.torreria.gov.tw/DataAPI/api/";
    /**
     * Base of the TDX rail API; "TRA/" or "THSR/" and the resource path follow it.
     */
    private static final String TDX = "https://tdx.transportdata.tw/api/basic/v2/Rail/";
    /**
     * The data API's station list: IDs 1008 and 1238 with Chinese names only. The same IDs appear
     * in the TDX list and in the train-list request path as /1008/1238.
     */
    private static final String TRA_STATIONS =
            "[{\"StationID\":\"1008\",\"StationName\":\"臺北\"},{\"StationID\":\"1238\",\"StationName\":\"高雄\"}]";
    /**
     * The TDX station list, which adds English names; serveTraStations swaps the one "Taipei" in
     * it to test a changed name.
     */
    private static final String TDX_TRA_STATIONS =
            "[{\"StationID\":\"1008\",\"StationName\":{\"Zh_tw\":\"臺北\",\"En\":\"Taipei\"}},"
                    + "{\"StationID\":\"1238\",\"StationName\":{\"Zh_tw\":\"高雄\",\"En\":\"Kaohsiung\"}}]";

    /**
     * Token reply whose access_token "abc" must come back as the "Authorization: Bearer abc"
     * header on TDX data calls.
     */
    private static final String TOKEN = "{\"access_token\":\"abc\",\"token_type\":\"Bearer\"}";

    /**
     * Set by openFromMenu, so every test has to call that before any helper that reads main.
     */
    private UiMainActivity main;

    @Before
    public void setUp() {
        TestApp.resetData();
    }

    @Test
    public void traFromMenuToTrainStops() {
        serveTraStations("Taipei");
        UiTraQueryFragment query = openFromMenu(R.id.llTra, UiTraQueryFragment.class);
        AppCompatSpinner departure = query.getView().findViewById(R.id.spinner_departure);
        // The spinners get an adapter only after the station load finishes, so reading them any
        // earlier would find nothing.
        TestApp.waitFor(() -> departure.getAdapter() != null);
        // With English names loaded, the first station is preselected as departure and the second
        // as destination.
        assertEquals("Taipei", text(departure.getSelectedView()));
        assertEquals("Kaohsiung", text(((AppCompatSpinner) query.getView().findViewById(R.id.spinner_destination)).getSelectedView()));
        // The booking link follows the English locale: it carries lang=EN_US.
        assertEquals("https://tip.railway.gov.tw/tra-tip-web/tip/tip001/tip123/query?lang=EN_US", bookingPage());

        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 1);
        // Tomorrow at 9:30 keeps the query in the future whatever day the test runs.
        pickDateAndTime(query, day, 9, 30);
        // Train-list key: date as yyyyMMdd, departure ID, destination ID, time as HHmm; 9:30
        // becomes "0930". It must be registered before the click that sends it.
        TestApp.serve(API + "TraTrainListAPI/TrainDate/" + String.format(Locale.US, "%1$tY%1$tm%1$td", day) + "/1008/1238/0930",
                "[{\"TrainNo\":\"123\",\"DepartureTime\":\"09:40\",\"ArrivalTime\":\"13:50\",\"TrainClassAliasName\":\"自強\","
                        + "\"TripLine\":1,\"Price_Adult\":843,\"Note\":\"\"},{\"TrainNo\":\"408\",\"DepartureTime\":\"10:00\","
                        + "\"ArrivalTime\":\"14:20\",\"TrainClassAliasName\":\"太魯閣\",\"TripLine\":0,\"Price_Adult\":843,\"Note\":\"\"}]");
        query.getView().findViewById(R.id.button_trainQuery).performClick();
        UiTraTrainListFragment list = TestApp.waitForPage(main, UiTraTrainListFragment.class);
        // Row 1 is train 408; its Chinese class name is shown as "Taroko" in English.
        assertEquals("Taroko", text(row(list.getView().findViewById(R.id.recycler_trainList), 1).findViewById(R.id.text_trainType)));

        // The stops page reads both the app's timetable and the TDX daily timetable for train 123,
        // so both replies are registered.
        TestApp.serve(API + "TraTimetableAPI/123",
                "[{\"StationName\":\"臺北\",\"ArrivalTime\":\"09:40\"},{\"StationName\":\"高雄\",\"ArrivalTime\":\"13:50\"}]");
        // The TDX date uses yyyy-MM-dd, unlike the yyyyMMdd of the train-list path.
        TestApp.serve(TDX + "TRA/DailyTimetable/TrainNo/123/TrainDate/" + String.format(Locale.US, "%1$tY-%1$tm-%1$td", day),
                "[{\"StopTimes\":[" + stop(1, "1008", "臺北", "Taipei", "09:40") + "," + stop(2, "1238", "高雄", "Kaohsiung", "13:50") + "]}]");
        // Row 0 is train 123, the train whose stops were just registered.
        row(list.getView().findViewById(R.id.recycler_trainList), 0).performClick();
        RecyclerView stops = stopsShown();
        assertEquals(2, stops.getAdapter().getItemCount());
        // The second stop shows the English name and the arrival time from the TDX StopTimes
        // entry.
        assertEquals("Kaohsiung", text(row(stops, 1).findViewById(R.id.text_stationName)));
        assertEquals("13:50", text(row(stops, 1).findViewById(R.id.text_arrivalTime)));
    }

    @Test
    public void hsrFromMenuToTrainStops() {
        serveToken(TOKEN);
        TestApp.serve(API + "ThsrStationAPI", "[{\"StationID\":\"0990\",\"StationName\":\"南港\"},"
                + "{\"StationID\":\"1000\",\"StationName\":\"台北\"},{\"StationID\":\"1070\",\"StationName\":\"左營\"}]");
        TestApp.serve(TDX + "THSR/Station", "[{\"StationID\":\"1000\",\"StationName\":{\"Zh_tw\":\"台北\",\"En\":\"Taipei\"}},"
                + "{\"StationID\":\"1070\",\"StationName\":{\"Zh_tw\":\"左營\",\"En\":\"Zuoying\"}}]");
        UiHsrQueryFragment query = openFromMenu(R.id.llHsr, UiHsrQueryFragment.class);
        AppCompatSpinner departure = query.getView().findViewById(R.id.spinner_departure);
        TestApp.waitFor(() -> departure.getAdapter() != null);
        // As on the TRA page, the first and second stations known to TDX are preselected.
        assertEquals("Taipei", text(departure.getSelectedView()));
        assertEquals("Zuoying", text(((AppCompatSpinner) query.getView().findViewById(R.id.spinner_destination)).getSelectedView()));
        assertEquals("https://irs.thsrc.com.tw/IMINT?locale=en", bookingPage());

        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 2);
        // Two days ahead at 18:00, which becomes "1800" in the request path.
        pickDateAndTime(query, day, 18, 0);
        TestApp.serve("https://etraffic-data.example/DataAPI/api/ThsrTrainListAPI/TrainDate/"
                        + String.format(Locale.US, "%1$tY%1$tm%1$td", day) + "/1000/1070/1800",
                "[{\"TrainNo\":\"0803\",\"DepartureTime\":\"18:11\",\"ArrivalTime\":\"19:45\",\"Price_Stand\":1490,"
                        + "\"Price_Business\":2440,\"Price_None\":1430}]");
        query.getView().findViewById(R.id.button_trainQuery).performClick();
        UiHsrTrainListFragment list = TestApp.waitForPage(main, UiHsrTrainListFragment.class);
        // Price_Stand 1490 is shown with an "NT$" prefix.
        assertEquals("NT$1490", text(list.getView().findViewById(R.id.text_priceStandard)));

        TestApp.serve(API + "ThsrTimetableAPI/0803",
                "[{\"StationName\":\"台北\",\"ArrivalTime\":\"18:11\"},{\"StationName\":\"左營\",\"ArrivalTime\":\"19:45\"}]");
        TestApp.serve(TDX + "THSR/DailyTimetable/TrainNo/0803/TrainDate/" + String.format(Locale.US, "%1$tY-%1$tm-%1$td", day),
                "[{\"StopTimes\":[" + stop(1, "1000", "台北", "Taipei", "18:11") + "," + stop(2, "1070", "左營", "Zuoying", "19:45") + "]}]");
        row(list.getView().findViewById(R.id.recycler_trainList), 0).performClick();
        RecyclerView stops = stopsShown();
        assertEquals("Zuoying", text(row(stops, 1).findViewById(R.id.text_stationName)));
        assertEquals("19:45", text(row(stops, 1).findViewById(R.id.text_arrivalTime)));
    }

    @Test
    public void queryNeedsTwoStationsAndToastsWhenNoTrainRuns() {
        serveTraStations("Taipei");
        UiTraQueryFragment query = openFromMenu(R.id.llTra, UiTraQueryFragment.class);
        AppCompatSpinner departure = query.getView().findViewById(R.id.spinner_departure);
        AppCompatSpinner destination = query.getView().findViewById(R.id.spinner_destination);
        TestApp.waitFor(() -> departure.getAdapter() != null);

        // Picking the same station on both sides must stop the query with a toast.
        destination.setSelection(departure.getSelectedItemPosition());
        query.getView().findViewById(R.id.button_trainQuery).performClick();
        assertEquals(query.getString(R.string.train_require_different_station), ShadowToast.getTextOfLatestToast());

        // After the swap, the explicit selections put Kaohsiung (1238) as departure and Taipei
        // (1008) as destination, matching the /1238/1008 path below.
        query.getView().findViewById(R.id.btn_swapPoint).performClick();
        destination.setSelection(0);
        departure.setSelection(1);
        pickDateAndTime(query, Calendar.getInstance(), 7, 0);
        // An empty array stands for no train running at that hour today.
        TestApp.serve(API + "TraTrainListAPI/TrainDate/" + String.format(Locale.US, "%1$tY%1$tm%1$td", Calendar.getInstance())
                + "/1238/1008/0700", "[]");
        query.getView().findViewById(R.id.button_trainQuery).performClick();
        TestApp.waitFor(() -> ShadowToast.showedToast(query.getString(R.string.train_zero_result)));
        // With zero results the list page is never opened.
        assertNull(TestApp.find(main, UiTraTrainListFragment.class));
    }

    @Test
    public void stationCacheIsRefreshedAfterSevenDaysAndUsedWhenTheLoadFails() {
        serveTraStations("Taipei");
        openFromMenu(R.id.llTra, UiTraQueryFragment.class);
        // The first opening fills the cache with the English name "Taipei".
        TestApp.waitFor(() -> "Taipei".equals(cachedEnglishName("1008")));

        serveTraStations("Taipei Main");
        // A reopened page shows the new name from the fresh load even though the cache keeps the
        // old one.
        assertEquals("Taipei Main", selectedDeparture(reopen(UiTraQueryFragment.class)));
        // Gives any background cache write time to land before the cache is checked.
        pause(500);
        assertEquals("a cache younger than 7 days stays", "Taipei", cachedEnglishName("1008"));

        // Backdates every row by 8 days (8L × 24 × 3600 × 1000 = 691,200,000 ms), past the 7-day
        // limit. 8L keeps the product in long arithmetic.
        SQLiteDatabase db = cache();
        db.execSQL("UPDATE TraStation SET TrainStationSavedDate = ?", new Object[]{System.currentTimeMillis() - 8L * 24 * 3600 * 1000});
        db.close();
        reopen(UiTraQueryFragment.class);
        // The stale cache is rewritten with the name TDX now gives.
        TestApp.waitFor(() -> "Taipei Main".equals(cachedEnglishName("1008")));

        // Removes the registered station-list reply so the next load fails.
        new File(TestApp.dataFolder(), "motoretag.torreria.gov.tw/DataAPI/api/TraStationAPI").delete();
        UiTraQueryFragment query = reopen(UiTraQueryFragment.class);
        TestApp.waitFor(() -> ShadowToast.shownToastCount() > 0);
        // After the failure toast, the stations come from the cache, and the query stays usable.
        assertEquals("Taipei Main", selectedDeparture(query));
        assertTrue(query.getView().findViewById(R.id.button_trainQuery).isEnabled());
    }

    @Test
    public void emptyCacheAndFailedLoadDisableQuery() {
        // Nothing is registered and nothing is cached yet, so the load fails and the query button
        // is turned off.
        UiHsrQueryFragment query = openFromMenu(R.id.llHsr, UiHsrQueryFragment.class);
        TestApp.waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertFalse(query.getView().findViewById(R.id.button_trainQuery).isEnabled());
    }

    @Test
    public void tokenIsAskedFirstAndSentOnTheDataCalls() {
        // The log file grows across tests, so only lines after this offset belong to this test.
        int logStart = netLog().size();
        serveTraStations("Taipei");
        UiTraQueryFragment query = openFromMenu(R.id.llTra, UiTraQueryFragment.class);
        TestApp.waitFor(() -> ((AppCompatSpinner) query.getView().findViewById(R.id.spinner_departure)).getAdapter() != null);
        List<String> calls = netLog().subList(logStart, netLog().size());
        // The token call is the POST whose logged body starts with grant_type.
        int token = indexOf(calls, "POST tdx.transportdata.tw/auth/realms/TDXConnect/protocol/openid-connect/token @grant_type");
        int stations = indexOf(calls, "GET tdx.transportdata.tw/api/basic/v2/Rail/TRA/Station");
        // The token must be asked for before the TDX station call; the whole call list is the
        // failure message.
        assertTrue(calls.toString(), token >= 0 && stations > token);
        assertTrue(calls.get(stations), calls.get(stations).contains("[Authorization: Bearer abc]"));

        int reopened = netLog().size();
        // A reply without access_token leaves the app with no token.
        serveToken("{\"token_type\":\"Bearer\"}");
        UiTraQueryFragment again = reopen(UiTraQueryFragment.class);
        TestApp.waitFor(() -> indexOf(netLog().subList(reopened, netLog().size()), "/openid-connect/token") >= 0);
        // Waits one more second so any data call that would follow the token has a chance to show
        // up in the log.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("no token, no data call", -1, indexOf(netLog().subList(reopened, netLog().size()), "/Rail/"));
        // Without the English names the stations come from the cache that the first opening filled.
        assertEquals(2, ((AppCompatSpinner) again.getView().findViewById(R.id.spinner_departure)).getAdapter().getCount());
    }

    @Test
    public void failedTdxCallLeavesTheStationsUnfilledAndUncached() {
        serveToken(TOKEN);
        // Only the data API is answered; the TDX station call is logged with a 404.
        TestApp.serve(API + "TraStationAPI", TRA_STATIONS);
        int logStart = netLog().size();
        UiTraQueryFragment query = openFromMenu(R.id.llTra, UiTraQueryFragment.class);
        TestApp.waitFor(() -> indexOf(netLog().subList(logStart, netLog().size()), "Rail/TRA/Station [Authorization: Bearer abc] -> 404") >= 0);
        // Lets any late main-thread work run before the spinner and the cache are checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(((AppCompatSpinner) query.getView().findViewById(R.id.spinner_departure)).getAdapter());
        assertNull(cachedEnglishName("1008"));
        // With nothing cached the loading dialog closes and the query, which needs stations, is off.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(query.getView().findViewById(R.id.button_trainQuery).isEnabled());
    }

    // ------------------------------------------------------------------ helpers

    private static void serveTraStations(String taipeiInEnglish) {
        serveToken(TOKEN);
        TestApp.serve(API + "TraStationAPI", TRA_STATIONS);
        TestApp.serve(TDX + "TRA/Station", TDX_TRA_STATIONS.replace("Taipei", taipeiInEnglish));
    }

    /** Opens the page again as the menu does, over the page on screen. */
    private <T extends Fragment> T reopen(Class<T> page) {
        // The page on screen is kept so the wait below insists on a new instance; otherwise the
        // old page would pass at once.
        Fragment before = TestApp.find(main, page);
        // Only the two query pages are handled; any other class goes through the HSR branch.
        if (page == UiTraQueryFragment.class) {
            main.onTraPageClick();
        } else {
            main.onHsrPageClick();
        }
        // A non-null view is also required, since callers go straight to findViewById.
        TestApp.waitFor(() -> TestApp.find(main, page) != null && TestApp.find(main, page) != before && TestApp.find(main, page).getView() != null);
        return TestApp.find(main, page);
    }

    private static String selectedDeparture(Fragment query) {
        AppCompatSpinner departure = query.getView().findViewById(R.id.spinner_departure);
        // The selected view also has to exist, because the spinner lays it out after the adapter
        // is set.
        TestApp.waitFor(() -> departure.getAdapter() != null && departure.getSelectedView() != null);
        return text(departure.getSelectedView());
    }

    /** The station cache read through a connection of its own, so the app's helper stays as it is. */
    private static SQLiteDatabase cache() {
        File file = RuntimeEnvironment.getApplication().getDatabasePath("TrainStation.db");
        // Null when the app hasn't created the database file yet.
        return file.exists() ? SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE) : null;
    }

    /**
     * Null covers three cases: no database file, no table yet (SQLiteException), and no row for
     * the ID.
     */
    private static String cachedEnglishName(String stationId) {
        SQLiteDatabase db = cache();
        if (db == null) {
            return null;
        }
        // try-with-resources closes the cursor before the finally block closes the database.
        try (Cursor c = db.rawQuery("SELECT TrainStationNameEn FROM TraStation WHERE TrainStationID = ?", new String[]{stationId})) {
            return c.moveToFirst() ? c.getString(0) : null;
        } catch (SQLiteException noTableYet) {
            return null;
        } finally {
            db.close();
        }
    }

    /** Gives the cache's writer thread, if one was started, time to run. */
    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Sets the interrupt flag again so the interruption isn't lost.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Reads the whole log on every call; callers take a subList from an offset they noted earlier.
     */
    private static List<String> netLog() {
        try {
            return Files.readAllLines(new File("target/netstub/netstub.log").toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Substring match on each line; returns the first matching index, or -1 when none matches.
     */
    private static int indexOf(List<String> lines, String part) {
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).contains(part)) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the booking entry of the toolbar menu and returns the page the browser is asked to show. */
    private String bookingPage() {
        main.toolbar.getMenu().performIdentifierAction(163840, 0);
        // The browser request is the next activity started on the application; its data string is
        // the page address.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString();
    }

    private RecyclerView stopsShown() {
        // Waits for the stops page to open and then for its list to get an adapter.
        UiTrainArrivalTimeFragment page = TestApp.waitForPage(main, UiTrainArrivalTimeFragment.class);
        RecyclerView stops = page.getView().findViewById(R.id.recycler_trainArrivalTime);
        TestApp.waitFor(() -> stops.getAdapter() != null);
        return stops;
    }

    /**
     * One TDX StopTimes entry, using the same time for arrival and departure.
     */
    private static String stop(int seq, String id, String zh, String en, String time) {
        return "{\"StopSequence\":" + seq + ",\"StationID\":\"" + id + "\",\"StationName\":{\"Zh_tw\":\"" + zh + "\",\"En\":\"" + en
                + "\"},\"ArrivalTime\":\"" + time + "\",\"DepartureTime\":\"" + time + "\"}";
    }

    /** TDX's token is a form POST of the client-credentials grant; it is told apart by its body. */
    private static void serveToken(String json) {
        // The request body the token POST is expected to carry.
        String body = "grant_type=client_credentials&client_id=YOUR_TDX_CLIENT_ID&client_secret=YOUR_TDX_CLIENT_SECRET";
        try {
            // The reply file is named path@body, with the body URL-encoded, so "=" becomes %3D and
            // "&" becomes %26.
            TestApp.write(new File(TestApp.dataFolder(), "tdx.transportdata.tw/auth/realms/TDXConnect/protocol/openid-connect/token@"
                    + URLEncoder.encode(body, "UTF-8")), json);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts a fresh activity on every call and taps the entry inside the menu fragment's view.
     */
    private <T extends Fragment> T openFromMenu(int entry, Class<T> page) {
        main = TestApp.start();
        main.getSupportFragmentManager().findFragmentById(R.id.container_menu).getView().findViewById(entry).performClick();
        return TestApp.waitForPage(main, page);
    }


    private static void pickDateAndTime(Fragment query, Calendar day, int hour, int minute) {
        // Each dialog is taken as the latest one shown, so the date dialog must be closed before
        // the time selector is tapped.
        query.getView().findViewById(R.id.selector_departureDate).performClick();
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar months are zero-based, and updateDate expects them the same way, so the month
        // is passed through unchanged.
        datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        datePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(() -> !datePicker.isShowing());
        query.getView().findViewById(R.id.selector_departureTime).performClick();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(hour, minute);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.waitFor(() -> !timePicker.isShowing());
    }

    private static View row(RecyclerView list, int position) {
        // The row must be bound and laid out before its itemView can be read.
        TestApp.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view) {
        // A spinner's selected view may be a layout wrapping text_spinnerText; a plain TextView is
        // used as it is.
        return ((TextView) (view instanceof TextView ? view : view.findViewById(R.id.text_spinnerText))).getText().toString();
    }
}
