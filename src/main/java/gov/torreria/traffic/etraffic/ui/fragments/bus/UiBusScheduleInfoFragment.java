/*
 * Shows a route's bus timetable for one date, split by direction into two three-column grids. init
 * reads the route and endpoints from the arguments, puts today's date in tvDateTime and fetches.
 * tvDateTime is the only place the query date is kept: picking a date rewrites it and fetches
 * again. The returned JSON is parsed with Gson and split on goback, and each half gets a new
 * adapter. A direction's label is shown only when that half has entries.
 */
package gov.torreria.traffic.etraffic.ui.fragments.bus;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnDataGetCallBack;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.items.BusTimeTableInfo;
import gov.torreria.traffic.etraffic.network.DataCallbacks;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;
import gov.torreria.traffic.etraffic.ui.adapter.BusScheduleInfoAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class UiBusScheduleInfoFragment extends BaseFragment {

    private ConstraintLayout clSearchBar;
    private TextView tvDateTime, tvDestinationGo, tvDestinationBack,tvDepartImmediatelyBack,tvDepartImmediatelyGo;
    private RecyclerView rvBusScheduleInfoGo, rvBusScheduleInfoBack;
    private BusScheduleInfoAdapter busScheduleInfoGoAdapter, busScheduleInfoBackAdapter;
    private String routeID,routeName,departure,destination;
    private String TAG = "UiBusScheduleInfoFragment";
    /**
     * Column count used by both grids.
     */
    private final int RECYCLEVIEW_SPAND_COUNT = 3;

    public UiBusScheduleInfoFragment() {
    }

    public static UiBusScheduleInfoFragment newInstance(String routeUID, String routeName, String departure, String destination) {
        UiBusScheduleInfoFragment pageFragment = new UiBusScheduleInfoFragment();

        Bundle args = new Bundle();
        args.putString("BusRouteID", routeUID);
        args.putString("BusRouteName", routeName);
        args.putString("BusDeparture", departure);
        args.putString("BusDestination", destination);

        pageFragment.setArguments(args);

        return pageFragment;
    }
    /**
     * Must run after findRootViews, because it writes to the destination text views.
     */
    private void getBundles(){
       routeID = getArguments().getString("BusRouteID");
       routeName = getArguments().getString("BusRouteName");
       departure = getArguments().getString("BusDeparture");
       destination = getArguments().getString("BusDestination");

       tvDestinationGo.setText(getString(R.string.bus_estimate_go)+" "+destination);
       // The back grid's heading names the departure end of the route.
       tvDestinationBack.setText(getString(R.string.bus_estimate_go)+" "+departure);

    }

    @Override
    protected CommonConstants.BackPressAction getBackPressAction() {
        return CommonConstants.BackPressAction.FRAGMENT_BACK_ACTION;
    }

    @Override
    protected void findRootViews(View rootView) {
        clSearchBar = rootView.findViewById(R.id.clSearchBar);
        tvDateTime = rootView.findViewById(R.id.tvDate);
        rvBusScheduleInfoGo = rootView.findViewById(R.id.rvBusScheduleInfoGo);
        rvBusScheduleInfoBack = rootView.findViewById(R.id.rvBusScheduleInfoBack);
        tvDestinationGo = rootView.findViewById(R.id.tvDestinationGo);
        tvDestinationBack = rootView.findViewById(R.id.tvDestinationBack);
        tvDepartImmediatelyBack = rootView.findViewById(R.id.tvDepartImmediatelyBack);
        tvDepartImmediatelyGo = rootView.findViewById(R.id.tvDepartImmediatelyGo);
    }

    @Override
    protected void setListeners() {
        clSearchBar.setOnClickListener(v -> {

            // The picker always opens on today's date, not on the date currently shown.
            Calendar calendar = Calendar.getInstance();
            int currentYear = calendar.get(Calendar.YEAR);
            int currentMonth = calendar.get(Calendar.MONTH);
            int currentDay = calendar.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog dialog = new DatePickerDialog(getActivity(),
                    ((view, year, monthOfYear, dayOfMonth) -> {
                        // The picker's month is zero-based, hence the +1; for example, monthOfYear
                        // 2 with day 5 formats as month 03, day 05.
                        String pickedDateTimeStr = String.format(Locale.TAIWAN,"%1$d-%2$02d-%3$02d", year, monthOfYear+1, dayOfMonth);
                        tvDateTime.setText(pickedDateTimeStr);
                        // The fetch reads the date back from tvDateTime, so setText must come
                        // first.
                        getBusScheduleInfoData();
                    }), currentYear, currentMonth, currentDay);
            dialog.show();

        });
    }

    @Override
    protected void init() {
        // getBundles must precede the fetch, which builds its query from routeID.
        getBundles();
        setCurrentDate();
        getBusScheduleInfoData();

    }
    private void setCurrentDate(){
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int currentMonth = calendar.get(Calendar.MONTH);
        int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Same format as the picker, so both paths send the date in identical form.
        String currentDate = String.format(Locale.TAIWAN,"%1$d-%2$02d-%3$02d", currentYear, currentMonth+1, currentDay);
        tvDateTime.setText(currentDate);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This page shows no menu options.
        clearMenuOptions();
    }

    @Override
    protected void releaseObjects() {

    }


    @Override
    public void onFragmentBackPressed() {
        backToPrevious(null, true);
    }

    private void getBusScheduleInfoData() {
        // The query carries routeID and whatever text tvDateTime holds at call time.
        String url ="https://motoretag.torreria.gov.tw/DataAPI/api/BusTimeTable?routeid="+routeID+"&date="+tvDateTime.getText().toString();
        DataCallbacks.getBusTimetable(new OnDataGetCallBack<String>() {
            @Override
            public void onDataGet(String jsonResult) {
                BusTimeTableInfo busTimeTableInfo = new Gson().fromJson(jsonResult,BusTimeTableInfo.class);
                List<BusTimeTableInfo.SchedulesBean> allScheduleInfo = busTimeTableInfo.getSchedules();
                List<BusTimeTableInfo.SchedulesBean> goScheduleInfo = new ArrayList<>();
                List<BusTimeTableInfo.SchedulesBean> backScheduleInfo = new ArrayList<>();

                for (BusTimeTableInfo.SchedulesBean bean:allScheduleInfo){
                    // Entries with goback 1 go to the go grid; every other value goes to the back
                    // grid.
                    if(bean.getGoback()==1){
                        goScheduleInfo.add(bean);
                    }else
                        backScheduleInfo.add(bean);
                }
                // Layout managers are set once, while adapters are replaced on each fetch.
                if(rvBusScheduleInfoGo.getLayoutManager()==null)
                    rvBusScheduleInfoGo.setLayoutManager(new GridLayoutManager(getContext(), RECYCLEVIEW_SPAND_COUNT));
                if(rvBusScheduleInfoBack.getLayoutManager()==null)
                    rvBusScheduleInfoBack.setLayoutManager(new GridLayoutManager(getContext(), RECYCLEVIEW_SPAND_COUNT));

                busScheduleInfoGoAdapter = new BusScheduleInfoAdapter(goScheduleInfo);
                rvBusScheduleInfoGo.setAdapter(busScheduleInfoGoAdapter);

                busScheduleInfoBackAdapter = new BusScheduleInfoAdapter(backScheduleInfo);
                rvBusScheduleInfoBack.setAdapter(busScheduleInfoBackAdapter);

                // A direction's label appears only when that direction has at least one schedule.
                if(goScheduleInfo.size()==0){
                    tvDepartImmediatelyGo.setVisibility(View.GONE);
                } else {
                    tvDepartImmediatelyGo.setVisibility(View.VISIBLE);
                }
                if(backScheduleInfo.size()==0){
                    tvDepartImmediatelyBack.setVisibility(View.GONE);
                } else {
                    tvDepartImmediatelyBack.setVisibility(View.VISIBLE);
                }


            }

            // A failed fetch clears the grids so no other date's schedules remain on screen.
            @Override
            public void onDataGetFailed(String errorMsg) {
                busScheduleInfoGoAdapter = new BusScheduleInfoAdapter(new ArrayList<>());
                rvBusScheduleInfoGo.setAdapter(busScheduleInfoGoAdapter);
                busScheduleInfoBackAdapter = new BusScheduleInfoAdapter(new ArrayList<>());
                rvBusScheduleInfoBack.setAdapter(busScheduleInfoBackAdapter);
                tvDepartImmediatelyGo.setVisibility(View.GONE);
                tvDepartImmediatelyBack.setVisibility(View.GONE);
                // The context is null if the fragment has detached before the callback runs; the
                // toast is skipped then.
                if (getContext() != null) {
                    Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        },url);
    }

    @Override
    protected int getPageColor() {
        return CommonConstants.PAGE_COLOR_BUS;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_bus_scheduleinfo;
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_bus_dynamics;

    }


}
