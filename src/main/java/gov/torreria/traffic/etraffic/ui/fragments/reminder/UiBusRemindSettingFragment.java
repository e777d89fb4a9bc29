/*
 * Drives the settings screen for a reminder tied to one bus stop. The factory stores route, stop
 * and direction in the arguments, and initPage sets the minutes range and loads any stored row.
 * The reminder switch and the save button both run setRemindingAlarm, which checks the selected
 * days against the start and end times, schedules or cancels reminders through RemindingHelper,
 * and then writes the row with saveReminding. The start and end times are shared by the time
 * dialogs, loading and saving, with -1 meaning unset. The inherited settingChanged flag decides
 * whether a back press first asks to save.
 */
package gov.torreria.traffic.etraffic.ui.fragments.reminder;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.items.ItemsBusReminding;
import gov.torreria.traffic.etraffic.ui.Bases.BaseRemindSettingFragment;
import gov.torreria.traffic.etraffic.utilities.DialogHelper;
import gov.torreria.traffic.etraffic.utilities.RemindingHelper;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class UiBusRemindSettingFragment extends BaseRemindSettingFragment
        implements DialogHelper.OnTimeSetCallback {

    /**
     * Milliseconds for a time of day. -1 means unset, and setRemindingAlarm and the ordering
     * checks in onTimeSet test for that value. Values from onTimeSet come from parsing only hours
     * and minutes, so comparing two of them compares time of day.
     */
    private long startTime = -1, endTime  = -1;

    /**
     * The argument keys must match the ones read back through getArguments. A busGoOrBack of 0
     * later shows the outbound label, any other value except -1 shows the return label, and -1
     * shows no direction.
     */
    public static UiBusRemindSettingFragment newInstance(
            String busRouteID, String busRouteName,
            String busStopName, String busStopID, int busGoOrBack) {
        UiBusRemindSettingFragment fragment = new UiBusRemindSettingFragment();
        Bundle args = new Bundle();
        args.putString("BusRouteID", busRouteID);
        args.putString("BusRouteName", busRouteName);
        args.putString("BusStopName", busStopName);
        args.putString("BusStopID", busStopID);
        args.putInt("BusGoOrBack", busGoOrBack);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFragmentBackPressed() {
        // Unsaved edits make the back press ask about saving first; with none, the screen goes
        // straight back.
        if (settingChanged)
            confirmSaving(true);
        else
            backToPrevious(null, true);
    }

    @Override
    protected int[] getMenuOptions() { return new int[0]; }

    @Override
    protected CommonConstants.BackPressAction getBackPressAction() { return CommonConstants.BackPressAction.FRAGMENT_BACK_ACTION; }

    @Override
    protected String getTableName() { return "BusReminding"; }

    private NumberPicker minutesPicker;
    private TextView selector_startTime, selector_endTime;
    private AppCompatButton button_save_remind;

    @Override
    protected void findOtherViews(View view) {
        minutesPicker = view.findViewById(R.id.picker_minutes);
        selector_startTime = view.findViewById(R.id.selector_remindingStartTime);
        selector_endTime = view.findViewById(R.id.selector_remindingEndTime);
        button_save_remind = view.findViewById(R.id.button_save_remind);
    }

    @Override
    protected void setOtherListener() {
        selector_startTime.setOnClickListener(this);
        selector_endTime.setOnClickListener(this);
        button_save_remind.setOnClickListener(this);

        // Any change of the picker marks unsaved edits; the old and new values passed to the
        // listener are not used.
        minutesPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int i, int i1) {
                settingChanged = true;
            }
        });
    }

    @Override
    protected void initPage() {
        // The range must be set before checkDBTableAndData, because loadSettingFromDB calls
        // setValue and NumberPicker clamps values to its current range.
        initWidgets();
        checkDBTableAndData();
    }

    private void initWidgets() {
        minutesPicker.setMinValue(1);
        minutesPicker.setMaxValue(20);
    }

    private void checkDBTableAndData() {
        String busStopID = getArguments().getString("BusStopID");
        // Only an existing row is loaded. Otherwise the picker stays at its minimum of 1, and both
        // times stay -1.
        if (busStopID != null && DB.isBusRemindingExists(busStopID)) {
            loadSettingFromDB(busStopID);
        }

        setRouteNameFromBundle();

        // The listener is attached after loading, so the setChecked call in loadSettingFromDB does
        // not run setRemindingAlarm. A successful run clears settingChanged because the alarm and
        // row were just written. A failed check turns the switch back off.
        remindingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!setRemindingAlarm(isChecked)) {
                    remindingSwitch.setChecked(false);
                } else
                    settingChanged = false;
            }
        });
    }

    private void loadSettingFromDB(String busStopID) {
        ItemsBusReminding remindingItem = DB.getBusRemindingItemByStopID(busStopID);

        minutesPicker.setValue(remindingItem.REMIND_MINUTES);

        // REMIND_DAYS is a comma-separated list matched by index to daysBtn, and any entry other
        // than "0" selects that button. For example, "1,0,1" selects the first and third buttons.
        // The stored times are restored only when the days string is non-empty.
        if (!remindingItem.REMIND_DAYS.isEmpty()) {
            String [] daysValue = remindingItem.REMIND_DAYS.split(",");
            for (int i = 0; i < daysValue.length; i ++) {
                if (!daysValue[i].equals("0"))
                    daysBtn[i].setSelected(true);
            }

            // The pattern puts the AM/PM marker before the 12-hour hour and the minutes, for
            // showing the stored millisecond values.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("aa hh\uff1amm", Locale.TAIWAN);
            String startTimeString = simpleDateFormat.format(new Date(remindingItem.REMIND_DURATION_START));
            String endTimeString = simpleDateFormat.format(new Date(remindingItem.REMIND_DURATION_END));
            startTime = remindingItem.REMIND_DURATION_START;
            endTime = remindingItem.REMIND_DURATION_END;
            selector_startTime.setText(startTimeString);
            selector_endTime.setText(endTimeString);
        }

        // The switch state is set last. The change listener is not attached yet, so nothing is
        // scheduled here.
        remindingSwitch.setChecked(remindingItem.IS_REMINDER_ON);
    }

    private void setRouteNameFromBundle() {

        String busRouteName = getArguments().getString("BusRouteName");
        String busStopName = getArguments().getString("BusStopName");
        // -1 as the default tells a missing direction apart from the real values 0 and non-zero.
        int busGoOrBack = getArguments().getInt("BusGoOrBack", -1);

        // For example, a stop name with busGoOrBack 0 becomes the name followed by the outbound
        // label in parentheses.
        if (busGoOrBack != -1) {
            busStopName += " (" +
                    (busGoOrBack == 0 ? getString(R.string.bus_route_way_go) :
                                        getString(R.string.bus_route_way_return)) +
                    ")";
        }

        // Without a route name, the title and snippet keep their layout text.
        if (busRouteName != null) {
            text_title.setText(getString(R.string.bus_route_name_is, busRouteName));
            text_snippet.setText(getString(R.string.bus_stop_name_is, busStopName));
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks not handled here go to the base class.
        switch (v.getId()) {
            case R.id.selector_remindingStartTime:
                // The boolean tells the dialog which field is being edited. The result comes back
                // through onTimeSet or onTimeClear.
                DialogHelper.showTimePicker(getContext(), false, startTime, this);
                break;
            case R.id.selector_remindingEndTime:
                DialogHelper.showTimePicker(getContext(), true, startTime, this);
                break;
            case R.id.button_save_remind:
                onSave();
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    public void onTimeSet(boolean isStartTime, int hourOfDay, int minutes) {
        Log.i(TAG, "HourOfDay: " + hourOfDay + " Minutes: " + minutes);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.TAIWAN);

        // Builds a zero-padded "HH:mm" string to parse, so 9 and 5 become "09:05". A
        // ParseException leaves the previous start or end value in place.
        String timeString = String.format(Locale.TAIWAN, "%1$02d:%2$02d", hourOfDay, minutes);
        try {
            Date changedTime = simpleDateFormat.parse(timeString);
            if (isStartTime)
                startTime = changedTime.getTime();
            else
                endTime = changedTime.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Converts 24-hour to 12-hour for display. 14:05 shows PM, 2, 5, 12:xx keeps 12 with
        // PM, and 0:xx shows 12 with AM.
        String time = getString(R.string.time_format,
                (hourOfDay >= 12 ? getString(R.string.time_pm) : getString(R.string.time_am)),
                hourOfDay % 12 == 0 ? 12 : hourOfDay % 12,
                minutes);

        // A new start time always updates its label. If an end exists and is not later, the end is
        // cleared; for example, start 14:00 against end 13:30 clears the end. A new end time is
        // shown only if it is later than the start. Otherwise it is cleared through
        // onTimeClear(false), which also resets endTime to -1.
        if (isStartTime) {
            selector_startTime.setText(time);

            if ((endTime > -1) && (startTime >= endTime)){
                Utility.toastLong(getString(R.string.require_later_than_start));
                onTimeClear(false);
            }
        } else {
            if (startTime >= endTime) {
                Utility.toastLong(getString(R.string.require_later_than_start));
                onTimeClear(false);
            } else
                selector_endTime.setText(time);
        }

        // Every accepted or rejected pick counts as an unsaved edit.
        settingChanged = true;
    }

    @Override
    public void onTimeClear(boolean isStartTime) {
        // Clearing empties the label and restores the -1 sentinel that setRemindingAlarm checks.
        if (isStartTime) {
            selector_startTime.setText("");
            startTime = -1;
        } else {
            selector_endTime.setText("");
            endTime = -1;
        }

        settingChanged = true;
    }

    private boolean setRemindingAlarm(boolean isOn) {
        // With days selected, both a start and an end time are required. With no days, both times
        // must be unset. Each failure shows a toast and returns false without scheduling or
        // saving.
        String daysStr = getDaysString();

        if (daysStr != null) {
            if (startTime == -1) {
                Utility.toastShort(getString(R.string.bus_require_start_time));
                return false;
            }
            if (endTime == -1) {
                Utility.toastShort(getString(R.string.bus_require_end_time));
                return false;
            }
        } else {
            if (startTime != -1 || endTime != -1) {
                Utility.toastShort(getString(R.string.require_days));
                return false;
            }
        }

        String busRouteID = getArguments().getString("BusRouteID");
        int busGoOrBack = getArguments().getInt("BusGoOrBack");
        String busStopID = getArguments().getString("BusStopID");
        int minutes = minutesPicker.getValue();

        // With days, a repeating reminder is set for that time window. Without days, the service
        // starts at once; validation has made endTime -1 in that case. Switching on with a null
        // stop ID schedules nothing, but the row is still saved. Switching off cancels the alarms
        // and removes the stop from the service.
        if (isOn && (busStopID != null)) {
            if (daysStr != null)
                RemindingHelper.setBusReminding(busRouteID, busGoOrBack, busStopID, minutes, daysStr, startTime, endTime);
            else
                RemindingHelper.startBusRemindingService(busRouteID, busGoOrBack, busStopID, minutes, endTime);
        } else if (!isOn) {
            RemindingHelper.cancelAlarms(busStopID);
            RemindingHelper.removeBusItemFromService(busStopID);
        }

        // Saving runs whether the switch is on or off, so the stored on/off state follows the
        // switch.
        saveReminding();

        return true;
    }

    @Override
    protected void onSave() {
        // The current switch state is used, and the screen leaves only when validation passed.
        if (setRemindingAlarm(remindingSwitch.isChecked()))
            backToPrevious(null, true);
    }

    private void saveReminding() {
        String busStopID = getArguments().getString("BusStopID");
        String remindingDays = getDaysString();
        int minutes = minutesPicker.getValue();
        boolean isOn = remindingSwitch.isChecked();

        // A null stop ID is only logged. An existing row is updated with the current settings;
        // otherwise a new row is added that also holds the route and stop names and the direction
        // from the arguments.
        if (busStopID != null) {
            if (DB.isBusRemindingExists(busStopID)) {
                if (DB.updateBusRemindingData(busStopID, minutes, remindingDays, startTime, endTime, isOn))
                    Utility.toastShort(getString(R.string.update_success));
                else
                    Utility.toastShort(getString(R.string.bus_favorite_something_wrong));
            } else {
                String busRouteID = getArguments().getString("BusRouteID");
                String busRouteName = getArguments().getString("BusRouteName");
                String busStopName = getArguments().getString("BusStopName");
                int busGoOrBack = getArguments().getInt("BusGoOrBack");
                if (DB.addBusRemindingData(busRouteID, busRouteName, busStopID, busStopName, busGoOrBack, minutes, remindingDays, startTime, endTime, isOn))
                    Utility.toastShort(getString(R.string.save_success));
                else
                    Utility.toastShort(getString(R.string.bus_favorite_something_wrong));
            }
        } else
            Log.e(TAG, "Bus Stop ID is NULL!!!");
    }

    @Override
    protected void releaseObjects() { }

    @Override
    protected int getDaysButtonBackground() { return R.drawable.background_remind_bus_days; }

    @Override
    protected int getPageColor() { return CommonConstants.PAGE_COLOR_BUS; }

    @Override
    protected int getRootLayoutId() { return R.layout.fragment_bus_remind_setting; }

    @Override
    protected int getTitleRes() { return R.string.bus_reminding_title; }
}
