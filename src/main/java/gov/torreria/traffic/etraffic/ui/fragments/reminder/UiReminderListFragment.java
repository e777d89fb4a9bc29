/*
 * Lists the saved reminders of one kind, chosen by an int type passed to newInstance, and lets the
 * user open, toggle or delete them. getPageColor reads the type from the arguments and picks both
 * a page colour and a table name. Every later database call uses that table inside
 * CommonReminding.db. Card callbacks from ReminderListAdapter come back here. A click opens the
 * matching setting fragment, switching on schedules an alarm through RemindingHelper and records
 * the switch state, and switching off cancels the alarm and records that too.
 */
package gov.torreria.traffic.etraffic.ui.fragments.reminder;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnMenuItemClick;
import gov.torreria.traffic.etraffic.callbacks.RemindCardCallback;
import gov.torreria.traffic.etraffic.model.Reminder;
import gov.torreria.traffic.etraffic.model.items.ItemsRoadReminding;
import gov.torreria.traffic.etraffic.ui.Bases.BaseRemindListFragment;
import gov.torreria.traffic.etraffic.ui.adapter.reminder.ReminderListAdapter;
import gov.torreria.traffic.etraffic.utilities.RemindingHelper;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.util.List;

public class UiReminderListFragment extends BaseRemindListFragment implements RemindCardCallback {

    /**
     * Created in setRemindingFromDB only when the table holds at least one reminder.
     */
    private ReminderListAdapter listAdapter;

    /**
     * Types 0 to 3 select the bike, parking, road and travel-time tables. Both this field and
     * tableName are assigned only in getPageColor.
     */
    private int remindingType;
    private String tableName;

    /**
     * The type is stored under "RemindingType" and read back in getPageColor.
     */
    public static UiReminderListFragment newInstance(int type) {
        UiReminderListFragment fragment = new UiReminderListFragment();
        Bundle args = new Bundle();
        args.putInt("RemindingType", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getPageColor() {
        int color;
        // Because the type is read here, remindingType and tableName stay unset until getPageColor
        // has run, so the database and menu methods rely on it running first.
        remindingType = getArguments().getInt("RemindingType");
        switch (remindingType) {
            case 0:
                color = 22;
                tableName = "BikeReminding";
                break;
            case 1:
                color = 23;
                tableName = "ParkingReminding";
                break;
            // Any type outside 0 to 3 takes the road case through default; for example, type 7
            // gives color 24 and "RoadReminding".
            case 2:
            default:
                color = 24;
                tableName = "RoadReminding";
                break;
            case 3:
                color = 25;
                tableName = "TravelTime";
                break;
        }
        return color;
    }

    @Override
    protected String getDBName() {
        return "CommonReminding.db";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume rather than once, so the travel-time menu option is set again each
        // time the page comes back into view.
        checkTypeAndSetMenu();
    }

    private void checkTypeAndSetMenu() {
        if (remindingType == 3) {
            Log.i(TAG, "Type is Travel Time!! Set Menu!!!!");
            setMenuOptions(10240);
            setMenuItemClickCallback(new OnMenuItemClick() {
                @Override
                public void onOptionClick(int whichItem) {
                    // Opens the travel-time setting page with no reminder ID and no other
                    // arguments.
                    goToFragment(UiTravelTimeRemindSettingFragment.newInstance(null, null, null, null), true, "BackSetting");
                }
            });
        }
    }

    @Override
    protected void setRemindingFromDB() {
        // Creating a missing table first means getReminderList always reads an existing table,
        // which may be empty on first use.
        if (!DB.isTableExists(tableName)) {
            DB.createTable(tableName);
        }

        List<Reminder> reminderList = DB.getReminderList(tableName);
        // With no rows, no adapter or layout manager is set and only the hint is shown.
        if (!reminderList.isEmpty()) {
            listAdapter = new ReminderListAdapter(reminderList, this, remindingType);
            recycler_remindList.setLayoutManager(new LinearLayoutManager(getContext()));
            recycler_remindList.setAdapter(listAdapter);
        } else {
            showNoRemindHint();
        }
    }

    @Override
    protected void deleteDataFromDB(int position) {
        String id = listAdapter.getID(position);
        // Alarms are cancelled before the delete is tried, so a failed delete leaves the card in
        // the list but without its alarms.
        RemindingHelper.cancelAlarms(id);

        if (DB.deleteRemindingData(tableName, id)) {
            listAdapter.removeItem(position);
            Utility.toastShort(getString(R.string.delete_complete));
        } else {
            Utility.toastShort(getString(R.string.bus_favorite_something_wrong));
        }
    }

    @Override
    public void onCardClick(Reminder item) {
        switch (remindingType) {
            case 0:
                goToFragment(UiBikeRemindSettingFragment.newInstance(item.getID(), item.getTitle(), item.getSnippet()), true, "BackEntryFromMap");
                break;
            case 1:
                goToFragment(UiParkingRemindSettingFragment.newInstance(item.getID(), item.getTitle(), item.getSnippet()), true, "BackEntryFromMap");
                break;
            case 2:
                // For type 2 the listed items must be ItemsRoadReminding, since the card is cast
                // to reach LAT_LNG for the road page.
                goToFragment(UiRoadRemindSettingFragment.newInstance(item.getID(), ((ItemsRoadReminding) item).LAT_LNG), true, "BackEntryFromMap");
                break;
            case 3:
                goToFragment(UiTravelTimeRemindSettingFragment.newInstance(item.getID(), null, null, null), true, "BackEntryFromMap");
                break;
        }
    }

    @Override
    public void onReminderOn(Reminder item) {
        // Only types 0 to 3 schedule an alarm. For any other type the switch is still stored as on
        // and the toast still shows.
        switch (remindingType) {
            case 0:
                RemindingHelper.setBikeReminding(item.getID(), item.getRemindDays(), item.getTime());
                break;
            case 1:
                RemindingHelper.setParkingLotReminding(item.getID(), item.getRemindDays(), item.getTime());
                break;
            case 2:
                RemindingHelper.setRoadReminding(item.getID(), item.getRemindDays(), item.getTime());
                break;
            case 3:
                RemindingHelper.setTravelTimeReminding(item.getID(), item.getRemindDays(), item.getTime());
                break;
        }

        DB.changeRemindingSwitch(item.getID(), true, tableName);
        Utility.toastShort(getString(R.string.remind_alarm_start));

    }

    @Override
    public void onReminderOff(String id) {
        // Cancelling works by ID alone, so this path is the same for every type.
        RemindingHelper.cancelAlarms(id);
        DB.changeRemindingSwitch(id, false, tableName);
    }

    @Override
    public void onAllCardsGone() {
        // Shows the same hint that setRemindingFromDB uses for an empty table.
        showNoRemindHint();
    }
}
