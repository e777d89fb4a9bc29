/*
 * Lists the stored bus stop reminders as cards and keeps alarms, the reminding service and the
 * database in step with what the user does to them. setRemindingFromDB builds the adapter from the
 * database, and deleteDataFromDB removes one card's reminder. The adapter, given this fragment as
 * its BusRemindCardCallback, reports clicks and switch toggles through the callback methods. When
 * any card is one-shot, a local broadcast receiver turns a card's switch off when a broadcast
 * names its stop ID, and releaseObjects unregisters that receiver.
 */
package gov.torreria.traffic.etraffic.ui.fragments.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.socks.library.KLog;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.BusRemindCardCallback;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.items.ItemsBusReminding;
import gov.torreria.traffic.etraffic.ui.Bases.BaseRemindListFragment;
import gov.torreria.traffic.etraffic.ui.adapter.bus.BusRemindListAdapter;
import gov.torreria.traffic.etraffic.utilities.RemindingHelper;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.util.List;

public class UiBusRemindListFragment extends BaseRemindListFragment
        implements BusRemindCardCallback {

    private BusRemindListAdapter listAdapter;

    private BroadcastReceiver receiver;

    @Override
    protected String getDBName() {
        return "CommonReminding.db";
    }

    @Override
    protected void setRemindingFromDB() {
        List<ItemsBusReminding> busRemindingList = DB.getBusRemindingList();
        // An empty table creates no adapter and shows the empty hint instead.
        if (!busRemindingList.isEmpty()) {
            listAdapter = new BusRemindListAdapter(busRemindingList, this);
            recycler_remindList.setLayoutManager(new LinearLayoutManager(getContext()));
            recycler_remindList.setAdapter(listAdapter);
            startReceivingIfHasOneShotItem();
        } else {
            showNoRemindHint();
        }
    }

    @Override
    protected void deleteDataFromDB(int position) {
        // Position data is read before any removal, since the adapter item is dropped only after
        // the database delete succeeds.
        boolean isRepetitive = listAdapter.isRepetitive(position);
        String stopID = listAdapter.getStopID(position);
        // Only repetitive reminders have alarms to cancel, but every deleted reminder is removed
        // from the running service.
        if (isRepetitive) {
            RemindingHelper.cancelAlarms(stopID);
        }
        RemindingHelper.removeBusItemFromService(stopID);

        if (DB.deleteBusRemindingData(stopID)) {
            listAdapter.removeItem(position);
            Utility.toastShort(getString(R.string.delete_complete));
        } else {
            Utility.toastShort(getString(R.string.bus_favorite_something_wrong));
        }
    }

    private void startReceivingIfHasOneShotItem() {
        // One receiver at a time: the list is set again on every resume.
        if (receiver == null && listAdapter.hasOneShotItem()) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A broadcast without the stop ID extra changes nothing but is still logged.
                    if (intent.hasExtra("BusStopID")) {
                        listAdapter.turnTheSwitchOff(
                                intent.getStringExtra("BusStopID")
                        );
                    }
                    Log.i(TAG, "Receive Bus Coming Broadcast!!!");
                }
            };
            LocalBroadcastManager.getInstance(
                    AppController.getInstance().getApplicationContext()
            ).registerReceiver(
                    receiver,
                    new IntentFilter("BroadcastForFragment")
            );
        }
    }

    @Override
    public void onCardClick(String routeID, String goOrBack,
                            String stopID, String stopName, int sequence) {
        // Passes the card's route, direction, stop, name and sequence so the setting page edits
        // that same stop, with false and "BackBus" as the navigation arguments.
        goToFragment(UiBusRemindSettingFragment.newInstance(routeID, goOrBack, stopID, stopName, sequence),
                false,
                "BackBus");
    }

    @Override
    public void onReminderOn(boolean isRepetitive, ItemsBusReminding item) {
        KLog.i(TAG, "onReminderON!!! isRepetitive: " + isRepetitive);
        // A repetitive reminder gets alarms for its days and time window. A one-shot reminder
        // starts the service at once, using only its minutes and end time.
        if (isRepetitive) {
            // 重複性服務，需處理鬧鐘及service
            RemindingHelper.setBusReminding(item.ROUTE_ID, item.GO_OR_BACK, item.STOP_ID,
                    item.REMIND_MINUTES, item.REMIND_DAYS,
                    item.REMIND_DURATION_START, item.REMIND_DURATION_END);
            Utility.toastShort(getString(R.string.bus_remind_alarm_start));
        } else {
            RemindingHelper.startBusRemindingService(item.ROUTE_ID, item.GO_OR_BACK, item.STOP_ID,
                    item.REMIND_MINUTES, item.REMIND_DURATION_END);
            Utility.toastShort(getString(R.string.bus_remind_service_start));
        }
        // The stored switch is set on after either path, matching the card.
        DB.changeBusRemindingSwitch(item.STOP_ID, true);
    }

    @Override
    public void onReminderOff(boolean isRepetitive, String stopID) {
        Log.i(TAG, "onReminderOFF!!! isRepetitive: " + isRepetitive);
        // Mirrors onReminderOn: alarms exist only for repetitive reminders, while the service
        // entry and the stored switch are cleared in both cases.
        if (isRepetitive) {
            RemindingHelper.cancelAlarms(stopID);
        }
        RemindingHelper.removeBusItemFromService(stopID);
        DB.changeBusRemindingSwitch(stopID, false);
    }

    @Override
    public void onAllCardsGone() {
        showNoRemindHint();
    }

    // Override ---------------------------------------------------------------

    @Override
    protected void releaseObjects() {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(
                    AppController.getInstance().getApplicationContext()
            ).unregisterReceiver(receiver);
            // Clearing the field lets startReceivingIfHasOneShotItem register a fresh receiver the
            // next time the list is built.
            receiver = null;
        }
        super.releaseObjects();
    }

    @Override
    protected int getPageColor() {
        return CommonConstants.PAGE_COLOR_BUS;
    }
}
