/*
 * Schedules and cancels per-weekday reminder alarms for bus stops, bike stations, parking lots,
 * roads and travel times, and passes bus-stop items to a bus remind service. Each public set
 * method packs its item's data into a "data" bundle on an intent aimed at RemindAlarmReceiver and
 * hands it to setRepeatingRemind. setRepeatingRemind registers one exact alarm per enabled weekday
 * and tells the alarms apart only by an intent category built from the item ID plus a day number.
 * cancelAlarms rebuilds the same category names to find and drop those alarms, so the two must
 * keep the same naming. registerReminding reads the stored reminders that are switched on and
 * calls the matching set method again for each.
 */
package gov.torreria.traffic.etraffic.utilities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.socks.library.KLog;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.broadcast.RemindAlarmReceiver;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.Reminder;
import gov.torreria.traffic.etraffic.model.items.ItemsBusRemindService;
import gov.torreria.traffic.etraffic.model.items.ItemsBusReminding;
import gov.torreria.traffic.etraffic.service.BusRemindService;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implementing CommonConstants lets the code use REMIND_ACTION_ADD and REMIND_ACTION_REMOVE
 * without qualifying them.
 */
public class RemindingHelper implements CommonConstants {
    private static final String TAG = "RemindingHelper";

    /**
     * Registers weekday alarms whose bundle carries an ItemsBusRemindService built from the route
     * API URL, the stop key, the minute count and dayDuration. The stop key is also the category
     * prefix, so cancelAlarms(pushedStopKey) removes these alarms. time is epoch milliseconds, and
     * only its hour and minute in the default time zone are used for scheduling.
     */
    public static void setBusReminding(String routeID, int goAndBack, String pushedStopKey, int minute, String days, long time, long dayDuration) {
        Intent alarmIntent = new Intent(AppController.getInstance().getApplicationContext(), RemindAlarmReceiver.class);
        KLog.i(TAG, "alarmIntent: " + alarmIntent.toString());
        String serviceAPI = "";
        Locale locale = AppController.getInstance().getResources().getConfiguration().locale;
        String lang = locale.getLanguage();

        // An English UI locale adds lang=en to the query; every other language gets the URL
        // without it.
        if (lang.equals("en")) {
            serviceAPI = "https://bus-api.example/DataAPI/api/BusRouteAPI/{0}/{1}?lang=en";
        } else {
            serviceAPI = "https://bus-api.example/DataAPI/api/BusRouteAPI/{0}/{1}";
        }

        // MessageFormat fills {0} with the route ID and {1} with goAndBack, so route "307" and
        // direction 1 give the path segments 307/1; the int is formatted as a locale number, so
        // 1000 or more would gain a grouping separator.
        Object[] urlTemplateData = new Object[]{routeID, goAndBack};
        MessageFormat formatter = new MessageFormat(serviceAPI);
        String apiUrl = formatter.format(urlTemplateData);
        KLog.i(TAG, "apiUrl: " + apiUrl);
        ItemsBusRemindService busRemindService = new ItemsBusRemindService(apiUrl, pushedStopKey, minute, dayDuration);


        // Each reminder type marks its bundle with its own action key (BusRemindingAction here,
        // BikeRemindAction, ParkingRemindAction and so on), all set to REMIND_ACTION_ADD.
        Bundle _bundle = new Bundle();
        _bundle.putInt("BusRemindingAction", REMIND_ACTION_ADD);
        _bundle.putParcelable("BusRemindInServiceItem", busRemindService);
        _bundle.putString("BusStopID", pushedStopKey);
        _bundle.putString("Days", days);
        _bundle.putLong("RemindTime", time);
        alarmIntent.putExtra("data", _bundle);
        setRepeatingRemind(days, time, pushedStopKey, alarmIntent);
    }

    /**
     * The station ID is both the bundle value and the alarm category prefix.
     */
    public static void setBikeReminding(String iBikeID, String days, long time) {
        Intent intent = new Intent(AppController.getInstance().getApplicationContext(), RemindAlarmReceiver.class);

        Bundle _bundle = new Bundle();
        _bundle.putInt("BikeRemindAction", REMIND_ACTION_ADD);
        _bundle.putString("iBikeStationID", iBikeID);
        _bundle.putString("Days", days);
        _bundle.putLong("RemindTime", time);
        intent.putExtra("data", _bundle);
        setRepeatingRemind(days, time, iBikeID, intent);
    }

    public static void setParkingLotReminding(String parkingLotID, String days, long time) {
        Intent intent = new Intent(AppController.getInstance().getApplicationContext(), RemindAlarmReceiver.class);

        Bundle _bundle = new Bundle();
        _bundle.putInt("ParkingRemindAction", REMIND_ACTION_ADD);
        _bundle.putString("ParkingLotID", parkingLotID);
        _bundle.putString("Days", days);
        _bundle.putLong("RemindTime", time);
        intent.putExtra("data", _bundle);
        setRepeatingRemind(days, time, parkingLotID, intent);
    }

    /**
     * Unlike the bus, bike and parking versions, this bundle has no RemindTime entry; time only
     * drives the alarm schedule.
     */
    public static void setRoadReminding(String roadID, String days, long time) {
        Intent intent = new Intent(AppController.getInstance().getApplicationContext(), RemindAlarmReceiver.class);
        Bundle _bundle = new Bundle();
        _bundle.putInt("RoadRemindAction", REMIND_ACTION_ADD);
        _bundle.putString("RoadID", roadID);
        _bundle.putString("Days", days);
        intent.putExtra("data", _bundle);
        setRepeatingRemind(days, time, roadID, intent);

    }

    /**
     * Shares the RoadID key with setRoadReminding and differs in the bundle only by its
     * TravelTimeAction key.
     */
    public static void setTravelTimeReminding(String roadID, String days, long time) {
        Intent intent = new Intent(AppController.getInstance().getApplicationContext(), RemindAlarmReceiver.class);
        Bundle _bundle = new Bundle();
        _bundle.putInt("TravelTimeAction", REMIND_ACTION_ADD);
        _bundle.putString("RoadID", roadID);
        _bundle.putString("Days", days);
        intent.putExtra("data", _bundle);
        setRepeatingRemind(days, time, roadID, intent);
    }

    /**
     * days is a comma-separated list of slots, each "0" for an off day or a Calendar day-of-week
     * number (1 = Sunday through 7 = Saturday); any other value goes to Integer.parseInt, so an
     * empty or non-numeric entry throws NumberFormatException. The loop reuses the one
     * alarmIntent, adding a slot's category before making its PendingIntent and removing it
     * afterwards.
     */
    private static void setRepeatingRemind(String days, long time, String requestPrefix, Intent alarmIntent) {
        Log.e("4545", "2222222222222");
        AlarmManager alarmManager = (AlarmManager) AppController.getInstance().getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        // Without an AlarmManager nothing is scheduled or cancelled.
        if (alarmManager == null) {
            return;
        }
        // Formatting time as "HH:mm" and splitting on the colon yields the hour and minute, e.g.
        // 09:30 gives {"09", "30"}.
        SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm", Locale.TAIWAN);
        String[] remindDays = days.split(",");
        String timeDisplay = sdfTime.format(new Date(time));
        String[] remindTime = timeDisplay.split(":");
        Calendar now = Calendar.getInstance();

        int currentDay = now.get(Calendar.DAY_OF_WEEK);
        // Days from today to the next Sunday: for Wednesday (4) this is 8 - 4 = 4, for Saturday
        // (7) it is 1.
        int thisWeekToday = Calendar.SATURDAY + 1 - currentDay;

        for (int i = 0; i < remindDays.length; i++) {

            // Fixed request code so the alarm can be found again by cancelAlarms
            int requestID = 0;

            // With the same request code for every alarm, the category is what makes each slot's
            // PendingIntent distinct, because Intent.filterEquals compares categories but ignores
            // extras.
            String requestAlarm = "";
            PendingIntent pendingIntent;


            // "0" marks a disabled day: cancel any alarm registered for that position
            if (remindDays[i].equals("0")) {
                // An off slot's name comes from its position (i + 1), while an on slot uses its
                // value; FLAG_NO_CREATE returns null instead of creating a PendingIntent when none
                // with that name exists.
                requestAlarm = requestPrefix + (i + 1);
                alarmIntent.addCategory(requestAlarm);
                // From Android 12 (API 31) a mutability flag is required, so FLAG_IMMUTABLE is
                // added there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getBroadcast(AppController.getInstance().getApplicationContext(), requestID, alarmIntent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getBroadcast(AppController.getInstance().getApplicationContext(), requestID, alarmIntent, PendingIntent.FLAG_NO_CREATE);
                }

                if (pendingIntent != null) {
                    alarmManager.cancel(pendingIntent);
                    pendingIntent.cancel();
                }
                // The category is removed here because continue skips the shared removal at the
                // end of the loop.
                alarmIntent.removeCategory(requestAlarm);
                continue;
            } else {
            	requestAlarm = requestPrefix + (remindDays[i]);
                alarmIntent.addCategory(requestAlarm);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // FLAG_UPDATE_CURRENT reuses an existing PendingIntent of the same name and
                    // replaces its extras with this bundle.
                    pendingIntent = PendingIntent.getBroadcast(AppController.getInstance().getApplicationContext(), requestID, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pendingIntent = PendingIntent.getBroadcast(AppController.getInstance().getApplicationContext(), requestID, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                }

                // A day earlier in the week than today is scheduled in the next week
                if (Integer.parseInt(remindDays[i]) < currentDay) {
                    // Jumping to the next Sunday first makes the DAY_OF_WEEK set below land in the
                    // following week: on Wednesday, a Monday reminder moves 4 days to Sunday and
                    // then to the next Monday. This holds for a Sunday-first week, since
                    // set(DAY_OF_WEEK) stays inside the current week as the default locale defines
                    // it.
                    now.setTimeInMillis(System.currentTimeMillis() + thisWeekToday * 24 * 60 * 60 * 1000L);
                } else {
                    now.setTimeInMillis(System.currentTimeMillis());
                }
                // Seconds and milliseconds are not reset, so they keep the values from the moment
                // of scheduling.
                now.set(Calendar.DAY_OF_WEEK, Integer.parseInt(remindDays[i]));
                now.set(Calendar.HOUR_OF_DAY, Integer.parseInt(remindTime[0]));
                now.set(Calendar.MINUTE, Integer.parseInt(remindTime[1]));
                // A moment already past, such as today's day at an earlier hour, is pushed a week
                // ahead: Wednesday 10:00 with a Wednesday 09:30 reminder fires next Wednesday at
                // 09:30.
                if (now.getTimeInMillis() < System.currentTimeMillis()) {
                    now.add(Calendar.DAY_OF_YEAR, 7);
                }

                // Each slot gets one exact RTC_WAKEUP alarm at its next occurrence; on API 31 and
                // above setExactAndAllowWhileIdle also lets it fire in Doze idle mode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, now.getTimeInMillis(), pendingIntent);
                } else {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, now.getTimeInMillis(), pendingIntent);
                }
            }
            // Removing the category leaves the shared intent with no category for the next slot.
            alarmIntent.removeCategory(requestAlarm);
        }
    }

    /**
     * Sends one bus-stop item straight to BusRemindService without any alarm, building the URL the
     * same way as setBusReminding. This bundle carries only the action and the
     * ItemsBusRemindService, with no days or time.
     */
    public static void startBusRemindingService(String routeID, int goAndBack, String pushedStopKey, int minute, long dayDuration) {
        Log.i("Notification0000", "startBusRemindingService");
        String serviceAPI = "";
        Locale locale = AppController.getInstance().getResources().getConfiguration().locale;
        String lang = locale.getLanguage();

        if (lang.equals("en")) {
            serviceAPI = "https://bus-api.example/DataAPI/api/BusRouteAPI/{0}/{1}?lang=en";
        } else {
            serviceAPI = "https://bus-api.example/DataAPI/api/BusRouteAPI/{0}/{1}";
        }

        Object[] urlTemplateData = new Object[]{routeID, goAndBack};
        MessageFormat formatter = new MessageFormat(serviceAPI);
        String apiUrl = formatter.format(urlTemplateData);
        ItemsBusRemindService busRemindService = new ItemsBusRemindService(apiUrl, pushedStopKey, minute, dayDuration);

        Bundle _bundle = new Bundle();
        _bundle.putInt("BusRemindingAction", REMIND_ACTION_ADD);
        _bundle.putParcelable("BusRemindInServiceItem", busRemindService);

        // A running service gets the new item through a local broadcast with action 1. Otherwise
        // the service is started with the item in its "data" bundle.
        if (AppController.getInstance().isServiceRunning(BusRemindService.class.getName())) {
            Intent intent = new Intent("BroadcastForService");
            intent.putExtra("data", _bundle);
            // LocalBroadcastManager delivers only within this app's process, to receivers
            // registered for the BroadcastForService action.
            LocalBroadcastManager.getInstance(AppController.getInstance().getApplicationContext()).sendBroadcast(intent);
            Utility.toastShort(AppController.getInstance().getString(R.string.bus_remind_service_update));
            KLog.i(TAG, "Bus Remind Service Updated!!!");
        } else {
            Intent intent = new Intent(AppController.getInstance().getApplicationContext(), BusRemindService.class);
            intent.putExtra("data", _bundle);
            AppController.getInstance().getApplicationContext().startForegroundService(intent);
            Utility.toastShort(AppController.getInstance().getString(R.string.bus_remind_service_start));
            KLog.i(TAG, "Bus Remind Service Start!!!");
        }
    }

    /**
     * Cancels one item's alarms for all seven day numbers by rebuilding the names requestPrefix +
     * 1 through requestPrefix + 7 with request code 0, as setRepeatingRemind uses. This intent has
     * no extras, which still matches because PendingIntent matching ignores extras and compares
     * component and category. Days never scheduled return null under FLAG_NO_CREATE and are
     * skipped.
     */
    public static void cancelAlarms(String requestPrefix) {

        AlarmManager alarmManager = (AlarmManager) AppController.getInstance().getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        String requestAlarm = "";
        Intent intent = new Intent(AppController.getInstance().getApplicationContext(), RemindAlarmReceiver.class);

        for (int i = 1; i <= 7; i++) {
            requestAlarm = requestPrefix + i;
            intent.addCategory(requestAlarm);
            PendingIntent pendingIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getBroadcast(AppController.getInstance().getApplicationContext(), 0, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingIntent = PendingIntent.getBroadcast(AppController.getInstance().getApplicationContext(), 0, intent, PendingIntent.FLAG_NO_CREATE);
            }

            if (pendingIntent != null) {
                alarmManager.cancel(pendingIntent);
                // Cancelling the PendingIntent as well keeps a later FLAG_NO_CREATE lookup from
                // finding it again.
                pendingIntent.cancel();
                Log.i(TAG, "Reminding PendingIntent Cancelled!! RequestID: " + requestAlarm);
            }
            intent.removeCategory(requestAlarm);
        }
    }

    /**
     * Does nothing when BusRemindService is not running. The stop ID travels as an extra on the
     * intent itself, not inside the "data" bundle that holds the REMIND_ACTION_REMOVE action.
     */
    public static void removeBusItemFromService(String stopID) {
        if (AppController.getInstance().isServiceRunning(BusRemindService.class.getName())) {
            Log.i("Notification0000", "removeBusItemFromService");
            Intent intent = new Intent("BroadcastForService");
            Bundle _bundle = new Bundle();
            _bundle.putInt("BusRemindingAction", REMIND_ACTION_REMOVE);
            intent.putExtra("data", _bundle);
            intent.putExtra("BusStopID", stopID);
            LocalBroadcastManager.getInstance(AppController.getInstance().getApplicationContext()).sendBroadcast(intent);
        }
    }

    /**
     * Re-registers alarms for stored reminders that are switched on, reading all five kinds from
     * CommonReminding.db. The bus list is read without checking for its table, while each other
     * kind is read only if its table exists.
     */
    public static void registerReminding() {
        FavoriteHelper favoriteHelper = FavoriteHelper.getDbInstance("CommonReminding.db");
        List<ItemsBusReminding> busRemindingList = favoriteHelper.getBusRemindingList();
        if (!busRemindingList.isEmpty()) {
            int countBus = 0;
            for (ItemsBusReminding busReminding : busRemindingList) {
                if (busReminding.IS_REMINDER_ON) {
                    // A bus reminder that is on but has no days is switched off in the database
                    // instead of scheduled, which also keeps an empty string away from parseInt in
                    // setRepeatingRemind.
                    if (busReminding.REMIND_DAYS.isEmpty()) {
                        favoriteHelper.changeBusRemindingSwitch(busReminding.STOP_ID, false);
                        KLog.i(TAG, "Bus Reminding Switch Changed!! On BOOT COMPLETED!!! StopID: " + busReminding.STOP_ID);
                        continue;
                    }
                    // The stored start of the remind window becomes the alarm time, and its end is
                    // passed on as dayDuration.
                    setBusReminding(busReminding.ROUTE_ID, busReminding.GO_OR_BACK, busReminding.STOP_ID, busReminding.REMIND_MINUTES, busReminding.REMIND_DAYS, busReminding.REMIND_DURATION_START, busReminding.REMIND_DURATION_END);
                    KLog.i(TAG, "Bus Reminding Added! On BOOT COMPLETED!!! routeName: " + busReminding.ROUTE_NAME + " Counts: " + ++countBus);
                }
            }
        } else {
            KLog.i(TAG, "The Bus Reminding List is EMPTY!!!");
        }

        if (favoriteHelper.isTableExists("BikeReminding")) {
            List<Reminder> reminderList = favoriteHelper.getReminderList("BikeReminding");
            if (!reminderList.isEmpty()) {
                int countBike = 0;
                for (Reminder reminder : reminderList) {
                    if (reminder.isOn()) {
                        setBikeReminding(reminder.getID(), reminder.getRemindDays(), reminder.getTime());
                        KLog.i(TAG, "Bike Reminding Added! On BOOT COMPLETED!!! StationID: " + reminder.getID() + " StationName: " + reminder.getTitle() + " Counts: " + ++countBike);
                    }
                }
            } else {
                KLog.i(TAG, "The Bike Reminding List is EMPTY!!!");
            }
        }

        if (favoriteHelper.isTableExists("ParkingReminding")) {
            List<Reminder> reminderList = favoriteHelper.getReminderList("ParkingReminding");
            if (!reminderList.isEmpty()) {
                int countParking = 0;
                for (Reminder reminder : reminderList) {
                    if (reminder.isOn()) {
                        setParkingLotReminding(reminder.getID(), reminder.getRemindDays(), reminder.getTime());
                        Log.i(TAG, "parkingLot Reminding Added! On BOOT COMPLETED!!! ID: " + reminder.getID() + " Name: " + reminder.getTitle() + " Counts: " + ++countParking);
                    }
                }
            } else {
                Log.i(TAG, "The ParkingLot Reminding List is EMPTY!!!");
            }
        }

        if (favoriteHelper.isTableExists("RoadReminding")) {
            List<Reminder> reminderList = favoriteHelper.getReminderList("RoadReminding");
            if (!reminderList.isEmpty()) {
                int countRoad = 0;
                for (Reminder reminder : reminderList) {
                    if (reminder.isOn()) {
                        setRoadReminding(reminder.getID(), reminder.getRemindDays(), reminder.getTime());
                        Log.i(TAG, "Road Reminding Added! On BOOT COMPLETED!!! ID: " + reminder.getID() + " Name: " + reminder.getTitle() + " Counts: " + ++countRoad);
                    }
                }
            } else {
                Log.i(TAG, "The Road Reminding List is EMPTY!!!");
            }
        }

        // Travel-time reminders come from the TravelTime table and use the road ID as their alarm
        // prefix.
        if (favoriteHelper.isTableExists("TravelTime")) {
            List<Reminder> reminderList = favoriteHelper.getReminderList("TravelTime");
            if (!reminderList.isEmpty()) {
                int countRoad = 0;
                for (Reminder reminder : reminderList) {
                    if (reminder.isOn()) {
                        setTravelTimeReminding(reminder.getID(), reminder.getRemindDays(), reminder.getTime());
                        Log.i(TAG, "Travel Time Reminding Added! On BOOT COMPLETED!!! ID: " + reminder.getID() + " Name: " + reminder.getTitle() + " Counts: " + ++countRoad);
                    }
                }
            } else {
                Log.i(TAG, "The Travel Time Reminding List is EMPTY!!!");
            }
        }

    }
}
