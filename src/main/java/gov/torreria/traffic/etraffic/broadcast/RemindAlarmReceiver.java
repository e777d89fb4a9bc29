package gov.torreria.traffic.etraffic.broadcast;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.service.BusRemindService;
import gov.torreria.traffic.etraffic.service.CommonRemindService;
import gov.torreria.traffic.etraffic.utilities.RemindingHelper;

import java.util.Calendar;

/**
 * Handles bus, bike, parking, road and travel-time reminder alarms. Each firing schedules next
 * week's alarm, then hands the intent to the matching service.
 */
public class RemindAlarmReceiver extends BroadcastReceiver implements CommonConstants {
    private final String TAG = this.getClass().getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        // Alarms do not survive a reboot: BOOT_COMPLETED registers every reminder that is on again.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            RemindingHelper.registerReminding();
            return;
        }
        // Exact alarms fire only once, so the next week's alarm is scheduled before any dispatch.
        setAlarmRepeating(intent);
        Bundle busData = intent.getBundleExtra("data");
        // A missing "data" bundle counts as no bus reminder (0).
        int busAction = busData != null ? busData.getInt("BusRemindingAction") : 0;

        // A value of 1 means the bus reminder is on.
        if (busAction == REMIND_ACTION_ADD) {//isBusChecked
            //check BackGround Service running
            if (AppController.getInstance().isServiceRunning(BusRemindService.class.getName())) {
                Log.i("有Service", String.valueOf(intent));
                //if BackGround Service is running
                intent.setAction("BroadcastForService");
                //set localBroadcastManager to Bus Service
                LocalBroadcastManager.getInstance(AppController.getInstance().getApplicationContext()).sendBroadcast(intent);
            } else {
                Log.i("無Service", String.valueOf(intent));
                //if BackGround Service is not running
                intent.setClass(AppController.getInstance().getApplicationContext(), BusRemindService.class);
                // No service is running, so the intent is retargeted to start BusRemindService
                // explicitly.
                AppController.getInstance().startForegroundService(intent);
            }
        }

        // Failures while dispatching bike or parking work are caught here so the receiver does not
        // crash.
        try{
            if (busData != null && busData.getInt("BikeRemindAction") == REMIND_ACTION_ADD || busData.getInt("ParkingRemindAction") == REMIND_ACTION_ADD
                    || busData.getInt("RoadRemindAction") == REMIND_ACTION_ADD || busData.getInt("TravelTimeAction") == REMIND_ACTION_ADD) {//isBikeChecked or isParkingChecked or road or travel time
                intent.setClass(AppController.getInstance().getApplicationContext(), CommonRemindService.class);
                // JobIntentService needs every enqueueWork call for one service class to use the
                // same job id, here 8.
                CommonRemindService.enqueueWork(AppController.getInstance().getApplicationContext(), CommonRemindService.class, 8, intent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * "Days" is a comma-separated list. The entry of the day that fired arms that day's alarm again
     * for one week from now, with the same data. A "0" there cancels the alarm for that day.
     */
    private void setAlarmRepeating(Intent intent){
        Intent alarmIntent = new Intent(AppController.getInstance().getApplicationContext(), RemindAlarmReceiver.class);
        Bundle bundle = intent.getBundleExtra("data");
        alarmIntent.putExtra("data", bundle);
        AlarmManager alarmManager = (AlarmManager) AppController.getInstance().getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null)
            return;

        // The ID comes from the first key present: BusStopID, then ParkingLotID, then
        // iBikeStationID, else "0".
        String stringDays = bundle.getString("Days");
        String itemId;
        if(bundle.getString("BusStopID") != null){
            itemId = bundle.getString("BusStopID");
        }else if(bundle.getString("ParkingLotID") != null){
            itemId = bundle.getString("ParkingLotID");
        }else if(bundle.getString("iBikeStationID") != null){
            itemId = bundle.getString("iBikeStationID");
        }else if(bundle.getString("RoadID") != null){
            itemId = bundle.getString("RoadID");
        }else{
            itemId = String.valueOf(0);
        }

        String[] days = stringDays.split(",");
        PendingIntent contentIntent;
        Calendar calendar = Calendar.getInstance();
        // Request code 0, as RemindingHelper uses, so cancelAlarms finds the re-armed alarm too.
        int requestCode = 0;
        for (int i = 0; i < days.length; i++) {
            // Only the day that fired (its category) is armed again; the other days keep their alarms.
            if (!intent.hasCategory(itemId + (i + 1)))
                continue;
            String category;
            if(!days[i].equals(String.valueOf(0))){
                category = itemId + days[i];
                // Categories count in Intent.filterEquals, so id + day keeps each day's
                // PendingIntent distinct. Stop "12" and day "3" give "123".
                alarmIntent.addCategory(category);
                // Apps targeting Android 12 must give every PendingIntent a mutability flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {//Android 12
                    contentIntent = PendingIntent.getBroadcast(AppController.getInstance().getApplicationContext(), requestCode, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {//Others
                    contentIntent = PendingIntent.getBroadcast(AppController.getInstance().getApplicationContext(), requestCode, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                calendar.setTimeInMillis(System.currentTimeMillis());
                //set time
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {//Android 12
                    // 604800000 ms = 7 × 24 × 3600 × 1000, exactly one week. This call also fires
                    // while the device is idle in Doze.
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + 604800000, contentIntent);
                    Log.i("setAlarmRepeating", String.valueOf(calendar.getTimeInMillis()));
                } else {//Others
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + 604800000, contentIntent);
                }
            }else{
                // With "1,0,3", index 1 is "0", so the alarm for day 2 is cancelled.
                category = itemId + (i + 1);//turn off
                alarmIntent.addCategory(category);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {//Android 12
                    // FLAG_NO_CREATE returns null when no match exists, so nothing is created just
                    // to be cancelled.
                    contentIntent = PendingIntent.getBroadcast(AppController.getInstance().getApplicationContext(), requestCode, alarmIntent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
                } else {//Others
                    contentIntent = PendingIntent.getBroadcast(AppController.getInstance().getApplicationContext(), requestCode, alarmIntent, PendingIntent.FLAG_NO_CREATE);
                }
                if (contentIntent != null) {
                    alarmManager.cancel(contentIntent);
                    contentIntent.cancel();
                }
            }
            // Drop this day's category so the next iteration's intent carries only its own.
            alarmIntent.removeCategory(category);
        }

        // Calendar.MONTH is zero-based, hence the +1. This string is used only for logging.
        String settingTime = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH) + " " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE) + ":" + calendar.get(Calendar.SECOND);
        Log.i("setAlarmRepeating","日期時間: " + settingTime);
    }
}
