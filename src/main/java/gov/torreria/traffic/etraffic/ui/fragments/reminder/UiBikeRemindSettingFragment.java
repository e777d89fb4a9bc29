/*
 * Edits one bike station's reminder: which weekdays and what time an alarm should fire, and
 * whether it is on. The station ID, name and position travel in the arguments set by newInstance
 * and are read back whenever the page loads or saves. initPage fills the form from the stored row,
 * or from the current time rounded to a half hour, and only then attaches the switch listener.
 * After that, toggling the switch or pressing save runs setRemindingAlarm, which validates days
 * and time, schedules or cancels alarms, and writes the row through saveReminding.
 */
package gov.torreria.traffic.etraffic.ui.fragments.reminder;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.Reminder;
import gov.torreria.traffic.etraffic.ui.Bases.BaseRemindSettingFragment;
import gov.torreria.traffic.etraffic.utilities.DialogHelper;
import gov.torreria.traffic.etraffic.utilities.RemindingHelper;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class UiBikeRemindSettingFragment extends BaseRemindSettingFragment
        implements TimePickerDialog.OnTimeSetListener {

    private TextView selector_remindingTime;
    private AppCompatButton button_save_remind;

    /**
     * Time of day in epoch milliseconds, produced by onTimeSet or read from the stored row. A
     * value of -1 means no time has been chosen and makes setRemindingAlarm refuse to save.
     */
    private long remindTime = -1L;

    /**
     * The three argument keys written here are the ones every later getArguments() call reads.
     * Renaming one here without changing the readers leaves those values null.
     */
    public static UiBikeRemindSettingFragment newInstance(String stationID, String stationName, String position) {
        UiBikeRemindSettingFragment fragment = new UiBikeRemindSettingFragment();
        Bundle args = new Bundle();
        args.putString("iBikeStationID", stationID);
        args.putString("iBikeStationName", stationName);
        args.putString("iBikeStationPosition", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFragmentBackPressed() {
        // Unsaved edits go through the save confirmation; otherwise the page pops back to the map
        // entry.
        if (settingChanged) {
            confirmSaving(false);
        } else {
            backToPrevious("BackEntryFromMap", false);
        }
    }

    @Override
    protected String getTableName() {
        return "BikeReminding";
    }

    @Override
    protected void findOtherViews(View view) {
        selector_remindingTime = view.findViewById(R.id.selector_remindingTime);
        button_save_remind = view.findViewById(R.id.button_save_remind);
    }

    @Override
    protected void setOtherListener() {
        selector_remindingTime.setOnClickListener(this);
        button_save_remind.setOnClickListener(this);
    }

    @Override
    protected int[] getMenuOptions() {
        return new int[]{28416};
    }

    @Override
    protected void initPage() {
        setStationInfoFromBundle();
        checkDBTableAndData();
    }

    private void setStationInfoFromBundle() {
        String iBikeStationName = getArguments().getString("iBikeStationName");
        String iBikeStationPosition = getArguments().getString("iBikeStationPosition");
        if (iBikeStationName != null) {
            text_title.setText(getString(R.string.ibike_station_name_is, iBikeStationName));
            text_snippet.setText(iBikeStationPosition);
            text_snippet.setTextColor(ContextCompat.getColor(
                    AppController.getInstance().getApplicationContext(), R.color.md_grey_600));
        }
    }

    private void checkDBTableAndData() {
        String stationID = getArguments().getString("iBikeStationID");
        // A stored row for this station wins over the defaults, and a missing ID is treated like a
        // new reminder.
        if (stationID != null && DB.isRemindingExists(stationID, "BikeReminding")) {
            loadSettingFromDB(stationID);
        } else {
            setTimeAsCurrent();
        }
        // The listener is attached after loadSettingFromDB calls setChecked, so restoring the
        // stored switch state does not itself schedule alarms or write the database.
        remindingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A refused save, with no days or no time, flips the switch back off. A successful
                // one clears settingChanged because the state is now stored.
                if (!setRemindingAlarm(isChecked)) {
                    remindingSwitch.setChecked(false);
                } else {
                    settingChanged = false;
                }
            }
        });
    }

    private void loadSettingFromDB(String stationID) {
        Reminder setting =
                DB.getReminderItemByID("BikeReminding", stationID);
        if (!setting.getRemindDays().isEmpty()) {
            // The stored days string is comma separated and positional: entry i drives daysBtn[i],
            // and any value other than "0" marks that day selected. For example, "1,0,0,0,0,0,1"
            // selects the first and last buttons.
            String[] chosenDays = setting.getRemindDays().split(",");
            for (int i = 0; i < chosenDays.length; i++) {
                if (!chosenDays[i].equals("0")) {
                    daysBtn[i].setSelected(true);
                }
            }
            // The stored time is shown in a 12-hour form with the AM/PM marker first. remindTime
            // is restored only here, so a row with an empty days string leaves it at -1.
            String strTime = new SimpleDateFormat("aa hh：mm", Locale.TAIWAN)
                    .format(new Date(setting.getTime()));
            selector_remindingTime.setText(strTime);
            remindTime = setting.getTime();
        }
        remindingSwitch.setChecked(setting.isOn());
    }

    private void setTimeAsCurrent() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int mins = calendar.get(Calendar.MINUTE);
        // Minutes round down to the half hour: 14:47 becomes 14:30 and 14:12 becomes 14:00.
        // Passing a null picker reuses onTimeSet to set both remindTime and the label.
        onTimeSet(null, hour, (mins < 30) ? 0 : 30);
    }

    private boolean setRemindingAlarm(boolean enabled) {
        String daysString = getDaysString();
        String stationID = getArguments().getString("iBikeStationID");
        // Switching off with every day cleared still cancels the alarms and stores the switch as
        // off; the stored days are kept, so no row ever holds an empty days string.
        if (!enabled && daysString == null && stationID != null
                && DB.isRemindingExists(stationID, "BikeReminding")) {
            RemindingHelper.cancelAlarms(stationID);
            DB.changeRemindingSwitch(stationID, false, "BikeReminding");
            return true;
        }
        // With days present but remindTime still -1, the time toast is shown. With a null days
        // string, the days toast is shown whatever the time. In both cases nothing is scheduled or
        // stored.
        if (daysString != null && remindTime == -1L) {
            Utility.toastShort(getString(R.string.require_time));
            return false;
        } else if (daysString == null) {
            Utility.toastShort(getString(R.string.require_days));
            return false;
        }
        // Alarms are scheduled only when switching on with a known station; switching off, or a
        // missing ID, cancels instead. saveReminding then records the current switch state either
        // way.
        if (enabled && stationID != null) {
            RemindingHelper.setBikeReminding(stationID, daysString, remindTime);
        } else {
            RemindingHelper.cancelAlarms(stationID);
        }
        saveReminding(stationID, daysString);
        return true;
    }

    private void saveReminding(String stationID, String daysString) {
        if (stationID != null) {
            // An existing row is updated in place, while a new one is inserted with the station
            // name and position taken from the arguments.
            if (DB.isRemindingExists(stationID, "BikeReminding")) {
                boolean isUpdated = DB.updateRemindingData(
                        stationID, null, daysString, remindTime,
                        remindingSwitch.isChecked(), "BikeReminding");
                if (isUpdated) {
                    Utility.toastShort(getString(R.string.update_success));
                } else {
                    Utility.toastShort(getString(R.string.bus_favorite_something_wrong));
                }
            } else {
                String name = getArguments().getString("iBikeStationName");
                String snippet = getArguments().getString("iBikeStationPosition");
                boolean saved = DB.addCommonRemindingData(
                        stationID, name, snippet, daysString, remindTime,
                        remindingSwitch.isChecked(), "BikeReminding");
                if (saved) {
                    Utility.toastShort(getString(R.string.save_success));
                } else {
                    Utility.toastShort(getString(R.string.bus_favorite_something_wrong));
                }
            }
        } else {
            Log.e(TAG, "Bike station ID is NULL!!!");
        }
    }

    @Override
    protected void onSave() {
        // The page is left only when validation and saving succeed, so a rejected save keeps the
        // user on the form.
        if (setRemindingAlarm(remindingSwitch.isChecked())) {
            backToPrevious(null, false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selector_remindingTime:
                DialogHelper.showTimePicker(getContext(), R.style.MyBikeTimePicker, this);
                break;
            case R.id.button_save_remind:
                onSave();
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minutes) {
        Log.i(TAG, "HourOfDay: " + hourOfDay + " Minutes: " + minutes);

        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm", Locale.TAIWAN);
        String timeString = String.format(Locale.TAIWAN, "%1$02d:%2$02d", hourOfDay, minutes);
        try {
            // Parsing only "HH:mm" yields that clock time on the first day of the epoch in the
            // default time zone, so remindTime carries just the time of day. For example, 08:30
            // becomes the milliseconds for 08:30 on that day.
            remindTime = hhmm.parse(timeString).getTime();
        } catch (ParseException pe) {
            pe.printStackTrace();
        }

        String amPm = getString((hourOfDay >= 12) ? R.string.time_pm : R.string.time_am);
        // 12-hour display: 13 shows as 1 with the PM label, 12 stays 12 with PM, and 0 shows as
        // 12 with AM.
        String time = getString(R.string.time_format, amPm,
                hourOfDay % 12 == 0 ? 12 : hourOfDay % 12, minutes);
        selector_remindingTime.setText(time);
    }

    @Override
    protected void releaseObjects() {

    }

    @Override
    protected void goToAlarmList() {
        // Opens the reminder list with 0 as its argument, passing the same back entry name that
        // onFragmentBackPressed pops back to.
        goToFragment(UiReminderListFragment.newInstance(0),
                true, "BackEntryFromMap");
    }

    @Override
    protected int getDaysButtonBackground() {
        return R.drawable.background_remind_ibike_days;
    }

    @Override
    protected int getPageColor() {
        return CommonConstants.PAGE_COLOR_I_BIKE;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_ibike_remind_setting;
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_ibike_reminding;
    }


}
