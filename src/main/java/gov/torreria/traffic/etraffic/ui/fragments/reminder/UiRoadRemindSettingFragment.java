/*
 * Edits or creates one road reminder in the RoadReminding table: a tag, the chosen days, a time of
 * day and an on/off switch. The arguments carry the reminder ID and its map location. With a
 * stored ID the saved values are loaded; otherwise the time is preset to the current half hour.
 * Toggling the switch and saving both go through checkAndSetAlarms, which validates the input and
 * then either updates the existing row and its alarms or inserts a new row and keeps the new ID in
 * the arguments. settingChanged tracks unsaved edits so that leaving the page can ask whether to
 * save.
 */
package gov.torreria.traffic.etraffic.ui.fragments.reminder;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.android.gms.maps.model.LatLng;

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

public class UiRoadRemindSettingFragment extends BaseRemindSettingFragment implements TimePickerDialog.OnTimeSetListener, TextWatcher {

    private EditText edit_tag;
    private TextView selector_remindingTime;
    /**
     * Milliseconds from onTimeSet or from the stored reminder. A value of -1 means no time has
     * been chosen, which checkAndSetAlarms rejects when days are set.
     */
    private long remindTime = -1;

    /**
     * The ID may be null for a new reminder. Both values are read back from the arguments whenever
     * the page needs them.
     */
    public static UiRoadRemindSettingFragment newInstance(String id, LatLng latLng) {
        UiRoadRemindSettingFragment fragment = new UiRoadRemindSettingFragment();
        Bundle args = new Bundle();
        args.putString("RoadID", id);
        args.putParcelable("RoadLocation", latLng);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_road_remind_setting;
    }

    @Override
    protected int getPageColor() {
        return CommonConstants.PAGE_COLOR_ROAD_PERFORMANCE;
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_road_performance_remind;
    }

    @Override
    protected void releaseObjects() {

    }

    @Override
    public void onFragmentBackPressed() {
        // Unsaved edits bring up the save prompt instead of going straight back.
        if (settingChanged) {
            confirmSaving(false);
        } else {
            backToPrevious("BackEntryFromMap", false);
        }
    }

    @Override
    protected String getTableName() {
        return "RoadReminding";
    }

    @Override
    protected void findOtherViews(View root) {
        edit_tag = root.findViewById(R.id.edit_remindTag);
        selector_remindingTime = root.findViewById(R.id.selector_remindingTime);
    }

    @Override
    protected void setOtherListener() {
        selector_remindingTime.setOnClickListener(this);
    }

    @Override
    protected int[] getMenuOptions() {
        return new int[]{28416, 14208};
    }

    @Override
    protected int getDaysButtonBackground() {
        return R.drawable.background_remind_road_days;
    }

    @Override
    protected void initPage() {
        initTagInput();
        setLatLng();
        // Runs after the tag field and location text are set up, and attaches its listeners only
        // after filling the fields.
        checkIdAndSetData();
    }

    private void initTagInput() {
        edit_tag.setSingleLine();
        edit_tag.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    private void setLatLng() {
        LatLng latlng = getArguments().getParcelable("RoadLocation");
        if (latlng != null) {
            text_title.setText(R.string.lat_lng);
            // For example, 25.033,121.565 shows as "25.033000,121.565000", because %f prints six
            // decimals. The decimal separator follows the default locale.
            String latLngText = String.format(Locale.getDefault(), "%1$f,%2$f", latlng.latitude, latlng.longitude);
            text_snippet.setText(latLngText);
        }
    }

    private void checkIdAndSetData() {
        String id = getArguments().getString("RoadID");
        // An ID alone is not enough: a matching row must also exist, otherwise the page starts
        // with the current time.
        if (id != null && DB.isRemindingExists(id, "RoadReminding")) {
            loadSettingFromDB(id);
        } else {
            setTimeAsCurrent();
        }

        // Listeners are attached only after the saved values are loaded, so setChecked and setText
        // during loading neither schedule alarms nor mark the page as changed.
        remindingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A rejected toggle forces the switch off. An accepted one has already been
                // written, so nothing is left unsaved.
                if (!checkAndSetAlarms(isChecked)) {
                    remindingSwitch.setChecked(false);
                } else {
                    settingChanged = false;
                }
            }
        });
        edit_tag.addTextChangedListener(this);
    }

    private void loadSettingFromDB(String id) {
        Reminder reminder = DB.getReminderItemByID("RoadReminding", id);
        // Days and time are restored only when the stored days string is non-empty. Index i maps
        // to daysBtn[i], and any value other than "0" counts as chosen; for example, "1,0,1"
        // selects buttons 0 and 2.
        if (!reminder.getRemindDays().isEmpty()) {
            String[] daysArray = reminder.getRemindDays().split(",");
            for (int i = 0; i < daysArray.length; i++) {
                if (!daysArray[i].equals("0")) {
                    daysBtn[i].setSelected(true);
                }
            }

            SimpleDateFormat sdf = new SimpleDateFormat("aa hh：mm", Locale.TAIWAN);
            Date date = new Date(reminder.getTime());
            String time = sdf.format(date);
            selector_remindingTime.setText(time);
            // Keeping the stored millis lets a loaded reminder pass the -1 check without picking a
            // new time.
            remindTime = reminder.getTime();
        }
        edit_tag.setText(reminder.getTitle());
        remindingSwitch.setChecked(reminder.isOn());
    }

    private void setTimeAsCurrent() {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        // Minutes are rounded down to the half hour, so 14:47 gives 14:30 and 9:12 gives 9:00. The
        // view argument is null here, so onTimeSet must not use it.
        onTimeSet(null, hour, minute < 30 ? 0 : 30);

        // Reset because onTimeSet marks the page as changed, and a preset time is not a user edit.
        settingChanged = false;
    }


    private boolean checkAndSetAlarms(boolean isTurningOn) {
        String daysString = getDaysString();
        // Checks run in order: the tag, then the time when days are chosen, then the days. A null
        // days string is taken as no day selected, and the first failure shows one toast and
        // returns false.
        if (edit_tag.getText().length() == 0) {
            Utility.toastShort(getString(R.string.road_remind_required_tag));
            return false;
        }
        if (daysString != null && remindTime == -1) {
            Utility.toastShort(getString(R.string.require_time));
            return false;
        }
        if (daysString == null) {
            Utility.toastShort(getString(R.string.require_days));
            return false;
        }

        String id = getArguments().getString("RoadID");
        // A non-null ID comes either from the arguments or from an earlier addReminding, so the
        // alarms and the row are updated in place.
        if (id != null) {
            setRemindingAlarms(isTurningOn, id, daysString);
            updateReminding(id, edit_tag.getText().toString(), daysString, isTurningOn);
        } else {
            addReminding(isTurningOn, edit_tag.getText().toString(), daysString);
        }
        return true;
    }

    private void setRemindingAlarms(boolean isTurningOn, String id, String daysString) {
        if (isTurningOn) {
            RemindingHelper.setRoadReminding(id, daysString, remindTime);
        } else {
            RemindingHelper.cancelAlarms(id);
        }
    }

    private void updateReminding(String id, String markTitle, String daysString, boolean isTurningOn) {
        // When no row has this ID, nothing is written and no toast appears.
        if (DB.isRemindingExists(id, "RoadReminding")) {
            if (DB.updateRemindingData(id, markTitle, daysString, remindTime, isTurningOn, "RoadReminding")) {
                Utility.toastShort(getString(R.string.update_success));
            } else {
                Utility.toastShort(getString(R.string.bus_favorite_something_wrong));
            }
        }
    }

    private void addReminding(boolean isTurningOn, String markTitle, String daysString) {
        LatLng latlng = getArguments().getParcelable("RoadLocation");
        // rIndex is the new row's ID, and -1 means the insert failed.
        int rIndex = DB.addRoadRemindingData(markTitle, latlng, daysString, remindTime, isTurningOn);
        if (rIndex != -1) {
            Utility.toastShort(getString(R.string.save_success));
            // Storing the new ID sends later saves and toggles down the update path instead of
            // adding another row.
            getArguments().putString("RoadID", String.valueOf(rIndex));
            setRemindingAlarms(isTurningOn, String.valueOf(rIndex), daysString);
        } else {
            Utility.toastShort(getString(R.string.bus_favorite_something_wrong));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selector_remindingTime:
                DialogHelper.showTimePicker(getContext(), R.style.MyRoadTimePicker, this);
                break;
            default:
                // Clicks on other views are passed to the base class handler.
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Parsing only hours and minutes yields a Date on the epoch day in the default time zone,
        // so remindTime holds just the time of day; for example, 07:30 gives 07:30 on 1 January
        // 1970.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.TAIWAN);
        String timeString = String.format(Locale.TAIWAN,"%1$02d:%2$02d", hourOfDay, minute);
        try {
            Date date = sdf.parse(timeString);
            remindTime = date.getTime();
        } catch (ParseException e) {
            // If parsing fails, remindTime keeps its previous value while the label still changes.
            e.printStackTrace();
        }
        // Hours 12 and up are PM: 14 shows 2 with PM, 12 stays 12 with PM, and 0 shows 12 with
        // AM.
        String timeText = getString(R.string.time_format, getString(hourOfDay >= 12 ? R.string.time_pm : R.string.time_am), hourOfDay % 12 == 0 ? 12 : hourOfDay % 12, minute);
        selector_remindingTime.setText(timeText);
        settingChanged = true;
    }

    @Override
    protected void onSave() {
        // Saving uses the switch's current state, so a reminder saved with the switch off is
        // stored without alarms and any alarms for its ID are cancelled.
        if (checkAndSetAlarms(remindingSwitch.isChecked())) {
            // The page closes only when validation and storing pass; otherwise a toast explains
            // the problem and the user stays on the page.
            backToPrevious(null, false);
        }
    }

    @Override
    protected void goToAlarmList() {
        // Type 2 opens the list of road reminders.
        goToFragment(UiReminderListFragment.newInstance(2), true, "BackEntryFromMap");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit to the tag marks the page as changed. The other two TextWatcher methods are
        // required by the interface and left empty.
        settingChanged = true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
