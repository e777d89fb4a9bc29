package gov.torreria.traffic.etraffic.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.app.JobIntentService;
import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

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

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.TestApp;
import gov.torreria.traffic.etraffic.model.items.ItemsBikeInfo;
import gov.torreria.traffic.etraffic.service.BusRemindService;
import gov.torreria.traffic.etraffic.service.CommonRemindService;
import gov.torreria.traffic.etraffic.ui.UiMainActivity;
import gov.torreria.traffic.etraffic.ui.UiNotifyActivity;
import gov.torreria.traffic.etraffic.ui.fragments.bus.UiBusRealTimeMainPage;
import gov.torreria.traffic.etraffic.ui.fragments.reminder.UiBikeRemindSettingFragment;
import gov.torreria.traffic.etraffic.ui.fragments.reminder.UiBusRemindSettingFragment;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DevicePendingIntent.class)
public class ReminderJobsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestApp.resetData();
    }

    @Test
    public void bikeReminderFromTheMapPostsAvailabilityAtTheAlarm() throws Exception {
        UiMainActivity main = TestApp.start();
        main.onAddRemindButtonClick(new ItemsBikeInfo("500101", "Station A", "Road 1", 3, 7, "", "", "", "", ""));
        idle();
        Fragment page = page(main);
        assertTrue(page instanceof UiBikeRemindSettingFragment);
        page.getView().findViewById(R.id.text_monday).performClick();
        page.getView().findViewById(R.id.switch_reminding).performClick();
        idle();

        List<ScheduledAlarm> alarms = alarms().getScheduledAlarms();
        assertEquals(1, alarms.size());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarms.get(0).triggerAtTime);
        assertEquals(Calendar.MONDAY, at.get(Calendar.DAY_OF_WEEK));

        TestApp.serve("https://motoretag.torreria.gov.tw/DataAPI/api/YoubikeAPI/500101",
                "{\"ID\":\"500101\",\"CName\":\"Station A\",\"EName\":\"\",\"CAddress\":\"Road 1\",\"EAddress\":\"\","
                        + "\"CArea\":\"\",\"EArea\":\"\",\"AvailableCNT\":4,\"EmpCNT\":6,\"UpdateTime\":\"08:00\"}");
        Intent work = fire(alarms.get(0));
        runWork(work);
        TestApp.waitFor(() -> notification(11) != null);
        Intent dialog = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UiNotifyActivity.class.getName(), dialog.getComponent().getClassName());
        UiNotifyActivity notify = Robolectric.buildActivity(UiNotifyActivity.class, dialog).setup().get();
        assertEquals("Station A", ((TextView) notify.findViewById(R.id.text_notifyTitle)).getText().toString());
    }


    @Test
    public void busReminderFromAStopRowNotifiesWhenTheBusIsNear() {
        UiMainActivity main = TestApp.start();
        main.goToFragmentWithSlide(UiBusRealTimeMainPage.newInstance("R300", "300", "Harbour", "Station", null, ""), "BackBus");
        idle();
        ((UiBusRealTimeMainPage) page(main)).onStopRowClick("Stop A", "S1", 3);
        sheetItem(1);
        Fragment setting = page(main);
        assertTrue(setting instanceof UiBusRemindSettingFragment);
        // No days: the service starts at once.
        setting.getView().findViewById(R.id.switch_reminding).performClick();
        idle();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(BusRemindService.class.getName(), start.getComponent().getClassName());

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

    // ---------------------------------------------------------------- helpers

    private static void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Opens a reminder list from the home menu's Settings and returns its first row. */
    private static View listRow(UiMainActivity main, int settingsEntry) {
        main.openMenu();
        idle();
        main.getSupportFragmentManager().findFragmentById(R.id.container_menu).getView().findViewById(R.id.tvSetting).performClick();
        idle();
        page(main).getView().findViewById(settingsEntry).performClick();
        idle();
        RecyclerView list = page(main).getView().findViewById(R.id.recycler_remindList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    /** Taps an item of the action sheet on screen. */
    private static void sheetItem(int index) {
        ListView items = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        items.performItemClick(null, index, index);
        idle();
    }

    private static <T extends View> T find(View view, Class<T> type) {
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
        return "{\"StopID\":\"" + id + "\",\"StopName\":\"" + name + "\",\"PlateNumb\":\"" + plate + "\",\"EstimateTime\":" + seconds + "}";
    }

    private static Fragment page(UiMainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container_content);
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    }

    private Notification notification(int id) {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    /** Fires an alarm as the device does and returns the intent it delivered. */
    private Intent fire(ScheduledAlarm alarm) {
        Intent delivered = new Intent(shadowOf(alarm.operation).getSavedIntent());
        alarms().fireAlarm(alarm);
        idle();
        return delivered;
    }

    /** Runs the work the receiver enqueued (job 8), as JobScheduler does, with the alarm's intent. */
    private void runWork(Intent work) throws Exception {
        assertNotNull(shadowOf((android.app.job.JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).getPendingJob(8));
        CommonRemindService service = Robolectric.setupService(CommonRemindService.class);
        Method handle = CommonRemindService.class.getDeclaredMethod("onHandleWork", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, work);
    }
}
