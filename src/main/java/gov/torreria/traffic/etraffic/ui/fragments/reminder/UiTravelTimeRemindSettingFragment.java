/*
 * Screen for setting a travel-time reminder: the user picks a main road, a start and end point on
 * it, the days and a time of day, and the result is stored in the "TravelTime" reminder table with
 * alarms scheduled or cancelled to match. initPage fetches the road data asynchronously, and the
 * reply fills the main-road spinner and then picks the starting state: a road preselected through
 * the arguments, a saved reminder found by id, or blank defaults. Choosing a main road rebuilds
 * the start and end spinners. The startRoad and endRoad fields hold a pending preselection until
 * that rebuild happens. Turning the switch on or off, or saving, runs one validation routine that
 * either updates the existing row or inserts a new one.
 */
package gov.torreria.traffic.etraffic.ui.fragments.reminder;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.collection.ArrayMap;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnDataGetCallBack;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.Reminder;
import gov.torreria.traffic.etraffic.model.items.ItemsTravelTime;
import gov.torreria.traffic.etraffic.network.DataCallbacks;
import gov.torreria.traffic.etraffic.ui.Bases.BaseRemindSettingFragment;
import gov.torreria.traffic.etraffic.utilities.DialogHelper;
import gov.torreria.traffic.etraffic.utilities.RemindingHelper;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Receives both time-picker and spinner callbacks itself, so it branches on the view id to tell
 * the three spinners apart.
 */
public class UiTravelTimeRemindSettingFragment extends BaseRemindSettingFragment
        implements TimePickerDialog.OnTimeSetListener, AdapterView.OnItemSelectedListener {

    private AppCompatSpinner spinner_roadMain, spinner_roadStart, spinner_roadEnd;
    private TextView selector_remindingTime;
    /**
     * -1 means no time has been chosen yet; checkAndSetAlarms refuses to save while it is -1 and
     * days are selected.
     */
    private long remindTime = -1;
    /**
     * Maps each main-road name to a pair of lists: start points first and end points second, where
     * index i in one list matches index i in the other.
     */
    private ArrayMap<String, Pair<List<String>, List<String>>> roadPairMap;
    /**
     * Start and end names waiting to be selected once the start and end spinners get their
     * adapters; setRoadSpinners applies them once and then clears them.
     */
    private String startRoad;
    private String endRoad;

    /**
     * Every key is optional: RoadID points to a saved reminder, while RoadName, RoadStart and
     * RoadEnd together preselect a road on a new one.
     */
    public static UiTravelTimeRemindSettingFragment newInstance(String idKey, String nameKey, String startKey, String endKey) {
        UiTravelTimeRemindSettingFragment fragment = new UiTravelTimeRemindSettingFragment();
        Bundle args = new Bundle();
        args.putString("RoadID", idKey);
        args.putString("RoadName", nameKey);
        args.putString("RoadStart", startKey);
        args.putString("RoadEnd", endKey);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFragmentBackPressed() {
        // settingChanged is set by onTimeSet and cleared after a successful toggle, so leaving
        // with unsaved edits asks first.
        if (settingChanged) confirmSaving(false);
        else backToPrevious(null, false);
    }

    @Override
    protected void releaseObjects() {

    }

    @Override
    protected void findOtherViews(View rootView) {
        spinner_roadMain = rootView.findViewById(R.id.spinner_roadMain);
        spinner_roadStart = rootView.findViewById(R.id.spinner_roadStart);
        spinner_roadEnd = rootView.findViewById(R.id.spinner_roadEnd);
        selector_remindingTime = rootView.findViewById(R.id.selector_remindingTime);
    }

    @Override
    protected void setOtherListener() {
        selector_remindingTime.setOnClickListener(this);
    }

    @Override
    protected int[] getMenuOptions() {
        return new int[]{14208};
    }

    @Override
    protected String getTableName() {
        // The DB calls below pass the same "TravelTime" literal, so the two must stay identical.
        return "TravelTime";
    }

    @Override
    protected void initPage() {
        getRoadPairsData();
    }

    private void getRoadPairsData() {
        // Both callback branches hide this indicator again.
        showToolbarLoadingCircle(true);
        DataCallbacks.getRoadPairsData(new OnDataGetCallBack<ArrayMap<String, Pair<List<String>, List<String>>>>() {
            @Override
            public void onDataGet(ArrayMap<String, Pair<List<String>, List<String>>> result) {
                // Order matters: the map must be stored before setMainRoadSpinner reads it, and
                // the main adapter must exist before checkIdAndSetData looks up positions in it.
                roadPairMap = result;
                setMainRoadSpinner();
                checkIdAndSetData();
                showToolbarLoadingCircle(false);
            }

            @Override
            public void onDataGetFailed(String errorMessage) {
                // On failure checkIdAndSetData is never called, so the spinners stay empty and the
                // switch gets no listener.
                showToolbarLoadingCircle(false);
                Utility.toastShort(errorMessage);
            }
        });
    }

    private void setMainRoadSpinner() {
        List<String> mainRoadData = new ArrayList<>(roadPairMap.size());
        // The placeholder sits at position 0, and getSelectedRoads treats position 0 as "nothing
        // chosen".
        mainRoadData.add(AppController.getInstance().getString(R.string.please_select));
        mainRoadData.addAll(roadPairMap.keySet());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.inflate_simple_spinner_text, mainRoadData);
        adapter.setDropDownViewResource(R.layout.inflate_simple_spinner_text);
        spinner_roadMain.setAdapter(adapter);
        // The spinner listeners are attached only once data exists, so no selection is handled
        // before roadPairMap is set.
        spinner_roadMain.setOnItemSelectedListener(this);
        spinner_roadStart.setOnItemSelectedListener(this);
        spinner_roadEnd.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.spinner_roadMain:
                String roadKey = (String) parent.getItemAtPosition(position);
                // Position 0 is the placeholder, which makes setRoadSpinners reset start and end
                // to the placeholder alone.
                setRoadSpinners(roadKey, position == 0);
                break;
            // start and end lists are paired by index
            case R.id.spinner_roadStart:
                // Picking start index 3 moves end to index 3 as well, and the reverse case below
                // does the same.
                spinner_roadEnd.setSelection(position);
                break;
            case R.id.spinner_roadEnd:
                spinner_roadStart.setSelection(position);
                break;
        }
    }

    /**
     * non is true when the placeholder is selected. Both lists get the placeholder inserted at 0,
     * so map index i shows at spinner position i+1 in both spinners and the pairing holds.
     */
    private void setRoadSpinners(String key, boolean non) {
        List<String> roadStart, roadEnd;

        if (non) {
            roadStart = new ArrayList<>(1);
            roadEnd = new ArrayList<>(1);
        } else {
            // key comes from the main spinner, which was built from this map's keys, so the lookup
            // finds an entry.
            roadStart = new ArrayList<>(roadPairMap.get(key).first.size() + 1);
            roadStart.addAll(roadPairMap.get(key).first);
            roadEnd = new ArrayList<>(roadPairMap.get(key).second.size() + 1);
            roadEnd.addAll(roadPairMap.get(key).second);
        }
        roadStart.add(0, AppController.getInstance().getString(R.string.please_select));
        roadEnd.add(0, AppController.getInstance().getString(R.string.please_select));


        ArrayAdapter<String> adapter0 = new ArrayAdapter<>(getContext(), R.layout.inflate_simple_spinner_text, roadStart);
        adapter0.setDropDownViewResource(R.layout.inflate_simple_spinner_text);
        spinner_roadStart.setAdapter(adapter0);
        ArrayAdapter<String> adapter1 = new ArrayAdapter<>(getContext(), R.layout.inflate_simple_spinner_text, roadEnd);
        adapter1.setDropDownViewResource(R.layout.inflate_simple_spinner_text);
        spinner_roadEnd.setAdapter(adapter1);

        // Applied only once and then cleared, so a later change of main road starts from the
        // placeholder.
        if (startRoad != null && endRoad != null) {
            ArrayAdapter myAdap = (ArrayAdapter) spinner_roadStart.getAdapter();
            int spinnerPosition = myAdap.getPosition(startRoad);
            spinner_roadStart.setSelection(spinnerPosition);
            ArrayAdapter myAdapEnd = (ArrayAdapter) spinner_roadEnd.getAdapter();
            int spinnerPositionEnd = myAdapEnd.getPosition(endRoad);
            spinner_roadEnd.setSelection(spinnerPositionEnd);
            startRoad = null;
            endRoad = null;
        }
    }

    private void checkIdAndSetData() {
        // getArguments() is dereferenced directly, so the fragment must be created through
        // newInstance.
        String id = getArguments().getString("RoadID");
        String nameKey = getArguments().getString("RoadName");
        startRoad = getArguments().getString("RoadStart");
        endRoad = getArguments().getString("RoadEnd");
        // A full preselection from the arguments takes precedence over a stored reminder with the
        // same id.
        if (nameKey != null && startRoad != null && endRoad != null) {
            setSelectionsFromBundle(nameKey);
        } else if (id != null && DB.isRemindingExists(id, "TravelTime")) {
            loadSettingFromDB(id);
        } else {
            setTimeAsCurrent();
        }
        // The listener is attached after loadSettingFromDB has called setChecked, so restoring the
        // saved on/off state does not trigger validation or a save.
        remindingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggling saves at once. If validation fails the switch is forced off; on success
                // nothing is left unsaved.
                if (!checkAndSetAlarms(isChecked)) remindingSwitch.setChecked(false);
                else settingChanged = false;
            }
        });
    }

    private void setSelectionsFromBundle(String nameKey) {
        ArrayAdapter myAdap = (ArrayAdapter) spinner_roadMain.getAdapter();
        int spinnerPosition = myAdap.getPosition(nameKey);
        spinner_roadMain.setSelection(spinnerPosition);
        setTimeAsCurrent();
    }

    private void loadSettingFromDB(String id) {
        Reminder reminder = DB.getReminderItemByID("TravelTime", id);
        // An empty days string leaves the day buttons unselected and remindTime at -1. Otherwise
        // each comma-separated entry matches daysBtn by index, and "0" means off: "1,0,1" selects
        // buttons 0 and 2.
        if (!reminder.getRemindDays().isEmpty()) {
            String[] days = reminder.getRemindDays().split(",");
            for (int i = 0; i < days.length; i++) {
                if (!days[i].equals("0")) daysBtn[i].setSelected(true);
            }
            // Shows the AM/PM marker and a 12-hour hour with a full-width colon, so the text
            // matches what onTimeSet writes.
            SimpleDateFormat formatTime = new SimpleDateFormat("aa hh：mm", Locale.TAIWAN);
            String dateString = formatTime.format(new Date(reminder.getTime()));
            selector_remindingTime.setText(dateString);
            remindTime = reminder.getTime();
        }
        remindingSwitch.setChecked(reminder.isOn());
        setSpinnerSelections(reminder);
    }

    private void setSpinnerSelections(Reminder reminder) {
        // Assumes the DB returns an ItemsTravelTime for this table.
        ItemsTravelTime itemsTravelTime = (ItemsTravelTime) reminder;
        startRoad = itemsTravelTime.ROAD_START;
        endRoad = itemsTravelTime.ROAD_END;
        ArrayAdapter myAdapMain = (ArrayAdapter) spinner_roadMain.getAdapter();
        // This selection later fires onItemSelected, which rebuilds the start and end spinners and
        // uses the pending startRoad and endRoad set just above.
        int spinnerPositionMain = myAdapMain.getPosition(itemsTravelTime.ROAD_NAME);
        spinner_roadMain.setSelection(spinnerPositionMain);
    }

    private void setTimeAsCurrent() {
        Calendar c = Calendar.getInstance();
        // Rounds minutes down to the half hour: 14:47 becomes 14:30 and 09:12 becomes 09:00.
        this.onTimeSet(null, c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.MINUTE) < 30 ? 0 : 30);
        // onTimeSet marks the setting as changed, so it is cleared here because a default is not a
        // user edit.
        settingChanged = false;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private String[] getSelectedRoads() {
        String[] roads = new String[3];
        // The placeholder position maps to "", which checkAndSetAlarms reads as missing.
        roads[0] = spinner_roadMain.getSelectedItemPosition() == 0 ? "" :
                (String) spinner_roadMain.getSelectedItem();
        roads[1] = spinner_roadStart.getSelectedItemPosition() == 0 ? "" :
                (String) spinner_roadStart.getSelectedItem();
        roads[2] = spinner_roadEnd.getSelectedItemPosition() == 0 ? "" :
                (String) spinner_roadEnd.getSelectedItem();
        return roads;
    }

    private boolean checkAndSetAlarms(boolean on) {
        String[] roads = getSelectedRoads();
        // A null result is treated as no days chosen.
        String days = getDaysString();

        if (roads[0].isEmpty()) {
            Utility.toastShort(getString(R.string.travel_time_require_main_road));
            return false;
        }
        if (roads[1].isEmpty()) {
            Utility.toastShort(getString(R.string.travel_time_require_road_start));
            return false;
        }
        if (roads[2].isEmpty()) {
            Utility.toastShort(getString(R.string.travel_time_require_road_end));
            return false;
        }
        // When both days and time are missing, only the days message appears, because the time
        // check requires days to be non-null.
        if (days != null && remindTime == -1) {
            Utility.toastShort(getString(R.string.require_time));
            return false;
        }
        if (days == null) {
            Utility.toastShort(getString(R.string.require_days));
            return false;
        }
        // With an id the stored row is updated and the alarms rescheduled. Without one a new row
        // is inserted.
        String id = getArguments().getString("RoadID");
        if (id != null) {
            // Alarms are set before the write, and updateReminding writes only if the row still
            // exists.
            setRemindingAlarms(on, id, days);
            updateReminding(id, roads[0], roads[1], roads[2], days, on);
        } else addReminding(roads[0], roads[1], roads[2], days, on);
        return true;
    }

    private void setRemindingAlarms(boolean on, String id, String days) {
        if (on) RemindingHelper.setTravelTimeReminding(id, days, remindTime);
        else RemindingHelper.cancelAlarms(id);
    }

    private void updateReminding(String id, String mainRoad, String start, String end, String days, boolean on) {
        if (DB.isRemindingExists(id, "TravelTime")) {
            boolean result = DB.updateTravelTimeData(id, mainRoad, start, end, days, remindTime, on);
            if (result) Utility.toastShort(getString(R.string.update_success));
            else Utility.toastShort(getString(R.string.bus_favorite_something_wrong));
        }
    }

    private void addReminding(String mainRoad, String start, String end, String days, boolean on) {
        // -1 signals failure. Otherwise the new row id is put into the arguments so a later toggle
        // or save on this screen updates that row instead of inserting a duplicate.
        int result = DB.addTravelTimeData(mainRoad, start, end, days, remindTime, on);
        if (result != -1) {
            Utility.toastShort(getString(R.string.save_success));
            getArguments().putString("RoadID", String.valueOf(result));
            setRemindingAlarms(on, String.valueOf(result), days);
        } else Utility.toastShort(getString(R.string.bus_favorite_something_wrong));
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view, such as the day buttons, go to the base class.
        if (v.getId() != R.id.selector_remindingTime) super.onClick(v);
        else DialogHelper.showTimePicker(getContext(), R.style.MyTravelTimePicker, this);
    }

    /**
     * remindTime comes from parsing "HH:mm" alone, so it carries the chosen time of day on the
     * formatter's default date (1 January 1970, local time); only the time of day is meaningful.
     * For example, 13:30 becomes "PM" with hour 1 and minute 30. Noon stays 12 and midnight shows
     * as 12.
     */
    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        SimpleDateFormat formatTime = new SimpleDateFormat("HH:mm", Locale.TAIWAN);
        String dateString = String.format(Locale.TAIWAN, "%1$02d:%2$02d", hourOfDay, minute);
        try {
            remindTime = formatTime.parse(dateString).getTime();
        } catch (ParseException e) {
            // If parsing fails, remindTime keeps its previous value while the label below is still
            // updated.
            e.printStackTrace();
        }
        String timePeriod = getString(hourOfDay >= 12 ? R.string.time_pm : R.string.time_am);
        hourOfDay = hourOfDay % 12 == 0 ? 12 : hourOfDay % 12;
        String sc = getString(R.string.time_format, timePeriod, hourOfDay, minute);
        selector_remindingTime.setText(sc);
        // Any time pick, including the default one from setTimeAsCurrent, marks the screen as
        // changed.
        settingChanged = true;
    }

    @Override
    protected void onSave() {
        // The screen closes only when validation passed and the save path ran; otherwise the user
        // stays here with the toast message.
        if (checkAndSetAlarms(remindingSwitch.isChecked())) backToPrevious(null, false);
    }

    @Override
    protected int getDaysButtonBackground() {
        return R.drawable.background_remind_travel_time_days;
    }

    @Override
    protected int getPageColor() {
        return CommonConstants.PAGE_COLOR_TRAVEL_TIME;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_travel_time_remind_setting;
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_travel_time_reminding;
    }

}
