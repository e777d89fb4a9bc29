/*
 * Robolectric tests cover the app's reminders end to end: each test opens a setting page through
 * the main activity (bike station, bus stop, road pin, travel-time road or parking lot), switches
 * it on, and checks the alarms AlarmManager holds, one per chosen weekday, each identified by an
 * intent category of reminder id plus Calendar day. fire plays a device alarm by removing it and
 * broadcasting a copy of its intent. runWork then runs the job the receiver enqueued through
 * CommonRemindService.onHandleWork, so fire must come first. Bus reminders instead start
 * BusRemindService, which the tests build by hand and watch until it stops itself. Setup clears
 * JobIntentService's static enqueuer map and turns on real spinner selection for each test.
 */
package gov.torreria.traffic.etraffic.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.JobIntentService;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.TestApp;
import gov.torreria.traffic.etraffic.model.items.ItemsBikeInfo;
import gov.torreria.traffic.etraffic.model.items.ItemsBusRemindService;
import gov.torreria.traffic.etraffic.model.items.ItemsParkingInfo;
import gov.torreria.traffic.etraffic.service.BusRemindService;
import gov.torreria.traffic.etraffic.service.CommonRemindService;
import gov.torreria.traffic.etraffic.ui.UiMainActivity;
import gov.torreria.traffic.etraffic.ui.UiNotifyActivity;
import gov.torreria.traffic.etraffic.ui.fragments.bus.UiBusRealTimeMainPage;
import gov.torreria.traffic.etraffic.ui.fragments.reminder.UiBikeRemindSettingFragment;
import gov.torreria.traffic.etraffic.ui.fragments.reminder.UiBusRemindSettingFragment;
import gov.torreria.traffic.etraffic.ui.fragments.reminder.UiRoadRemindSettingFragment;
import gov.torreria.traffic.etraffic.ui.fragments.reminder.UiTravelTimeRemindSettingFragment;
import gov.torreria.traffic.etraffic.utilities.RemindingHelper;

/**
 * DevicePendingIntent makes each PendingIntent keep its own copy of the intent, so the alarms for
 * different weekdays keep distinct categories that alarmFor can tell apart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DevicePendingIntent.class)
public class ReminderJobsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestApp.resetData();
        // JobIntentService keeps each service's enqueuer, and with it the JobScheduler of the app it first met, in
        // a static map; every test has a new app.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        // The field is private, so it is opened by reflection; with the map emptied, the next
        // enqueue builds an enqueuer for this test's app instead of reusing one bound to an
        // earlier app.
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
        // A spinner tells its listener of a new selection only, as on a device (the travel-time page mirrors
        // its start and end spinners into each other).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void tearDown() {
        // Clears the property so it does not carry over into tests of other classes run in the
        // same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void bikeReminderFromTheMapPostsAvailabilityAtTheAlarm() throws Exception {
        UiMainActivity main = TestApp.start();
        // Opens the setting page for bike station 500101, as the map's add-reminder button would;
        // Monday plus the switch then arm one alarm, whose time is not checked (-1).
        main.onAddRemindButtonClick(new ItemsBikeInfo("500101", "Station A", "Road 1", 3, 7, "", "", "", "", ""));
        idle();
        Fragment page = page(main);
        assertTrue(page instanceof UiBikeRemindSettingFragment);
        page.getView().findViewById(R.id.text_monday).performClick();
        page.getView().findViewById(R.id.switch_reminding).performClick();
        idle();

        assertAlarmsOn(-1, -1, Calendar.MONDAY);

        TestApp.serve("https://motoretag.torreria.gov.tw/DataAPI/api/YoubikeAPI/500101",
                "{\"ID\":\"500101\",\"CName\":\"Station A\",\"EName\":\"\",\"CAddress\":\"Road 1\",\"EAddress\":\"\","
                        + "\"CArea\":\"\",\"EArea\":\"\",\"AvailableCNT\":4,\"EmpCNT\":6,\"UpdateTime\":\"08:00\"}");
        // The Monday alarm's category is the station id followed by Calendar.MONDAY (2), so 500101
        // with 2 gives 5001012; the served station data must then be posted as notification 11.
        runWork(fire(alarmFor("5001012")));
        TestApp.waitFor(() -> notification(11) != null);
        // The job also starts the notify dialog; building the activity from that intent must show
        // the station name as its title.
        Intent dialog = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UiNotifyActivity.class.getName(), dialog.getComponent().getClassName());
        UiNotifyActivity notify = Robolectric.buildActivity(UiNotifyActivity.class, dialog).setup().get();
        assertEquals("Station A", ((TextView) notify.findViewById(R.id.text_notifyTitle)).getText().toString());
    }

    @Test
    public void noticeDialogWithoutATypeClosesItself() {
        // Started with no extras, the notify activity must already be finishing once setup
        // returns.
        assertTrue(Robolectric.buildActivity(UiNotifyActivity.class).setup().get().isFinishing());
    }

    @Test
    public void busReminderFromAStopRowNotifiesWhenTheBusIsNear() {
        UiMainActivity main = TestApp.start();
        // Opens the real-time page of route R300; the stop row click then brings up an action
        // sheet whose second item (index 1) leads to the bus setting page.
        main.goToFragmentWithSlide(UiBusRealTimeMainPage.newInstance("R300", "300", "Harbour", "Station", null, ""), "BackBus");
        idle();
        ((UiBusRealTimeMainPage) page(main)).onStopRowClick("Stop A", "S1", 3);
        sheetItem(1);
        Fragment setting = page(main);
        assertTrue(setting instanceof UiBusRemindSettingFragment);
        // No days: the service starts at once.
        setting.getView().findViewById(R.id.switch_reminding).performClick();
        idle();
        // With no weekday chosen, nothing is scheduled: the switch starts BusRemindService
        // directly, and this is its start intent.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BusRemindService.class.getName(), start.getComponent().getClassName());

        // Route R300 direction 0 lists S0 and the reminded stop S1, whose bus has plate KKA-001
        // and an estimate of 60; the service must post notification 10 naming that plate and then
        // stop itself.
        TestApp.serve("https://bus-api.example/DataAPI/api/BusRouteAPI/R300/0?lang=en",
                "{\"Stops\":[" + stop("S0", "Stop 0", "", 60) + "," + stop("S1", "Stop A", "KKA-001", 60) + "]}");
        BusRemindService service = Robolectric.buildService(BusRemindService.class, start).create().startCommand(0, 1).get();
        TestApp.waitFor(() -> notification(10) != null);
        assertTrue(notification(10).extras.getString(Notification.EXTRA_TEXT).contains("KKA-001"));
        assertTrue(shadowOf(service).isStoppedBySelf());

        // The one-shot reminder is listed, switched off now that it has rung.
        View row = listRow(main, R.id.relative_bus_remind);
        assertTrue(((TextView) row.findViewById(R.id.text_busStopName)).getText().toString().contains("Stop A"));
        assertFalse(((CompoundButton) row.findViewById(R.id.switch_reminding)).isChecked());
    }

    @Test
    public void roadReminderFromTheMapPinPostsItsTagAtTheAlarm() throws Exception {
        UiMainActivity main = TestApp.start();
        // A map pin at 24.15, 120.68 opens the road setting page; a tag plus Friday give exactly
        // one alarm, so get(0) is that alarm.
        main.onRoadRemindClick(new LatLng(24.15, 120.68));
        idle();
        Fragment page = page(main);
        assertTrue(page instanceof UiRoadRemindSettingFragment);
        ((EditText) page.getView().findViewById(R.id.edit_remindTag)).setText("School gate");
        page.getView().findViewById(R.id.text_friday).performClick();
        page.getView().findViewById(R.id.switch_reminding).performClick();
        idle();

        runWork(fire(alarms().getScheduledAlarms().get(0)));
        // Read straight after runWork with no waitFor, so the road notification (id 13) must be
        // posted within onHandleWork itself; its text is the tag.
        Notification road = notification(13);
        assertEquals("School gate", road.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void travelTimeReminderFromTheListPostsTheTravelTimeAtTheAlarm() throws Exception {
        // One road is served, and the main-road spinner is awaited until it holds two entries,
        // which shows the page has taken in that road list.
        TestApp.serve("https://motoretag.torreria.gov.tw/DataAPI/api/AviValueAPI",
                "[{\"road\":\"Taiwan Blvd\",\"startroute\":\"Park\",\"endroute\":\"Harbour\",\"traveltime\":600}]");
        UiMainActivity main = TestApp.start();
        // Opens the travel-time reminder list from Settings; after toolbar option 10240 the test
        // waits for the setting page.
        openSettingsEntry(main, R.id.relative_travel_time_remind);
        menu(main, 10240);
        TestApp.waitFor(() -> page(main) instanceof UiTravelTimeRemindSettingFragment
                && ((Spinner) page(main).getView().findViewById(R.id.spinner_roadMain)).getCount() == 2);
        View view = page(main).getView();
        ((Spinner) view.findViewById(R.id.spinner_roadMain)).setSelection(1);
        // Idling after each selection lets the spinner's listener run before the next spinner is
        // set; under the property set in setup, that listener fires only on a real change.
        idle();
        ((Spinner) view.findViewById(R.id.spinner_roadStart)).setSelection(1);
        idle();
        view.findViewById(R.id.text_tuesday).performClick();
        view.findViewById(R.id.switch_reminding).performClick();
        idle();

        runWork(fire(alarms().getScheduledAlarms().get(0)));
        TestApp.waitFor(() -> notification(14) != null);
        Intent dialog = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The dialog intent for a travel-time reminder carries NotifyType 400, where the parking
        // lot one carries 200.
        assertEquals(400, dialog.getIntExtra("NotifyType", 0));
        UiNotifyActivity notify = Robolectric.buildActivity(UiNotifyActivity.class, dialog).setup().get();
        // The served travel time of 600 must appear in the minutes format as 10 and 0.
        assertEquals(main.getString(R.string.travel_time_minutes_format, 10, 0), ((TextView) notify.findViewById(R.id.text_notifySnippet_2)).getText().toString());
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void busReminderNeedsBothTimesWithDaysDaysWithTimesAndAnEndAfterTheStart() {
        UiMainActivity main = TestApp.start();
        // Opens the bus setting page for stop S1 of route R300 directly; each refused switch press
        // is checked by assertRefused, which also needs the switch to stay off.
        main.goToFragment(UiBusRemindSettingFragment.newInstance("R300", "300 Harbour - Station", "Stop A", "S1", 0), false, "BackBus");
        idle();
        View view = page(main).getView();
        CompoundButton on = view.findViewById(R.id.switch_reminding);

        // The checks run in this order: days set but no start time, then no end time, then an end
        // before the start, then times but no days.
        view.findViewById(R.id.text_monday).performClick();
        on.performClick();
        assertRefused(on, R.string.bus_require_start_time);
        pickTime(view.findViewById(R.id.selector_remindingStartTime), 7, 0);
        on.performClick();
        assertRefused(on, R.string.bus_require_end_time);
        // An end of 6:30 before the 7:00 start is rejected when picked: the toast shows and the
        // end field is left empty.
        pickTime(view.findViewById(R.id.selector_remindingEndTime), 6, 30);
        assertEquals(context.getString(R.string.require_later_than_start), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) view.findViewById(R.id.selector_remindingEndTime)).getText().toString());
        pickTime(view.findViewById(R.id.selector_remindingEndTime), 8, 0);
        // Unticks Monday, so the next press fails on days; none of the refused presses may leave
        // an alarm behind.
        view.findViewById(R.id.text_monday).performClick();
        on.performClick();
        assertRefused(on, R.string.require_days);
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        view.findViewById(R.id.text_monday).performClick();
        on.performClick();
        idle();
        assertTrue(on.isChecked());
        // With Monday on again, the alarm is set for Monday at the start time, 7:00.
        assertAlarmsOn(7, 0, Calendar.MONDAY);
        // At the alarm the service starts with the stop.
        fire(alarmFor("S12"));
        // The category fired is stop S1 plus Calendar.MONDAY (2). Unlike the other reminders, no
        // job is run here; the bus alarm's broadcast leads to a started service, whose intent is
        // read instead.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        ItemsBusRemindService item = start.getBundleExtra("data").getParcelable("BusRemindInServiceItem");
        assertEquals("S1", item.STOP_ID);
    }

    @Test
    public void bikeRoadAndTravelTimePagesRefuseIncompleteReminders() {
        // Each page must refuse a switch press while a required field is missing and leave no
        // alarm: bike without days; road without a tag, then without days; travel time without a
        // main road, then without a start road.
        TestApp.serve("https://motoretag.torreria.gov.tw/DataAPI/api/AviValueAPI",
                "[{\"road\":\"Taiwan Blvd\",\"startroute\":\"Park\",\"endroute\":\"Harbour\",\"traveltime\":600}]");
        UiMainActivity main = TestApp.start();
        main.onAddRemindButtonClick(new ItemsBikeInfo("500101", "Station A", "Road 1", 3, 7, "", "", "", "", ""));
        idle();
        CompoundButton on = page(main).getView().findViewById(R.id.switch_reminding);
        on.performClick();
        assertRefused(on, R.string.require_days);

        main.onRoadRemindClick(new LatLng(24.15, 120.68));
        idle();
        View road = page(main).getView();
        on = road.findViewById(R.id.switch_reminding);
        // Friday is ticked first so that only the tag is missing; ticking it again after the tag
        // is set unticks it, leaving only the days missing.
        road.findViewById(R.id.text_friday).performClick();
        on.performClick();
        assertRefused(on, R.string.road_remind_required_tag);
        ((EditText) road.findViewById(R.id.edit_remindTag)).setText("School gate");
        road.findViewById(R.id.text_friday).performClick();
        on.performClick();
        assertRefused(on, R.string.require_days);

        openSettingsEntry(main, R.id.relative_travel_time_remind);
        menu(main, 10240);
        TestApp.waitFor(() -> page(main) instanceof UiTravelTimeRemindSettingFragment
                && ((Spinner) page(main).getView().findViewById(R.id.spinner_roadMain)).getCount() == 2);
        View travel = page(main).getView();
        on = travel.findViewById(R.id.switch_reminding);
        travel.findViewById(R.id.text_tuesday).performClick();
        on.performClick();
        assertRefused(on, R.string.travel_time_require_main_road);
        ((Spinner) travel.findViewById(R.id.spinner_roadMain)).setSelection(1);
        idle();
        on.performClick();
        assertRefused(on, R.string.travel_time_require_road_start);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void todaysWeekdayAtAnHourAlreadyPastRingsNextWeek() {
        // Picks 00:00 on today's weekday; midnight today has already passed, so the alarm must
        // land on a later week's day, which the future trigger time checks.
        UiMainActivity main = TestApp.start();
        View view = openLotSevenReminder(main);
        pickTime(view.findViewById(R.id.selector_remindingTime), 0, 0);
        int[] days = {R.id.text_sunday, R.id.text_monday, R.id.text_tuesday, R.id.text_wednesday, R.id.text_thursday,
                R.id.text_friday, R.id.text_saturday};
        // The days array follows Calendar order from SUNDAY = 1, so DAY_OF_WEEK - 1 is the index:
        // Sunday gives 0 and Saturday (7) gives 6.
        view.findViewById(days[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1]).performClick();
        view.findViewById(R.id.switch_reminding).performClick();
        idle();
        // getNextScheduledAlarm also removes the alarm from the shadow's list.
        assertTrue(alarms().getNextScheduledAlarm().triggerAtTime > System.currentTimeMillis());
    }

    @Test
    public void eachChosenWeekdayGetsAnAlarmAndTheOneThatRangIsArmedForNextWeek() throws Exception {
        UiMainActivity main = TestApp.start();
        // Lot P7 with Monday and Wednesday at 7:30 gives two alarms, with categories P7 + 2 = P72
        // and P7 + 4 = P74.
        View view = openLotSevenReminder(main);
        pickTime(view.findViewById(R.id.selector_remindingTime), 7, 30);
        view.findViewById(R.id.text_monday).performClick();
        view.findViewById(R.id.text_wednesday).performClick();
        view.findViewById(R.id.switch_reminding).performClick();
        idle();
        assertAlarmsOn(7, 30, Calendar.MONDAY, Calendar.WEDNESDAY);

        ScheduledAlarm monday = alarmFor("P72");
        long wednesday = alarmFor("P74").triggerAtTime;
        // The lot data has AvailableMotor -1 against TotalMotor 50, which the dialog extra must
        // show as 50 and "- -".
        TestApp.serve("https://motoretag.torreria.gov.tw/DataAPI/api/ParkingAPIV2/P7", "{\"ID\":\"P7\",\"CName\":\"Lot 7\","
                + "\"CAddress\":\"Road 7\",\"Tel\":\"\",\"ServiceTime\":\"\",\"PayEX\":\"\",\"TotalCar\":100,\"AvailableCar\":12,"
                + "\"TotalMotor\":50,\"AvailableMotor\":-1,\"EvTotal\":4,\"AvailableEv\":1,\"Description\":\"\",\"Updatetime\":\"07:29\","
                + "\"AlertMessage\":\"\",\"AvailableCarRGB\":\"\",\"AvailableMotorRGB\":\"\",\"EvRGB\":\"\",\"ShowVauleCar\":1,"
                + "\"ShowVauleMotor\":1,\"EVChargingRate\":\"\",\"ChargingSpec\":\"\"}");
        // Taken before firing, so the re-armed Monday alarm can be checked to be at least seven
        // days after this moment.
        long rang = System.currentTimeMillis();
        runWork(fire(monday));
        TestApp.waitFor(() -> notification(12) != null);
        Intent dialog = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(200, dialog.getIntExtra("NotifyType", 0));
        assertEquals(context.getString(R.string.parking_lot_moto_space_info, 50, "- -"), dialog.getStringExtra("NotifyMotoSpaceInfo"));

        // Monday's alarm (lot P7, day 2) is armed a week after it rang, with its data; Wednesday keeps its alarm.
        assertEquals(2, alarms().getScheduledAlarms().size());
        // The re-armed alarm is found again by the same category P72, and its saved intent must
        // still carry the lot id in its data bundle.
        ScheduledAlarm next = alarmFor("P72");
        assertTrue(next.triggerAtTime >= rang + TimeUnit.DAYS.toMillis(7));
        assertEquals("P7", shadowOf(next.operation).getSavedIntent().getBundleExtra("data").getString("ParkingLotID"));
        assertEquals(wednesday, alarmFor("P74").triggerAtTime);

        // Switching it off in the list cancels both, the re-armed one too.
        ((CompoundButton) listRow(main, R.id.relative_park_remind).findViewById(R.id.switch_reminding)).performClick();
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void busServicePollsEveryReminderDropsEachOnceRungOrPastItsEndAndStops() throws Exception {
        // R1 direction 0 has stop S1 with plate KKA-001 at 120; R2 direction 1 has stop S2 with no
        // plate at 0.
        TestApp.serve("https://bus-api.example/DataAPI/api/BusRouteAPI/R1/0?lang=en", "{\"Stops\":[" + stop("S1", "Stop A", "KKA-001", 120) + "]}");
        TestApp.serve("https://bus-api.example/DataAPI/api/BusRouteAPI/R2/1?lang=en", "{\"Stops\":[" + stop("S2", "Stop B", "", 0) + "]}");
        // The first reminder starts the service, which the test builds from that start intent and
        // runs.
        RemindingHelper.startBusRemindingService("R1", 0, "S1", 2, -1);
        BusRemindService service = Robolectric.buildService(BusRemindService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1).get();
        // While it runs, a second reminder, whose end has passed, reaches it by broadcast.
        listAsRunning(BusRemindService.class);
        // Parsing only a time gives a moment on the epoch day, so this reminder's end is already
        // past when it arrives.
        RemindingHelper.startBusRemindingService("R2", 1, "S2", 2, new SimpleDateFormat("HH:mm", Locale.TAIWAN).parse("00:00").getTime());

        // The service must stop on its own once both reminders are gone, having posted
        // notification 10 for Stop A.
        TestApp.waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertTrue(notification(10).extras.getString(Notification.EXTRA_TEXT).contains("Stop A"));
    }

    @Test
    public void switchingABusReminderOffInTheListDropsItFromTheRunningService() {
        UiMainActivity main = TestApp.start();
        main.goToFragment(UiBusRemindSettingFragment.newInstance("R300", "300 Harbour - Station", "Stop A", "S1", 0), false, "BackBus");
        idle();
        page(main).getView().findViewById(R.id.switch_reminding).performClick();
        idle();
        // With no days chosen, the setting page's switch started the service; the test builds it
        // from that intent.
        BusRemindService service = Robolectric.buildService(BusRemindService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1).get();
        // Listed as running so that switching the reminder off in the list reaches the service,
        // which must then stop itself.
        listAsRunning(BusRemindService.class);

        ((CompoundButton) listRow(main, R.id.relative_bus_remind).findViewById(R.id.switch_reminding)).performClick();
        idle();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void bootCompletedArmsTheRemindersThatAreOnAgain() {
        UiMainActivity main = TestApp.start();
        // Arms the bike reminder for Monday and Thursday; the road page gets a tag and Friday, but
        // its switch is never pressed.
        main.onAddRemindButtonClick(new ItemsBikeInfo("500101", "Station A", "Road 1", 3, 7, "", "", "", "", ""));
        idle();
        View bike = page(main).getView();
        bike.findViewById(R.id.text_monday).performClick();
        bike.findViewById(R.id.text_thursday).performClick();
        bike.findViewById(R.id.switch_reminding).performClick();
        main.onRoadRemindClick(new LatLng(24.15, 120.68));
        idle();
        View road = page(main).getView();
        ((EditText) road.findViewById(R.id.edit_remindTag)).setText("School gate");
        road.findViewById(R.id.text_friday).performClick();
        // After toolbar option 14208, exactly two alarms are expected, matching the bike's two
        // days.
        menu(main, 14208);
        idle();
        assertEquals(2, alarms().getScheduledAlarms().size());

        // getNextScheduledAlarm removes the alarm it returns, so the empty loop drains the
        // schedule, as a reboot would.
        while (alarms().getNextScheduledAlarm() != null) {
            // a reboot drops every alarm
        }
        // The boot broadcast must set again only the reminders that are on, namely the bike's
        // Monday and Thursday, with the station id still in the alarm's data bundle.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();
        assertAlarmsOn(-1, -1, Calendar.MONDAY, Calendar.THURSDAY);
        assertEquals("500101", shadowOf(alarmFor("5001012").operation).getSavedIntent().getBundleExtra("data").getString("iBikeStationID"));
    }

    // ---------------------------------------------------------------- helpers

    private static void idle() {
        // Runs main-looper work due within one second of simulated time; results that take longer
        // are polled with TestApp.waitFor.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Opens an entry of the home menu's Settings. */
    private static void openSettingsEntry(UiMainActivity main, int settingsEntry) {
        // Opens the side menu, taps Settings, then taps the given entry on the settings page,
        // idling after each step so the next view exists.
        main.openMenu();
        idle();
        main.getSupportFragmentManager().findFragmentById(R.id.container_menu).getView().findViewById(R.id.tvSetting).performClick();
        idle();
        page(main).getView().findViewById(settingsEntry).performClick();
        idle();
    }

    /** Opens a reminder list from the home menu's Settings and returns its first row. */
    private static View listRow(UiMainActivity main, int settingsEntry) {
        openSettingsEntry(main, settingsEntry);
        RecyclerView list = page(main).getView().findViewById(R.id.recycler_remindList);
        // Measuring and laying out the list at a fixed 1080 by 1920 makes it create its rows
        // before the first one is read; getChildAt(0) gives null if the list has no items.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    /** Taps an item of the action sheet on screen. */
    private static void sheetItem(int index) {
        // Searches the latest dialog's views for the first ListView and clicks the given position,
        // passing the index as the id too.
        ListView items = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        items.performItemClick(null, index, index);
        idle();
    }

    /** The device lists the service as running (AppController.isServiceRunning asks it). */
    private void listAsRunning(Class<?> service) {
        // Replaces the activity manager's running-service list with this single entry.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(context, service);
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
    }

    /**
     * Triggers a toolbar menu item by its id, as a tap would, then idles.
     */
    private static void menu(UiMainActivity main, int option) {
        ((Toolbar) main.findViewById(R.id.myToolbar)).getMenu().performIdentifierAction(option, 0);
        idle();
    }

    /** Sets a time with the picker that the view opens. */
    /** Opens lot P7's reminder setting, as its info window's reminder button does, and returns the page's view. */
    private static View openLotSevenReminder(UiMainActivity main) {
        // Passes lot P7's info item to the add-reminder handler, which puts the lot's setting page
        // in the content container.
        main.onAddRemindButtonClick(new ItemsParkingInfo("P7", "Lot 7", "Road 7", "", "", "", 100, 12, 50, 5, 4, 1,
                "", "", "", "", "", "", 1, 1, "", ""));
        idle();
        return page(main).getView();
    }

    private static void pickTime(View selector, int hour, int minute) {
        // The click must open a TimePickerDialog as the latest dialog; updateTime sets the time
        // and the positive button confirms it, so the page's listener runs as it would on a
        // device.
        selector.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void assertRefused(CompoundButton on, int message) {
        // Idles first so the refusal's toast is shown, then requires both that message as the
        // latest toast and the switch back off.
        idle();
        assertEquals(context.getString(message), ShadowToast.getTextOfLatestToast());
        assertFalse(on.isChecked());
    }

    /** One alarm for each day given, at hour:minute (-1: any). */
    private void assertAlarmsOn(int hour, int minute, Integer... days) {
        // Collects the weekday of every scheduled alarm in the default time zone and sorts the
        // list. The days must therefore be given in ascending Calendar order, and their count must
        // equal the alarm count. With hour -1, only the days are compared.
        List<Integer> found = new ArrayList<>();
        for (ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.triggerAtTime);
            found.add(at.get(Calendar.DAY_OF_WEEK));
            if (hour >= 0) {
                assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
                assertEquals(minute, at.get(Calendar.MINUTE));
            }
        }
        Collections.sort(found);
        assertEquals(Arrays.asList(days), found);
    }

    /** The alarm whose intent carries category (reminder id + day). */
    private ScheduledAlarm alarmFor(String category) {
        // Returns the first scheduled alarm whose saved intent has the category, and fails the
        // test if no alarm has it.
        for (ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().hasCategory(category)) {
                return alarm;
            }
        }
        throw new AssertionError("no alarm for " + category);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        // Searches depth first and returns the first view of the type in child order, or null when
        // none exists.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String stop(String id, String name, String plate, int seconds) {
        // One stop of the route JSON, with its id, name, bus plate and estimate.
        return "{\"StopID\":\"" + id + "\",\"StopName\":\"" + name + "\",\"PlateNumb\":\"" + plate + "\",\"EstimateTime\":" + seconds + "}";
    }

    private static Fragment page(UiMainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container_content);
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    private Notification notification(int id) {
        // Null until a notification with that id is posted, which is what the waitFor checks poll
        // on.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    /**
     * Fires an alarm as the device does: it leaves the schedule and a copy of its intent is broadcast (Robolectric's
     * own fireAlarm would hand the receiver the PendingIntent's intent itself). Returns the intent delivered.
     */
    private Intent fire(ScheduledAlarm alarm) {
        // The intent is copied before the cancel, which drops the alarm from the schedule. The
        // broadcast sends a second copy, so any changes the receiver makes do not reach the intent
        // returned for runWork.
        Intent delivered = new Intent(shadowOf(alarm.operation).getSavedIntent());
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(alarm.operation);
        context.sendBroadcast(new Intent(delivered));
        idle();
        return delivered;
    }

    /** Runs the work the receiver enqueued (job 8), as JobScheduler does, with the alarm's intent. */
    private void runWork(Intent work) throws Exception {
        // Job 8 must be pending, so this works only after fire made the receiver enqueue it.
        // onHandleWork is then called by reflection on a service set up by Robolectric, on the
        // test thread.
        assertNotNull(shadowOf((android.app.job.JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(8));
        CommonRemindService service = Robolectric.setupService(CommonRemindService.class);
        Method handle = CommonRemindService.class.getDeclaredMethod("onHandleWork", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, work);
    }
}
