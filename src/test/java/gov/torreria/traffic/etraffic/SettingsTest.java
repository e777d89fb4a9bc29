package gov.torreria.traffic.etraffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import gov.torreria.traffic.etraffic.model.Reminder;
import gov.torreria.traffic.etraffic.ui.UiMainActivity;
import gov.torreria.traffic.etraffic.ui.fragments.edit_home.UiEditHomeFragment;
import gov.torreria.traffic.etraffic.ui.fragments.reminder.UiBusRemindListFragment;
import gov.torreria.traffic.etraffic.ui.fragments.reminder.UiReminderListFragment;
import gov.torreria.traffic.etraffic.ui.fragments.reminder.UiTravelTimeRemindSettingFragment;
import gov.torreria.traffic.etraffic.ui.fragments.setting.UiSettingFragment;
import gov.torreria.traffic.etraffic.ui.fragments.travel_time.UiTravelTimeQueryFragment;
import gov.torreria.traffic.etraffic.ui.fragments.widget.UiSettingWidgetFragment;
import gov.torreria.traffic.etraffic.utilities.FavoriteHelper;
import gov.torreria.traffic.etraffic.utilities.SettingManager;
import gov.torreria.traffic.etraffic.utils.AESUtil;

/** Settings and the travel-time query. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Three road sections: two run in opposite directions on one road and one is on another road.
     * Traveltime is in seconds; 615 is what the query test expects to see as "10 min 15 s".
     */
    private static final String ROADS = "["
            + "{\"road\":\"Taiwan Blvd\",\"startroute\":\"Harbor Rd\",\"endroute\":\"Wenxin Rd\",\"traveltime\":615},"
            + "{\"road\":\"Taiwan Blvd\",\"startroute\":\"Wenxin Rd\",\"endroute\":\"Harbor Rd\",\"traveltime\":580},"
            + "{\"road\":\"Wuquan Rd\",\"startroute\":\"Minquan Rd\",\"endroute\":\"Meicun Rd\",\"traveltime\":45}]";

    /**
     * The notice list the app fetches at start. The switch test serves it twice, with a different
     * notice id each time.
     */
    private static final String CMS_API = "https://motoretag.torreria.gov.tw/DataAPI/api/AppReportCaseAPI";

    /** One reminder of each kind; times are given 8 hours ahead, as the service keeps them. */
    private static final String CLOUD = "{\"Key\":\"abc\","
            + "\"parking\":[{\"station_id\":\"P1\",\"station_name\":\"Lot one\",\"station_position\":\"24.1,120.6\","
            + "\"days\":\"1,2\",\"trigger_time\":32400000,\"is_on\":true}],"
            + "\"bike\":[{\"station_id\":\"B1\",\"station_name\":\"Station one\",\"station_position\":\"24.1,120.6\","
            + "\"days\":\"3\",\"trigger_time\":32400000,\"is_on\":false}],"
            + "\"bus\":[{\"route_id\":\"R1\",\"route_name\":\"Route 1\",\"stop_id\":\"S1\",\"stop_name\":\"Stop one\","
            + "\"go_or_back\":0,\"minutes\":5,\"days\":\"1\",\"start_time\":32400000,\"end_time\":36000000,\"is_on\":true}],"
            + "\"travel_time\":[{\"road_name\":\"Taiwan Blvd\",\"road_start\":\"Harbor Rd\",\"road_end\":\"Wenxin Rd\","
            + "\"days\":\"5\",\"trigger_time\":32400000,\"is_on\":true}],"
            + "\"road\":[{\"tag\":\"Home\",\"lat\":24.1,\"lng\":120.6,\"days\":\"6\",\"trigger_time\":32400000,\"is_on\":true}]}";

    /**
     * Runs before every test: clears stubbed answers, sets up spinners to behave as on a device,
     * and moves FavoriteHelper's static helper to this test's app.
     */
    @Before
    public void setUp() {
        // Without this, an answer served by an earlier test would still be returned here.
        TestApp.resetData();
        // Spinners report a selection on layout and only when it changes, as on a device (Robolectric's default
        // reports every setSelection at once, which loops the start/end mirroring).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // FavoriteHelper keeps one helper in a static; one left from an earlier test would still hold that test's
        // app and files. Asking for another name makes the next helper belong to this test's app.
        FavoriteHelper.getDbInstance("none");
    }

    /**
     * Clears the spinner property so it does not carry over to other test classes run in the same
     * JVM.
     */
    @After
    public void tearDown() {
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void settingEntriesOpenTheirPages() {
        // Each pass starts from the settings page. It taps one entry, waits for that page's
        // fragment class and goes back.
        UiMainActivity main = openSettings();
        // Four of the reminder entries open the same list fragment class. This only checks the
        // class, not which reminder kind is listed.
        Object[][] entries = {
                {R.id.relative_bus_remind, UiBusRemindListFragment.class},
                {R.id.relative_bike_remind, UiReminderListFragment.class},
                {R.id.relative_park_remind, UiReminderListFragment.class},
                {R.id.relative_road_performance_remind, UiReminderListFragment.class},
                {R.id.relative_travel_time_remind, UiReminderListFragment.class},
                {R.id.relative_travel_time_query, UiTravelTimeQueryFragment.class},
                {R.id.relative_edit_home, UiEditHomeFragment.class},
                {R.id.relative_edit_widget, UiSettingWidgetFragment.class}};
        // Waiting for the settings page again is needed before the next pass, because
        // page(main).getView() must be the settings view when the next entry is looked up.
        for (Object[] entry : entries) {
            page(main).getView().findViewById((Integer) entry[0]).performClick();
            TestApp.waitFor(() -> ((Class<?>) entry[1]).isInstance(page(main)));
            main.onBackPressed();
            TestApp.waitFor(() -> page(main) instanceof UiSettingFragment);
        }

        // These two entries leave the app, so they are checked by the intent that was started
        // rather than by a fragment.
        page(main).getView().findViewById(R.id.operation_manual).performClick();
        Intent manual = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, manual.getAction());
        assertEquals("https://tow.torreria.gov.tw/tcpark/inf_index.html", manual.getDataString());
        page(main).getView().findViewById(R.id.select_language).performClick();
        assertEquals(Settings.ACTION_LOCALE_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void travelTimeQueryShowsTheTimeOfTheChosenRoadAndGoesToItsReminder() {
        // openTravelTimeQuery has already served ROADS and waited for the road spinner's adapter.
        UiMainActivity main = openTravelTimeQuery();
        Spinner road = main.findViewById(R.id.spinner_roadMain);
        // ROADS has two distinct roads, yet the adapter holds three entries, so one entry is not a
        // road.
        assertEquals(3, road.getAdapter().getCount());
        // Picks by text rather than by index, so the test does not depend on where the extra entry
        // sits.
        road.setSelection(position(road, "Taiwan Blvd"));
        // Idling delivers the selection to the listener that fills the start and end spinners.
        ShadowLooper.idleMainLooper();
        Spinner start = main.findViewById(R.id.spinner_roadStart);
        Spinner end = main.findViewById(R.id.spinner_roadEnd);
        assertEquals(3, start.getAdapter().getCount());
        // Position 1 is Harbor Rd, the first real start. The end then follows to Wenxin Rd, the
        // only end for that start, and 615 s gives 615 = 10·60 + 15, shown as "10 min 15 s".
        start.setSelection(1);
        ShadowLooper.idleMainLooper();
        assertEquals("Wenxin Rd", end.getSelectedItem());
        main.findViewById(R.id.button_travelTimeQuery).performClick();
        TextView estimate = main.findViewById(R.id.text_travelEstimateTime);
        // The estimate arrives through the looper, so the test waits for non-empty text before
        // comparing.
        TestApp.waitFor(() -> estimate.getText().length() > 0);
        assertEquals("10 min 15 s", estimate.getText().toString());

        ((Toolbar) main.findViewById(R.id.myToolbar)).getMenu().performIdentifierAction(10240, 0);
        // Menu item 10240 leads to the reminder-setting page. Its arguments carry the road and end
        // chosen on the query page.
        TestApp.waitFor(() -> page(main) instanceof UiTravelTimeRemindSettingFragment);
        assertEquals("Taiwan Blvd", page(main).getArguments().getString("RoadName"));
        assertEquals("Wenxin Rd", page(main).getArguments().getString("RoadEnd"));
    }

    @Test
    public void travelTimeQueryLeftForItsReminderBeforeTheRoadsCameHasThemOnReturn() {
        // Served before the page opens, but the answer only comes back when the looper runs.
        TestApp.serve("https://motoretag.torreria.gov.tw/DataAPI/api/AviValueAPI", ROADS);
        UiMainActivity main = openSettings();
        page(main).getView().findViewById(R.id.relative_travel_time_query).performClick();
        // Runs the transaction at once without idling the looper, so the roads have not arrived
        // yet when the test leaves the page.
        main.getSupportFragmentManager().executePendingTransactions();
        // Keeps the query fragment so the test can later check that going back returns the same
        // instance.
        Fragment query = page(main);
        ((Toolbar) main.findViewById(R.id.myToolbar)).getMenu().performIdentifierAction(10240, 0);
        main.getSupportFragmentManager().executePendingTransactions();
        assertTrue(page(main) instanceof UiTravelTimeRemindSettingFragment);

        // The view of the query fragment, now in the back stack, is still held. The road list
        // fills it while the reminder page is shown.
        Spinner road = query.getView().findViewById(R.id.spinner_roadMain);
        TestApp.waitFor(() -> road.getAdapter() != null);
        // Going back must show the same fragment with its three entries, not an empty rebuilt
        // list.
        main.onBackPressed();
        TestApp.waitFor(() -> page(main) == query);
        assertEquals(3, road.getAdapter().getCount());
    }

    @Test
    public void travelTimeQueryNeedsRoadAndStartAndItsReminderGetsNoPartialRoute() {
        UiMainActivity main = openTravelTimeQuery();
        Spinner road = main.findViewById(R.id.spinner_roadMain);

        // With nothing chosen, the road is checked first. After a road is chosen, the start is
        // checked.
        main.findViewById(R.id.button_travelTimeQuery).performClick();
        assertEquals("Please select a road", ShadowToast.getTextOfLatestToast());
        road.setSelection(position(road, "Wuquan Rd"));
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.button_travelTimeQuery).performClick();
        assertEquals("Please select a start point", ShadowToast.getTextOfLatestToast());

        ((Toolbar) main.findViewById(R.id.myToolbar)).getMenu().performIdentifierAction(10240, 0);
        TestApp.waitFor(() -> page(main) instanceof UiTravelTimeRemindSettingFragment);
        // Wuquan Rd was chosen but no start, so the reminder page gets no road name at all rather
        // than part of a route.
        assertNull(page(main).getArguments().getString("RoadName"));
    }

    @Test
    public void openingChoiceOnTheSettingPageDecidesTheNextStart() {
        UiMainActivity main = openSettings();
        View list = main.findViewById(R.id.image_list_mode);
        View map = main.findViewById(R.id.image_map_mode);
        // With nothing saved, list mode is the chosen opening.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.INVISIBLE, map.getVisibility());

        main.findViewById(R.id.relative_map_mode).performClick();
        assertEquals(View.VISIBLE, map.getVisibility());
        assertEquals(View.INVISIBLE, list.getVisibility());
        // TestApp.launch starts a new splash that reads the saved choice: 1 after choosing the
        // map, 2 after choosing the list.
        assertEquals(1, TestApp.launch().getIntExtra("OpeningType", 0));

        main.findViewById(R.id.relative_list_mode).performClick();
        assertEquals(2, TestApp.launch().getIntExtra("OpeningType", 0));
    }

    @Test
    public void switchesDecideTheNoticePopUpAndTheFeeCheckOfTheNextStart() {
        // Puts the device about 22 m from the served notice (0.0002° of latitude), well inside the
        // notice's 500 m radius.
        standNearTheNotices();
        TestApp.serve(CMS_API, notice(7, "Road works ahead"));
        TestApp.serve("https://tcparking.torreria.gov.tw/TccgParkTow/SmartParkPay/TowQuery",
                "{\"Success\":true,\"Total_Amount\":300,\"Total_Count\":1,\"Detail\":[]}");
        TestApp.write(new File(TestApp.dataFolder(), "firestore.googleapis.com/key/key.json"),
                "{\"key\":\"c2FsdHNhbHRzYWx0c2FsdA==\"}");
        AESUtil.INSTANCE.getKeyFromRemote();
        ShadowLooper.idleMainLooper();
        // One stored vehicle number, so the start has something to check fees for. The served
        // answer reports 300 unpaid.
        FavoriteHelper.getDbInstance("VehicleNumber.db").addVehicleNumData("汽車:ABC1234");

        // Both on (as given): the nearby notice pops up and the unpaid fee shows.
        UiMainActivity main = openSettings();
        // Both dialogs must be on screen: the notice's title and the fee reminder's title.
        TestApp.waitFor(() -> dialogTexts().contains("Road works ahead") && dialogTexts().contains("停車費未繳提醒"));
        Switch notices = main.findViewById(R.id.cb_cms_info);
        Switch fees = main.findViewById(R.id.sw_parking_fee);
        assertTrue(notices.isChecked() && fees.isChecked());

        // Turning both switches off is stored for the next start.
        notices.performClick();
        fees.performClick();
        // A new notice id, so if nothing pops up it cannot be because this notice was already
        // marked as shown.
        TestApp.serve(CMS_API, notice(8, "Bridge closed"));
        // The splash ran BaseActivity's start too: let its own fee check answer before the dialogs are forgotten.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // Forgets the dialogs of the first start, so that dialogTexts sees only those of the next
        // one.
        ShadowDialog.reset();
        TestApp.start();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // With both switches off, the new start shows neither the notice nor the fee dialog.
        assertEquals(Collections.emptyList(), dialogTexts());
    }

    @Test
    public void anEmptyNoticeListMarksNoNoticeAsShown() {
        standNearTheNotices();
        // An empty list: nothing is near, and nothing is to be recorded.
        TestApp.serve(CMS_API, "[]");
        TestApp.start();
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        // The record of shown notice ids stays empty after an empty answer.
        assertEquals("", SettingManager.getHomePageCmsIdArray());
    }

    @Test
    public void cloudRetrieveReplacesEveryReminderTable() {
        // The old rows in the parking and travel-time tables must be gone after the retrieve, not
        // merged with the new ones.
        FavoriteHelper db = FavoriteHelper.getDbInstance("CommonReminding.db");
        db.addCommonRemindingData("OLD", "Old lot", "24.1,120.6", "1", 0L, true, "ParkingReminding");
        db.addTravelTimeData("Old road", "A", "B", "1", 0L, true);
        // The query string is part of the stubbed path, so only the key "abc" gets this answer.
        TestApp.serve("https://motoretag.torreria.gov.tw/DataAPI/api/PeoplePush?key=abc", CLOUD);
        UiMainActivity main = openSettings();

        Dialog dialog = openCloudRetrieve(main, "abc");
        // The toast shows once the answer has been written. Then the dialog must be closed.
        TestApp.waitFor(() -> ShadowToast.showedToast("Settings saved"));
        assertFalse(dialog.isShowing());
        // The helper is fetched again by name before the tables are read.
        db = FavoriteHelper.getDbInstance("CommonReminding.db");
        // Each kind in CLOUD has one row, so each table must hold exactly that one title.
        assertEquals(Collections.singletonList("Lot one"), titles(db.getReminderList("ParkingReminding")));
        assertEquals(Collections.singletonList("Station one"), titles(db.getReminderList("BikeReminding")));
        assertEquals(Collections.singletonList("Taiwan Blvd"), titles(db.getReminderList("TravelTime")));
        assertEquals(Collections.singletonList("Home"), titles(db.getReminderList("RoadReminding")));
        assertEquals("Route 1", db.getBusRemindingList().get(0).ROUTE_NAME);
        assertEquals(1, db.getBusRemindingList().size());
    }

    @Test
    public void cloudRetrieveNeedsAKeyAndShowsItsMessageForAnEmptyAnswer() {
        // This row must survive, because a failed retrieve must not empty the table.
        FavoriteHelper.getDbInstance("CommonReminding.db")
                .addCommonRemindingData("OLD", "Old lot", "24.1,120.6", "1", 0L, true, "ParkingReminding");
        TestApp.serve("https://motoretag.torreria.gov.tw/DataAPI/api/PeoplePush?key=none", "{\"Key\":null}");
        UiMainActivity main = openSettings();

        // An empty key is refused before any request: a toast shows and the dialog stays open for
        // another try.
        Dialog dialog = openCloudRetrieve(main, "");
        assertEquals("Please enter a key", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.edit_cloudRetrieveInput)).setText("none");
        dialog.findViewById(R.id.button_setting).performClick();
        View message = dialog.findViewById(R.id.text_cloudRetrieveMessage);
        // That answer shows the dialog's message line instead of saving, and the dialog stays
        // open.
        TestApp.waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertTrue(dialog.isShowing());
        assertEquals(Collections.singletonList("Old lot"),
                titles(FavoriteHelper.getDbInstance("CommonReminding.db").getReminderList("ParkingReminding")));
    }

    // ------------------------------------------------------------------ helpers

    private static String notice(int id, String title) {
        // Builds a one-element notice list with a 500 m radius at 24.1502, 120.6601, just beside
        // standNearTheNotices. The id is also used in Eventid as "E" plus the id, so two calls
        // with different ids give two distinct notices.
        return "[{\"Radius\":500,\"id\":" + id + ",\"Eventid\":\"E" + id + "\",\"Title\":\"" + title
                + "\",\"Description\":\"Keep left\",\"Lat\":24.1502,\"Long\":120.6601,\"PublicON\":\"\","
                + "\"PublicOFF\":\"\",\"Updatetime\":\"\"}]";
    }

    /**
     * Sets the GPS last known location, which the notice check then measures against.
     */
    private static void standNearTheNotices() {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(24.15);
        here.setLongitude(120.66);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Opens the cloud-retrieve dialog, enters key and taps OK; returns the dialog. */
    private static Dialog openCloudRetrieve(UiMainActivity main, String key) {
        // The dialog is taken as the latest one shown, so no other dialog may open between the tap
        // and this line.
        main.findViewById(R.id.button_cloudDownload).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_cloudRetrieveInput)).setText(key);
        dialog.findViewById(R.id.button_setting).performClick();
        return dialog;
    }

    /**
     * Reduces reminders to their titles, so a whole table can be compared with one list equality.
     */
    private static List<String> titles(List<Reminder> reminders) {
        List<String> titles = new ArrayList<>();
        for (Reminder reminder : reminders) {
            titles.add(reminder.getTitle());
        }
        return titles;
    }

    /** The texts of the dialogs on screen. */
    private static List<String> dialogTexts() {
        // getShownDialogs also keeps dialogs that were dismissed, so only those still showing are
        // read.
        List<String> texts = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                collectTexts(dialog.getWindow().getDecorView(), texts);
            }
        }
        return texts;
    }

    /**
     * Depth-first over the view tree. Buttons and edit fields are TextViews too, so their texts
     * are collected as well.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Starts the app on the home menu and taps its settings entry.
     */
    private static UiMainActivity openSettings() {
        UiMainActivity main = TestApp.start();
        Fragment menu = main.getSupportFragmentManager().findFragmentById(R.id.container_menu);
        menu.getView().findViewById(R.id.tvSetting).performClick();
        TestApp.waitFor(() -> page(main) instanceof UiSettingFragment);
        return main;
    }

    /**
     * Failing with the missing text is clearer than passing -1 to setSelection.
     */
    private static int position(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (item.equals(spinner.getAdapter().getItem(i))) {
                return i;
            }
        }
        throw new AssertionError(item + " not offered");
    }

    /**
     * The fragment in the content container, which each navigation replaces.
     */
    private static Fragment page(UiMainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container_content);
    }

    /** Settings → travel-time query, with its road pairs loaded. */
    private UiMainActivity openTravelTimeQuery() {
        // Served before the app starts, so the query page's request finds its answer.
        TestApp.serve("https://motoretag.torreria.gov.tw/DataAPI/api/AviValueAPI", ROADS);
        UiMainActivity main = openSettings();
        page(main).getView().findViewById(R.id.relative_travel_time_query).performClick();
        TestApp.waitFor(() -> page(main) instanceof UiTravelTimeQueryFragment);
        Spinner road = main.findViewById(R.id.spinner_roadMain);
        TestApp.waitFor(() -> road.getAdapter() != null);
        return main;
    }
}
