/*
 * Drives the settings screen for a parking-lot reminder made of selected days and one time of day.
 * initPage shows the lot name and position, then loads a stored row or presets the time to the
 * current half hour. The switch and the save button both run setRemindingAlarm, which requires
 * days and a time, schedules or cancels through RemindingHelper, and saves the row in the
 * ParkingReminding table. When the screen is released, the host activity's parking search input is
 * shown again and its refresh timer restarted.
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
import gov.torreria.traffic.etraffic.ui.Bases.BaseBottomActivity;
import gov.torreria.traffic.etraffic.ui.Bases.BaseLayerControlActivity;
import gov.torreria.traffic.etraffic.ui.Bases.BaseRemindSettingFragment;
import gov.torreria.traffic.etraffic.utilities.DialogHelper;
import gov.torreria.traffic.etraffic.utilities.RemindingHelper;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class UiParkingRemindSettingFragment extends BaseRemindSettingFragment implements
        TimePickerDialog.OnTimeSetListener {

    /**
     * Milliseconds for the chosen time of day, with -1 meaning no time has been set.
     */
    private long remindTime = -1;

    public static UiParkingRemindSettingFragment newInstance(String parkingLotID, String parkingLotName, String parkingLotPosition) {
        UiParkingRemindSettingFragment fragment = new UiParkingRemindSettingFragment();
        Bundle args = new Bundle();
        args.putString("ParkingLotID", parkingLotID);
        args.putString("ParkingLotName", parkingLotName);
        args.putString("ParkingLotPosition", parkingLotPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFragmentBackPressed() {
        // Back navigation passes the "BackEntryFromMap" entry name, which is also the name
        // goToAlarmList uses for the list screen.
        if (settingChanged)
            confirmSaving(false);
        else
            backToPrevious("BackEntryFromMap", false);
    }

    @Override
    protected String getTableName() { return "ParkingReminding"; }

    private TextView selector_remindingTime;
    private AppCompatButton button_save_remind;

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

    /**
     * Returns one menu option id for the base class, where the bus screen returns an empty array.
     */
    @Override
    protected int[] getMenuOptions() { return new int[] { 28416 }; }

    @Override
    protected void initPage() {
        setParkingLotInfoFromBundle();
        checkDBTableAndData();
    }

    private void setParkingLotInfoFromBundle() {
        String parkingLotName = getArguments().getString("ParkingLotName");
        String parkingLotPosition = getArguments().getString("ParkingLotPosition");
        // With no lot name the header is left unchanged. Otherwise the snippet shows the position
        // in grey.
        if (parkingLotName != null) {
            text_title.setText(getString(R.string.parking_lot_is, parkingLotName));
            text_snippet.setText(parkingLotPosition);
            text_snippet.setTextColor(ContextCompat.getColor(AppController.getInstance().getApplicationContext(), R.color.md_grey_600));
        }
    }

    private void checkDBTableAndData() {
        String parkingLotID = getArguments().getString("ParkingLotID");
        // A stored row is loaded; otherwise the time defaults to now, so remindTime starts set.
        if (parkingLotID != null && DB.isRemindingExists(parkingLotID, "ParkingReminding")) {
            loadSettingFromDB(parkingLotID);
        } else
            setTimeAsCurrent();

        // The listener is attached after loading, so restoring the switch state does not schedule
        // or save. A failed check turns the switch back off.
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

    private void loadSettingFromDB(String parkingLotID) {
        Reminder remindingItem = DB.getReminderItemByID("ParkingReminding", parkingLotID);

        // The days use the same comma-separated, index-matched format as the bus reminders. The
        // stored time is restored only when days are present.
        if (!remindingItem.getRemindDays().isEmpty()) {
            String [] daysValue = remindingItem.getRemindDays().split(",");
            for (int i = 0; i < daysValue.length; i ++) {
                if (!daysValue[i].equals("0"))
                    daysBtn[i].setSelected(true);
            }

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("aa hh\uff1amm", Locale.TAIWAN);
            String timeString = simpleDateFormat.format(new Date(remindingItem.getTime()));
            selector_remindingTime.setText(timeString);
            remindTime = remindingItem.getTime();
        }

        remindingSwitch.setChecked(remindingItem.isOn());
    }

    private void setTimeAsCurrent() {
        Calendar currentCalendar = Calendar.getInstance();
        int currentHourOfDay = currentCalendar.get(Calendar.HOUR_OF_DAY);
        // Rounds down to the half hour, so 14:47 becomes 14:30 and 14:12 becomes 14:00. It goes
        // through onTimeSet, which ignores its view argument, so remindTime and the label are
        // filled together.
        int currentMinutes = currentCalendar.get(Calendar.MINUTE) < 30 ? 0 : 30;

        onTimeSet(null, currentHourOfDay, currentMinutes);
    }

    private boolean setRemindingAlarm(boolean isOn) {
        String daysStr = getDaysString();

        // Days are required even when switching off, so with no days selected nothing is cancelled
        // or saved.
        if (daysStr != null) {
            if (remindTime == -1) {
                Utility.toastShort(getString(R.string.require_time));
                return false;
            }
        } else {
            Utility.toastShort(getString(R.string.require_days));
            return false;
        }

        String parkingLotID = getArguments().getString("ParkingLotID");

        // Only switching on with a known lot ID schedules a reminder. Every other case cancels
        // alarms for the ID.
        if (isOn && (parkingLotID != null))
            RemindingHelper.setParkingLotReminding(parkingLotID, daysStr, remindTime);
        else
            RemindingHelper.cancelAlarms(parkingLotID);

        // Receives the days string that was already validated, so it is not read again.
        saveReminding(parkingLotID, daysStr);

        return true;
    }

    private void saveReminding(String parkingLotID, String remindingDaysStr) {
        Log.i(TAG, "parkingLotID: " + parkingLotID);
        if (parkingLotID != null) {
            if (DB.isRemindingExists(parkingLotID, "ParkingReminding")) {
                // The update passes null as the second field and names the table explicitly. A new
                // row also stores the lot name and position.
                if (DB.updateRemindingData(
                        parkingLotID,
                        null,
                        remindingDaysStr,
                        remindTime,
                        remindingSwitch.isChecked(),
                        "ParkingReminding")
                )
                    Utility.toastShort(getString(R.string.update_success));
                else
                    Utility.toastShort(getString(R.string.bus_favorite_something_wrong));
            } else {
                String parkingLotName = getArguments().getString("ParkingLotName");
                String parkingLotPosition = getArguments().getString("ParkingLotPosition");
                if (DB.addCommonRemindingData(
                        parkingLotID,
                        parkingLotName,
                        parkingLotPosition,
                        remindingDaysStr,
                        remindTime,
                        remindingSwitch.isChecked(),
                        "ParkingReminding")
                )
                    Utility.toastShort(getString(R.string.save_success));
                else
                    Utility.toastShort(getString(R.string.bus_favorite_something_wrong));
            }
        } else
            Log.e(TAG, "Parking Lot ID is NULL!!!");
    }

    @Override
    protected void onSave() {
        if (setRemindingAlarm(remindingSwitch.isChecked()))
            backToPrevious(null, false);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minutes) {
        Log.i(TAG, "HourOfDay: " + hourOfDay + " Minutes: " + minutes);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.TAIWAN);

        // Builds and parses a zero-padded "HH:mm" string, as the bus screen does, so 7 and 30
        // become "07:30". A parse failure keeps the old remindTime.
        String timeString = String.format(Locale.TAIWAN, "%1$02d:%2$02d", hourOfDay, minutes);
        try {
            Date changedTime = simpleDateFormat.parse(timeString);
            remindTime = changedTime.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Converts the hour for display: 0:30 gives the AM label with 12, and 13:05 gives the PM
        // label with 1 and 5.
        String time = getString(R.string.time_format,
                                (hourOfDay >= 12 ? getString(R.string.time_pm) : getString(R.string.time_am)),
                                hourOfDay % 12 == 0 ? 12 : hourOfDay % 12,
                                minutes);

        selector_remindingTime.setText(time);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selector_remindingTime:
                // Opens the time picker with the parking style; the result arrives in onTimeSet.
                DialogHelper.showTimePicker(getContext(), R.style.MyParkingLotTimePicker, this);
                break;
            case R.id.button_save_remind:
                onSave();
                break;
            default:
                super.onClick(v);
        }
    }

    @Override
    protected void goToAlarmList() {
        // Opens the reminder list under the same entry name that the back press uses.
        goToFragment(
                UiReminderListFragment.newInstance(1),
                true,
                "BackEntryFromMap"
        );
    }

    @Override
    protected void releaseObjects() {
        ((BaseBottomActivity) getActivity()).showParkingSearchInputLayout(true);
        BaseLayerControlActivity takActivity = ((BaseLayerControlActivity) getActivity());

        if (takActivity != null)
            takActivity.startRefreshTimer();
    }

    @Override
    protected int getDaysButtonBackground() { return R.drawable.background_remind_parking_days; }

    @Override
    protected int getPageColor() { return CommonConstants.PAGE_COLOR_PARKING_LOT; }

    @Override
    protected int getRootLayoutId() { return R.layout.fragment_parking_remind_setting; }

    @Override
    protected int getTitleRes() { return R.string.page_parking_lot_reminding; }
}
