/*
 * Foreground service that polls real-time bus data for a list of stops and warns the user when a
 * bus is near. A start intent or a local "BroadcastForService" broadcast can add a stop, and a
 * broadcast can also remove one. The list holds at most one item per STOP_ID. A Handler runnable
 * asks DataCallbacks about each item every 15 seconds, and each answer comes back through
 * onCheckFinished, which shows a toast and a notification and drops the stop. When the last stop
 * is removed the service stops itself, and onDestroy ends polling and unregisters the receiver.
 */
package gov.torreria.traffic.etraffic.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.BusRemindCheckResult;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.items.ItemsBusRemindService;
import gov.torreria.traffic.etraffic.network.DataCallbacks;
import gov.torreria.traffic.etraffic.utilities.FavoriteHelper;
import gov.torreria.traffic.etraffic.utilities.NotifyHelper;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class BusRemindService extends Service implements CommonConstants, BusRemindCheckResult {
    private final static String TAG = "BusRemindService";
    private final static long REFRESH_DURATION = 15000; //millis

    /**
     * The service is created on the main thread, so every runnable posted here runs on the main
     * looper, including polling rounds and toasts.
     */
    private final Handler handler = new Handler();
    private Thread thread;
    private BroadcastReceiver receiver;
    /**
     * Set false in onDestroy so that a polling round already running neither fetches more items
     * nor reschedules itself.
     */
    private boolean autoRun;

    /**
     * Stops currently being watched. addItemToList keeps them unique by STOP_ID, and
     * removeItemFromList drops one item at a time.
     */
    private List<ItemsBusRemindService> remindItems;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("Notification0000","1-onCreate");
        remindItems = new ArrayList<>();
        Math.random();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // From Android 14 the call must name a foreground service type, here the special-use
            // type. Older versions use the two-argument form.
            startForeground(255, NotifyHelper.getBusServiceNotification(), ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE);
        } else {
            startForeground(255, NotifyHelper.getBusServiceNotification());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("Notification0000","3-onStartCommand");
        // The item to watch travels in the "data" bundle under "BusRemindInServiceItem". A missing
        // bundle or item adds nothing, but the receiver and polling are still started.
        Bundle bundle = intent.getBundleExtra("data");
        addItemToList(bundle);
        startReceiving();
        gettingBusRealTimeData();
        return START_NOT_STICKY; //代表在系統終止service後不要重新啟動
    }

    private void startReceiving() {
        // Registers at most once per service instance, and later start commands reuse the same
        // receiver.
        if (receiver != null) return;
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Bundle bundle = intent.getBundleExtra("data");
                Log.i("Notification0000", String.valueOf(bundle));
                if (bundle != null) {
                    int action = bundle.getInt("BusRemindingAction");
                    switch (action) {
                        case REMIND_ACTION_ADD:
                            Log.i("Notification0000", "REMIND_ACTION_ADD");
                            addItemToList(bundle);
                            break;
                        case REMIND_ACTION_REMOVE:
                            // The stop ID is read from the intent's own extras, not from the data
                            // bundle that carries the action.
                            String stopID = intent.getStringExtra("BusStopID");
                            if (stopID != null) {
                                Log.i("Notification0000", "EMIND_ACTION_REMOVE");
                                removeItemFromList(stopID);
                            }
                            break;
                    }
                }
            }
        };
        Log.i("Notification0000", "4-startReceiving()");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(receiver, new IntentFilter("BroadcastForService"));
    }

    /**
     * Each call posts one self-repeating poller that fetches every item in the list at each run, so
     * items added later are polled and dropped items are not.
     */
    private void gettingBusRealTimeData() {
        autoRun = true;
        Log.e("stan", String.valueOf(remindItems.size()) );
        handler.post(new Runnable() {
            public void run() {
                for(ItemsBusRemindService item : remindItems){
                    final String stopID = item.STOP_ID;
                    if (autoRun) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.TAIWAN);
                        try {
                            // Formatting to HH:mm and parsing back drops the date and the seconds.
                            // At 08:30:45 the result is 08:30 on the epoch day in the default time
                            // zone, so curTime depends only on the current hour and minute.
                            Date curDate = simpleDateFormat.parse(simpleDateFormat.format(System.currentTimeMillis()));
                            long curTime = curDate.getTime();
                            DataCallbacks.getBusRealTimeData(item, curTime, BusRemindService.this);
                            Log.i(TAG, "Fetching data for Stop ID: " + stopID);
                        } catch (ParseException err) {
                            Log.e(TAG, "Date parsing failed", err);
                        }
                    }
                }
                // Rescheduling only while autoRun holds lets onDestroy end the cycle even when
                // this round had already started.
                if (autoRun)
                    handler.postDelayed(this, REFRESH_DURATION);
            }
        });
    }

    @Override
    public void onCheckFinished(boolean checkResult, String stopID, String stopName, String stopPlate, int stopEta, boolean removeRemind, boolean turnOffSwitch) {
        Log.e("stan", checkResult + "***" + stopID + "***" + stopName + "***" + stopPlate + "***" + stopEta + "***" + removeRemind + "***" + turnOffSwitch );
	      // A positive result means the bus is near. The code builds the text, warns the user and
	      // stops watching that stop, and turnOffSwitch also switches the stored reminder off
	      // first.
	      if (checkResult) {
        	  if(turnOffSwitch) {
                    turnTheRemindingOff(stopID);                    
              }
              final String message;
              String tempMsg;
              // The plate version of the text is used only when stopPlate is non-empty.
              if (!stopPlate.isEmpty()) {
                  tempMsg = getString(R.string.bus_is_coming_stop_name_with_plate, stopName, stopPlate);
              } else {
                  tempMsg = getString(R.string.bus_is_coming_stop_name, stopName);
              }

              // With an ETA of 3, the minutes string is formatted with 3 and appended. An ETA of 0
              // or less appends the plain coming text instead.
              if (stopEta > 0) {
                  Log.i("Notification0000","5-eta > 0"+stopEta);
                  message = tempMsg + getString(R.string.bus_is_coming_in_minutes, stopEta);
              } else {
                  Log.i("Notification0000","5-eta < 0"+stopEta);
                  message = tempMsg + getString(R.string.bus_is_coming);
              }

              showToast(message);
              NotifyHelper.showBusComingNotification(getString(R.string.setting_bus_remind), message);

              // Removing the stop may empty the list and stop the whole service.
              removeItemFromList(stopID);
        }
        // A negative result drops the stop only when removeRemind asks for it. Otherwise the stop
        // stays in the list and is polled again next round.
        if (removeRemind && !checkResult) removeItemFromList(stopID);
	}

    @Override
    public void somethingWrongHappened(String message) {
        showToast(message);
    }

    /**
     * Saves the switch as off in CommonReminding.db, then sends "BroadcastForFragment" with the
     * stop ID so that its listeners learn which stop changed.
     */
    private void turnTheRemindingOff(String stopID) {
        FavoriteHelper favHelper = FavoriteHelper.getDbInstance("CommonReminding.db");
        favHelper.changeBusRemindingSwitch(stopID, false);

        Intent intent = new Intent("BroadcastForFragment");
		intent.putExtra("BusStopID", stopID);
		LocalBroadcastManager.getInstance(AppController.getInstance()
		.getApplicationContext()).sendBroadcast(intent);
    }

    private void showToast(final String message) {
        // Posting to the main-thread handler shows the toast on the main looper, whichever thread
        // calls this method.
        handler.post(new Runnable() {
            public void run() {
                Utility.toastLong(message);
            }
        });
    }

    /**
     * Ignores a null bundle, a missing item and a stop already in the list, so repeated adds of
     * one stop are harmless.
     */
    private void addItemToList(Bundle bundle) {
        if (bundle != null) {
            ItemsBusRemindService reminderItem = bundle.getParcelable("BusRemindInServiceItem");
            if (reminderItem != null) {
                //  檢查列表中是否已經有相同的站點
                for (ItemsBusRemindService item : remindItems) {
                    if (item.STOP_ID.equals(reminderItem.STOP_ID)) {
                        return;
                    }
                }

                remindItems.add(reminderItem);
            }
        }
    }

    /**
     * Removes only the first item with a matching STOP_ID. An unknown ID changes nothing and never
     * stops the service.
     */
    private void removeItemFromList(String stopID) {
        for (int i = 0; i < remindItems.size(); i++) {
            ItemsBusRemindService item = remindItems.get(i);
            if (item.STOP_ID.equals(stopID)) {
                remindItems.remove(i);
                stopServiceIfItemsAllGone();
                return;
            }
        }
    }

    private void stopServiceIfItemsAllGone() {
        if (remindItems.isEmpty()) stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        // Dropping every queued callback cancels the next polling round and any pending toast.
        handler.removeCallbacksAndMessages(null);
        autoRun = false;
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(receiver);
    }
}
