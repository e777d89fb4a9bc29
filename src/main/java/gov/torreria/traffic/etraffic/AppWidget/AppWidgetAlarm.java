/*
 * Schedules and cancels a repeating wake-up broadcast with the action "AUTO_UPDATE", sent only to
 * this app's package. startAlarm and stopAlarm build the same intent with the same request code,
 * ALARM_ID. Because of that match, stopAlarm cancels the alarm that startAlarm set.
 */
package gov.torreria.traffic.etraffic.AppWidget;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

/**
 * This class schedules the repeating widget auto-update broadcast
 */
class AppWidgetAlarm {

    private final int ALARM_ID = 0;
    /**
     * 1000 * 60 * 5 = 300000 ms. It serves both as the delay before the first broadcast and as the
     * repeat period.
     */
    private final int INTERVAL_MILLIS = 1000 * 60 * 5;// five minutes
    private Context mContext;


    AppWidgetAlarm(Context context) {
        mContext = context;
    }

    void startAlarm() {
        Calendar calendar = Calendar.getInstance();
        // The first broadcast comes one interval from now, not at once. Started at 10:00:00,
        // broadcasts go out at about 10:05, 10:10 and so on.
        calendar.add(Calendar.MILLISECOND, INTERVAL_MILLIS);

        // create intent for the auto-update broadcast
        Intent alarmIntent = new Intent("AUTO_UPDATE");
        // Addressed to this app: Android 8+ delivers no implicit broadcast to manifest receivers.
        alarmIntent.setPackage(mContext.getPackageName());

        // access broadcast using PendingIntent
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, ALARM_ID,
                alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

        if (alarmManager != null) {
            // RTC_WAKEUP wakes the device for each broadcast. If the alarm service is unavailable,
            // nothing is scheduled and no error is raised.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), INTERVAL_MILLIS, pendingIntent);
        }
    }

    void stopAlarm() {
        Intent contentIntent = new Intent("AUTO_UPDATE");
        contentIntent.setPackage(mContext.getPackageName());
        // The action, package and request code must match those in startAlarm for the cancel to
        // find the alarm. FLAG_CANCEL_CURRENT also cancels the PendingIntent created there.
        PendingIntent contentPendingIntent = PendingIntent.getBroadcast(mContext, ALARM_ID,
                contentIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager manager = (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);

        if (manager != null) {
            manager.cancel(contentPendingIntent);
        }
    }
}
