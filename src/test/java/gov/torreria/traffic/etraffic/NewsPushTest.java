/*
 * Drives the news screen, Firebase push handling and the launcher badge through Robolectric, with
 * TestApp serving the six-item NEWS list and resetting data before each test. Each test either
 * starts an activity or hands an FCM RECEIVE intent to the messaging service. It then reads back
 * the pages shown, the posted notifications and the badge broadcasts that the shadow application
 * recorded. openNews and page find the news fragments in the activity's containers, and badge
 * scans all broadcasts so the latest BADGE_COUNT_UPDATE wins. Read state is kept through
 * SettingManager, which tests may seed before starting the app.
 */
package gov.torreria.traffic.etraffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import gov.torreria.traffic.etraffic.push.MyFirebaseMessagingService;
import gov.torreria.traffic.etraffic.ui.UiMainActivity;
import gov.torreria.traffic.etraffic.ui.UiStartupActivity;
import gov.torreria.traffic.etraffic.ui.fragments.news.UiNewsDetailsFragment;
import gov.torreria.traffic.etraffic.ui.fragments.news.UiNewsMainFragment;
import gov.torreria.traffic.etraffic.utilities.SettingManager;

/** News, push messages and the launcher badge. */
@RunWith(RobolectricTestRunner.class)
public class NewsPushTest {

    /** Tab 0: ids 1, 3; tab 1: id 2; tab 2: ids 4, 5, 6. */
    private static final String NEWS = "["
            + item("1", "市府公告", "City notice") + "," + item("2", "最新消息", "Latest item") + ","
            + item("3", "公告訊息", "Road works notice") + "," + item("4", "警廣訊息", "Radio one") + ","
            + item("5", "平台事件", "Platform event") + "," + item("6", "警廣訊息", "Radio two") + "]";

    /**
     * The Robolectric application of the current test; the package manager, broadcasts and system
     * services are read through its shadows.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Each test starts from reset data, and the news API URL answers with NEWS.
        TestApp.resetData();
        TestApp.serve("https://motoretag.torreria.gov.tw/DataAPI/api/PoliceBroadcastAPI", NEWS);
        // A launcher on the device that takes the default badge broadcast (ShortcutBadger's DefaultBadger).
        ComponentName launcher = new ComponentName("test.launcher", "test.launcher.BadgeReceiver");
        // The receiver plus a filter on BADGE_COUNT_UPDATE give the device a component that
        // answers badge broadcasts; addReceiverIfNotPresent avoids adding it twice.
        shadowOf(app.getPackageManager()).addReceiverIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForReceiver(launcher,
                new IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"));
    }

    @Test
    public void newsPageShowsThreeTabsByRoadTypeAndOpensTheDetail() {
        UiMainActivity main = TestApp.start();
        List<RecyclerView> lists = openNews(main);

        TabLayout tabs = main.findViewById(R.id.tab_news);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Latest news", tabs.getTabAt(1).getText().toString());
        // Row counts follow the grouping by RoadType: 2 in tab 0, 1 in tab 1 and 3 in tab 2.
        assertEquals(2, lists.get(0).getAdapter().getItemCount());
        assertEquals(1, lists.get(1).getAdapter().getItemCount());
        assertEquals(3, lists.get(2).getAdapter().getItemCount());

        // Row 1 of tab 0 is id 3, the second of ids 1 and 3, so the detail must show that item's
        // comment and road type.
        lists.get(0).getChildAt(1).performClick();
        TestApp.waitFor(() -> page(main) instanceof UiNewsDetailsFragment);
        assertEquals("Road works notice", text(page(main), R.id.text_comment));
        assertEquals("公告訊息", text(page(main), R.id.text_road_type));
    }

    @Test
    public void readStateIsKeptPerItemAndTheBadgeFollowsTheUnreadCount() {
        // Marking id 4 read before start leaves tab 2 with one read row (row 0) and two unread
        // rows (ids 5 and 6).
        SettingManager.setNewsHasBeenRead("4");
        UiMainActivity main = TestApp.start();
        RecyclerView radio = openNews(main).get(2);
        // The last tab built sets the count: ids 5 and 6 are unread there.
        assertEquals(2, SettingManager.getNewsUnreadCount());
        // badge() takes the latest broadcast count, which must equal the stored unread count of 2.
        assertEquals(2, badge());
        // Row 0 is id 4 and draws white; row 1 is id 5 and keeps the unread background.
        assertTrue(shownRead(radio, 0));
        assertFalse(shownRead(radio, 1));

        // Opening id 5 lowers the count from 2 to 1, and the badge follows.
        radio.getChildAt(1).performClick();
        TestApp.waitFor(() -> page(main) instanceof UiNewsDetailsFragment);
        assertEquals(1, SettingManager.getNewsUnreadCount());
        assertEquals(1, badge());

        // Back on the list, the row of id 5 now shows as read.
        main.onBackPressed();
        TestApp.waitFor(() -> page(main) instanceof UiNewsMainFragment);
        assertTrue(shownRead(radio, 1));
        // Opening an item that is already read must leave the count at 1, so read state is counted
        // per item and not per open.
        radio.getChildAt(1).performClick();
        TestApp.waitFor(() -> page(main) instanceof UiNewsDetailsFragment);
        assertEquals(1, SettingManager.getNewsUnreadCount());
    }

    @Test
    public void pushMessageShowsTheNewsNotificationRaisesTheBadgeAndItsTapOpensNews() {
        // The collapse key is this app's package name, the case the last test contrasts with
        // another app's key.
        deliver(message("0:1", app.getPackageName()));

        Notification notification = notifications().get(0);
        assertEquals("ChannelNews", notification.getChannelId());
        // The title and text come from the message's title and message extras.
        assertEquals("Road closed", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Main road closed tonight", notification.extras.getString(Notification.EXTRA_TEXT));
        // One push after reset lifts the badge to 1.
        assertEquals(1, badge());

        // Starting main with the intent saved in the notification's PendingIntent acts as the tap;
        // openNews then asserts that the three-tab news page is reached.
        UiMainActivity main = TestApp.startMain(shadowOf(notification.contentIntent).getSavedIntent());
        openNews(main);
    }

    @Test
    public void newsNotificationTappedWhileTheHomeMenuShowsOpensTheNews() {
        UiMainActivity main = TestApp.start();
        // The menu fragment must be resumed so that the tap arrives while the home menu is
        // showing.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_menu).isResumed());
        deliver(message("0:5", app.getPackageName()));

        // The running singleTask activity gets the tap as a new intent, then the focus back from the notification shade.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main,
                shadowOf(notifications().get(0).contentIntent).getSavedIntent());
        main.onWindowFocusChanged(true);
        // No menu tap happens here, so the news page must come from the new intent alone.
        TestApp.waitFor(() -> page(main) instanceof UiNewsMainFragment);
    }

    @Test
    public void firstLaunchClearsTheBadgeAndLaterLaunchesLeaveIt() {
        deliver(message("0:4", app.getPackageName()));
        assertEquals(1, badge());

        // The first launch after the push broadcasts a badge count of 0.
        TestApp.launch();
        assertEquals(0, badge());
        // Sampling the broadcast count shows that the second launch sends no broadcast at all, not
        // merely another 0.
        int broadcasts = shadowOf(app).getBroadcastIntents().size();
        TestApp.launch();
        assertEquals(broadcasts, shadowOf(app).getBroadcastIntents().size());
    }

    @Test
    public void onlyAMessagingNotificationOfThisAppOpensTheNewsThroughTheLauncher() {
        // In the background FCM shows the notification itself; its tap carries the message's extras.
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // With no running processes listed the app has no foreground process, so delivery takes
        // the background path.
        shadowOf(activityManager).setProcesses(Collections.emptyList());
        Intent fcm = message("0:2", app.getPackageName());
        // gcm.n.e together with gcm.n.title and gcm.n.body is the notification-message form that
        // FCM displays itself.
        fcm.putExtra("gcm.n.e", "1");
        fcm.putExtra("gcm.n.title", "Road closed");
        fcm.putExtra("gcm.n.body", "Main road closed tonight");
        deliver(fcm);
        Intent tap = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        // The tap targets the startup activity, which must pass OpeningType 3 on to the activity
        // it starts.
        assertEquals(UiStartupActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(3, openingTypeAfterSplash(tap));

        // Another app's collapse key, or this app's key without a message id, both give 2 rather
        // than 3.
        assertEquals(2, openingTypeAfterSplash(launchIntent("com.other.app", "0:3")));
        assertEquals(2, openingTypeAfterSplash(launchIntent(app.getPackageName(), null)));
    }

    // ------------------------------------------------------------------ helpers

    private static String item(String id, String roadType, String comment) {
        // Every item has an empty Position and the same UpdateTime, so items differ only in ID,
        // RoadType and Comment.
        return "{\"ID\":\"" + id + "\",\"RoadType\":\"" + roadType + "\",\"Position\":\"\",\"Comment\":\"" + comment
                + "\",\"UpdateTime\":\"2024-05-01 08:00\"}";
    }

    /**
     * A message as FCM hands it to the app: message id, collapse key, sender and the data keys. FCM drops a message id
     * it has seen in this process, so each test uses its own.
     */
    private static Intent message(String messageId, String collapseKey) {
        Intent fcm = new Intent("com.google.android.c2dm.intent.RECEIVE");
        fcm.putExtra("google.message_id", messageId);
        fcm.putExtra("collapse_key", collapseKey);
        fcm.putExtra("from", "1234567890");
        // title and message are data keys; the first push test expects them as the notification's
        // title and text.
        fcm.putExtra("title", "Road closed");
        fcm.putExtra("message", "Main road closed tonight");
        return fcm;
    }

    private static void deliver(Intent fcm) {
        // A fresh service is built and created for each delivery and handles the intent at once;
        // idling the main looper lets anything it posted to the main thread run before the checks.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().handleIntent(fcm);
        ShadowLooper.idleMainLooper();
    }

    private List<Notification> notifications() {
        // Robolectric starts each test with no notifications, so tests read index 0 after their
        // single delivery.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The count of the last badge broadcast, -1 if none. */
    private int badge() {
        int count = -1;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("android.intent.action.BADGE_COUNT_UPDATE".equals(intent.getAction())) {
                // A matching broadcast without badge_count also yields -1.
                count = intent.getIntExtra("badge_count", -1);
            }
        }
        return count;
    }

    private Intent launchIntent(String collapseKey, String messageId) {
        // The home screen's launch intent for this package with FCM-style extras added; a null
        // messageId is stored as a null string extra.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Bundle extras = new Bundle();
        extras.putString("collapse_key", collapseKey);
        extras.putString("google.message_id", messageId);
        return launch.putExtras(extras);
    }

    private static int openingTypeAfterSplash(Intent intent) {
        // setup runs the activity to resumed; 600 ms of main-looper time lets a delayed start of
        // the next activity fire, and OpeningType is read from it, 0 if absent.
        UiStartupActivity splash = Robolectric.buildActivity(UiStartupActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        return shadowOf(splash).getNextStartedActivity().getIntExtra("OpeningType", 0);
    }

    /** Taps the bottom bar's news entry if the menu shows, waits for the news and returns the three tabs' lists. */
    private static List<RecyclerView> openNews(UiMainActivity main) {
        Fragment menu = main.getSupportFragmentManager().findFragmentById(R.id.container_menu);
        // When the menu fragment has no view the tap is skipped, and the page must come up from
        // the intent the activity was started with.
        if (menu != null && menu.getView() != null) {
            menu.getView().findViewById(R.id.tvBottomNews).performClick();
        }
        TestApp.waitFor(() -> main.findViewById(R.id.pager_news) != null
                && ((ViewPager) main.findViewById(R.id.pager_news)).getAdapter() != null);
        // Idling after the pager's adapter appears lets the tab fragments create their views
        // before their lists are collected.
        ShadowLooper.idleMainLooper();
        List<RecyclerView> lists = new ArrayList<>();
        // Fragments are taken in fragment-manager order, which the tests treat as tabs 0, 1 and 2.
        for (Fragment tab : page(main).getChildFragmentManager().getFragments()) {
            lists.add(tab.getView().findViewById(R.id.recycler_news));
        }
        assertTrue(page(main) instanceof UiNewsMainFragment);
        assertEquals(3, lists.size());
        return lists;
    }

    private static Fragment page(UiMainActivity main) {
        // The fragment in the content container is the page shown; tests poll it to see the list
        // and detail pages switch.
        return main.getSupportFragmentManager().findFragmentById(R.id.container_content);
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /** Whether a row shows as read (white background; unread rows are news_divider). */
    private boolean shownRead(RecyclerView list, int row) {
        // The background is cast to ColorDrawable and compared with the white resource; any other
        // colour counts as unread.
        int color = ((ColorDrawable) list.getChildAt(row).getBackground()).getColor();
        return color == ContextCompat.getColor(app, R.color.md_white_1000);
    }
}
