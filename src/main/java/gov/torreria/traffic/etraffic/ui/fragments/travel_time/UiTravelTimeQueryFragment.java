/*
 * Lets the user pick a main road plus a start and an end point on it, then queries the estimated
 * travel time between them. init fetches a map from main-road name to a pair of start and end
 * lists. Once the map arrives, the main spinner is filled and listeners are attached, and each
 * main-road choice refills the start and end spinners from that road's pair. The query button
 * checks all three selections before calling DataCallbacks. The toolbar option 10240 opens a
 * reminder-settings page carrying the selection.
 */
package gov.torreria.traffic.etraffic.ui.fragments.travel_time;

import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.collection.ArrayMap;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnDataGetCallBack;
import gov.torreria.traffic.etraffic.callbacks.OnMenuItemClick;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.network.DataCallbacks;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;
import gov.torreria.traffic.etraffic.ui.fragments.reminder.UiTravelTimeRemindSettingFragment;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.util.ArrayList;
import java.util.List;

public class UiTravelTimeQueryFragment extends BaseFragment implements OnMenuItemClick, View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * Maps each main-road name to a pair whose first list holds start points and second list end
     * points. It stays null until a fetch succeeds while the fragment is added.
     */
    private ArrayMap<String, Pair<List<String>, List<String>>> roadPairMap;

    /**
     * Each spinner keeps a "please select" placeholder at position 0, which getSelectedRoads
     * treats as no choice.
     */
    private AppCompatSpinner spinner_roadMain, spinner_roadStart, spinner_roadEnd;
    private View queryBtn;
    private TextView text_estimateTime;

    public UiTravelTimeQueryFragment() {
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_travel_time_query;
    }

    @Override
    public void onFragmentBackPressed() {
        backToPrevious(null, true);
    }

    @Override
    protected CommonConstants.BackPressAction getBackPressAction() {
        return CommonConstants.BackPressAction.FRAGMENT_BACK_ACTION;
    }

    @Override
    protected void releaseObjects() {
    }

    @Override
    protected int getPageColor() {
        return CommonConstants.PAGE_COLOR_TRAVEL_TIME;
    }

    @Override
    protected int getTitleRes() {
        return R.string.travel_time;
    }

    @Override
    protected void findRootViews(View rootView) {
        spinner_roadMain = rootView.findViewById(R.id.spinner_roadMain);
        spinner_roadStart = rootView.findViewById(R.id.spinner_roadStart);
        spinner_roadEnd = rootView.findViewById(R.id.spinner_roadEnd);
        queryBtn = rootView.findViewById(R.id.button_travelTimeQuery);
        text_estimateTime = rootView.findViewById(R.id.text_travelEstimateTime);
    }

    @Override
    protected void setListeners() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Option 10240 is registered while resumed and the callback is cleared in onPause, so
        // onOptionClick, which checks the same id, only runs while this page is in front.
        setMenuOptions(10240);
        setMenuItemClickCallback(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        setMenuItemClickCallback(null);
    }

    @Override
    protected void init() {
        getRoadPairsData();
    }

    private void getRoadPairsData() {
        // The circle is hidden again in both the success and the failure callback.
        showToolbarLoadingCircle(true);
        DataCallbacks.getRoadPairsData(new OnDataGetCallBack<ArrayMap<String, Pair<List<String>, List<String>>>>() {
            @Override
            public void onDataGet(ArrayMap<String, Pair<List<String>, List<String>>> data) {

                // Data that arrives after the fragment has been removed is dropped; a page that is
                // only paused (another page shown over it) still fills its spinners. The loading
                // circle is hidden either way.
                if (isAdded()) {
                    roadPairMap = data;
                    setMainRoadSpinner();
                }
                showToolbarLoadingCircle(false);
            }

            @Override
            public void onDataGetFailed(String message) {
                showToolbarLoadingCircle(false);
                Utility.toastShort(message);
            }
        });
    }

    private void setMainRoadSpinner() {
        // Position 0 is the placeholder, so spinner index n maps to the (n-1)th key, in the map's
        // own iteration order.
        List<String> roadNameList = new ArrayList<>(roadPairMap.size());
        roadNameList.add(AppController.getInstance().getString(R.string.please_select));
        roadNameList.addAll(roadPairMap.keySet());
        ArrayAdapter<String> roadAdapter = new ArrayAdapter<>(getContext(), R.layout.inflate_simple_spinner_text, roadNameList);
        roadAdapter.setDropDownViewResource(R.layout.inflate_simple_spinner_text);
        spinner_roadMain.setAdapter(roadAdapter);
        // Selection and click listeners are attached only once road data is in, so before that the
        // spinners and the query button do nothing.
        spinner_roadMain.setOnItemSelectedListener(this);
        spinner_roadStart.setOnItemSelectedListener(this);
        spinner_roadEnd.setOnItemSelectedListener(this);
        queryBtn.setOnClickListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.spinner_roadMain:
                // Position 0 is the placeholder, which cuts the start and end spinners down to
                // their own placeholder only.
                setRoadSpinners((String) parent.getItemAtPosition(position), position == 0);
                break;
            case R.id.spinner_roadStart:
                // Start and end move together by index: picking start item 3 selects end item 3,
                // pairing the two lists entry by entry.
                spinner_roadEnd.setSelection(position);
                break;
            case R.id.spinner_roadEnd:
                spinner_roadStart.setSelection(position);
                break;
        }
        // Any selection change clears the shown estimate, so an old result is never left next to
        // new roads.
        text_estimateTime.setText("");
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    private void setRoadSpinners(String mainRoad, boolean resetSpinner) {
        List<String> roadStartList, roadEndList;
        if (resetSpinner) {
            roadStartList = new ArrayList<>(1);
            roadEndList = new ArrayList<>(1);
        } else {
            // The pair's lists are copied rather than used directly, so inserting the placeholder
            // below never changes the lists held in roadPairMap; the +1 leaves room for it.
            // mainRoad comes from the main spinner, whose non-placeholder entries are the map's
            // keys.
            roadStartList = new ArrayList<>(roadPairMap.get(mainRoad).first.size() + 1);
            roadStartList.addAll(roadPairMap.get(mainRoad).first);
            roadEndList = new ArrayList<>(roadPairMap.get(mainRoad).second.size() + 1);
            roadEndList.addAll(roadPairMap.get(mainRoad).second);
        }
        roadStartList.add(0, AppController.getInstance().getString(R.string.please_select));
        roadEndList.add(0, AppController.getInstance().getString(R.string.please_select));

        ArrayAdapter<String> roadAdapter = new ArrayAdapter<>(getContext(), R.layout.inflate_simple_spinner_text, roadStartList);
        roadAdapter.setDropDownViewResource(R.layout.inflate_simple_spinner_text);
        spinner_roadStart.setAdapter(roadAdapter);
        ArrayAdapter<String> roadAdapter2 = new ArrayAdapter<>(getContext(), R.layout.inflate_simple_spinner_text, roadEndList);
        roadAdapter2.setDropDownViewResource(R.layout.inflate_simple_spinner_text);
        spinner_roadEnd.setAdapter(roadAdapter2);
    }

    @Override
    public void onClick(View v) {//"查詢"按鈕
        if (v.getId() == R.id.button_travelTimeQuery) {
            getTravelTime();
        }
    }

    private String[] getSelectedRoads() {
        // Holds main road, start and end in that order. An empty string means the spinner is still
        // on the placeholder, or has no roads yet (no selection).
        String[] roads = new String[3];
        // Position 0 is the placeholder and -1 is what a spinner with no selection returns, so "<=
        // 0" covers both.
        roads[0] = spinner_roadMain.getSelectedItemPosition() <= 0 ? "" : (String) spinner_roadMain.getSelectedItem();
        roads[1] = spinner_roadStart.getSelectedItemPosition() <= 0 ? "" : (String) spinner_roadStart.getSelectedItem();
        roads[2] = spinner_roadEnd.getSelectedItemPosition() <= 0 ? "" : (String) spinner_roadEnd.getSelectedItem();
        return roads;
    }

    private void getTravelTime() {
        String[] roads = getSelectedRoads();
        // Checks run main, start, end, and only the first missing choice is reported.
        if (roads[0].isEmpty()) {
            Utility.toastShort(getString(R.string.travel_time_require_main_road));
            return;
        } else if (roads[1].isEmpty()) {
            Utility.toastShort(getString(R.string.travel_time_require_road_start));
            return;
        } else if (roads[2].isEmpty()) {
            Utility.toastShort(getString(R.string.travel_time_require_road_end));
            return;
        }
        showToolbarLoadingCircle(true);
        // The three road names go out as chosen, and the answer comes back as a list of durations.
        DataCallbacks.getRoadTravelTime(roads[0], roads[1], roads[2], new OnDataGetCallBack<List<Integer>>() {
            @Override
            public void onDataGet(List<Integer> data) {
                setTravelTimeDuration(data);
                showToolbarLoadingCircle(false);
            }

            @Override
            public void onDataGetFailed(String message) {
                Utility.toastShort(message);
                showToolbarLoadingCircle(false);
            }
        });
    }

    private void setTravelTimeDuration(List<Integer> durationList) {
        // Only the first duration is shown, read as seconds; an empty list clears the estimate and
        // reports that there is no result.
        if (!durationList.isEmpty()) {
            text_estimateTime.setText(Utility.getDurationTextBySeconds(durationList.get(0)));
        } else {
            text_estimateTime.setText("");
            Utility.toastShort(AppController.getInstance().getString(R.string.parking_no_query_result));
        }
    }

    @Override
    public void onOptionClick(int optionId) {
        switch (optionId) {
            case 10240:
                String[] roads = getSelectedRoads();
                // A partial selection is dropped as a whole, so the reminder page receives either
                // all three roads or three nulls.
                if (roads[0].isEmpty() || roads[1].isEmpty() || roads[2].isEmpty()) {
                    roads[0] = null;
                    roads[1] = null;
                    roads[2] = null;
                }
                goToFragment(UiTravelTimeRemindSettingFragment.newInstance(null, roads[0], roads[1], roads[2]), true, "BackTravelTime");
                break;
            default:
                break;
        }
    }
}
