/*
 * Shows the stop-by-stop arrival times of one train, on either the TRA path or the THSR path,
 * chosen by which arguments the fragment was built with. init reads the arguments, writes a header
 * line, then requests the arrival list through DataCallbacks with this fragment as the callback.
 * When the list arrives, onDataGet asks the view model for that train's schedule on the departure
 * date. On success it copies English station names into the list before binding it to the
 * recycler; on failure it binds the list unchanged. A loading dialog stays up from the request
 * until one of these outcomes, or until the arrival request fails.
 */
package gov.torreria.traffic.etraffic.ui.fragments.tra;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.TDXData.GetThsrScheduleResponse;
import gov.torreria.traffic.etraffic.TDXData.GetTrainScheduleResponse;
import gov.torreria.traffic.etraffic.TDXData.ResourceState;
import gov.torreria.traffic.etraffic.TDXData.StopTime;
import gov.torreria.traffic.etraffic.TDXData.TDXMainFactory;
import gov.torreria.traffic.etraffic.TDXData.TDXMainRepository;
import gov.torreria.traffic.etraffic.TDXData.TDXMainViewModel;
import gov.torreria.traffic.etraffic.TDXData.TrainStopTime;
import gov.torreria.traffic.etraffic.callbacks.OnDataGetCallBack;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.items.ItemsTrainArrivalTime;
import gov.torreria.traffic.etraffic.network.DataCallbacks;
import gov.torreria.traffic.etraffic.ui.Bases.BaseSlideToExitFragment;
import gov.torreria.traffic.etraffic.ui.adapter.tra.TrainArrivalTimeAdapter;
import gov.torreria.traffic.etraffic.utilities.DialogHelper;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.util.List;
import java.util.Objects;

public class UiTrainArrivalTimeFragment extends BaseSlideToExitFragment implements OnDataGetCallBack<List<ItemsTrainArrivalTime>> {

    /**
     * Repository and factory are built with the fragment; the factory is only handed to
     * ViewModelProviders in onDataGet, so the view model is not created until arrival data has
     * come in.
     */
    private TDXMainRepository mainRepository = new TDXMainRepository();
    private TDXMainFactory mainFactory = new TDXMainFactory(mainRepository);
    private TDXMainViewModel mainViewModel = null;

    private TextView trainNumberInfo;
    private RecyclerView recycler_arrivalTime;
    /**
     * Hold the last successful schedule response for each kind of train; they are written only
     * inside the observers in onDataGet and read there right away.
     */
    private List<GetThsrScheduleResponse> getThsrScheduleResponse = null;
    private List<GetTrainScheduleResponse> getTrainScheduleResponse = null;

    //如果為台鐵，在多帶兩個參數
    boolean isTRA;

    /**
     * Builds the THSR form: without TrainTripLine and TrainType, checkIsTRA leaves isTRA false, so
     * the header, the arrival request and the schedule observer all take the non-TRA path.
     */
    public static UiTrainArrivalTimeFragment newInstance(String trainNumber, String departureDate) {
        UiTrainArrivalTimeFragment fragment = new UiTrainArrivalTimeFragment();
        Bundle args = new Bundle();
        args.putString("TrainNumber", trainNumber);
        args.putString("DepartureDate", departureDate);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the TRA form; TrainTripLine picks the header format in setTrainNumberInfo, where only
     * 1 and 2 have their own strings, and TrainType is appended to the header as given.
     */
    public static UiTrainArrivalTimeFragment newInstance(String trainNumber, int trainTripLine, String trainType, String departureDate) {
        UiTrainArrivalTimeFragment fragment = new UiTrainArrivalTimeFragment();
        Bundle args = new Bundle();
        args.putString("TrainNumber", trainNumber);
        args.putInt("TrainTripLine", trainTripLine);
        args.putString("TrainType", trainType);
        args.putString("DepartureDate", departureDate);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_train_arrival_time;
    }

    @Override
    public void onFragmentBackPressed() {
        backToPrevious(null, true);
    }

    @Override
    protected int getPageColor() {
        return 0;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected CommonConstants.BackPressAction getBackPressAction() {
        return CommonConstants.BackPressAction.FRAGMENT_BACK_ACTION;
    }

    @Override
    protected boolean isUseViewPager() {
        return false;
    }

    @Override
    protected void findRootViews(View view) {
        trainNumberInfo = view.findViewById(R.id.text_trainNumberInfo);
        recycler_arrivalTime = view.findViewById(R.id.recycler_trainArrivalTime);
    }

    @Override
    protected float getProportionOfTotalWidth() {
        return 0.25f;
    }

    @Override
    protected View getSlideTarget() {
        return recycler_arrivalTime;
    }

    /**
     * checkIsTRA must run first because setTrainNumberInfo reads isTRA and also starts the data
     * request at its end.
     */
    @Override
    protected void init() {
        checkIsTRA();
        setTrainNumberInfo();
    }

    @Override
    protected void setListeners() {
    }

    private void checkIsTRA() {
        // Both keys are needed, and only the four-argument newInstance puts them, so a fragment
        // built by the two-argument factory is treated as THSR.
        isTRA = getArguments().containsKey("TrainTripLine") && getArguments().containsKey("TrainType");
    }

    private void setTrainNumberInfo() {
        String trainNumber = getArguments().getString("TrainNumber");
        // With no train number the method leaves before writing the header and before
        // getArrivalTime, so no request is made and no loading dialog appears.
        if (trainNumber == null)
            return;

        StringBuilder numberInfo = new StringBuilder();
        if (isTRA) {
            int trainTripLine = getArguments().getInt("TrainTripLine");
            String trainType = getArguments().getString("TrainType");

            int resId = R.string.train_number_is;
            switch (trainTripLine) {
                case 1:
                    resId = R.string.tra_trip_line_mountain;
                    break;
                case 2:
                    resId = R.string.tra_trip_line_coast;
                    break;
            }
            // Parts are joined by the full-width space character, the same separator the THSR
            // header below uses.
            numberInfo.append(getString(resId, trainNumber))
                    .append("　")
                    .append(trainType)
                    .append("　")
                    .append(getString(R.string.tra_stop_time_info));
        } else {
            numberInfo.append(getString(R.string.train_number_is, trainNumber))
                    .append("　")
                    .append(getString(R.string.train_arrival_times));
        }
        trainNumberInfo.setText(numberInfo.toString());

        // The request starts only after the header text is set, and only from this method.
        getArrivalTime();
    }

    private void getArrivalTime() {
        String trainNumber = getArguments().getString("TrainNumber");
        // This dialog is dismissed either in onDataGetFailed or when the schedule observer
        // receives a Success or a Failure.
        DialogHelper.showLoadingDialog(getContext());
        // isTRA decides which source DataCallbacks queries; the result comes back to this fragment
        // through onDataGet or onDataGetFailed.
        DataCallbacks.getTrainArrivalTime(isTRA, trainNumber, this);

        startSlideEvent();
    }

    //到站資料解析
    @Override
    public void onDataGet(List<ItemsTrainArrivalTime> arrivalList) {

        // The arrival list is shown only after a schedule lookup ends, since the schedule is where
        // the English station names come from. ViewModelProviders returns the same view model for
        // this fragment on later calls, built with mainFactory the first time.
        String trainNumber = getArguments().getString("TrainNumber");
        mainViewModel = ViewModelProviders.of(this, mainFactory).get(TDXMainViewModel.class);
        if (isTRA) {//台鐵
            // Every '/' in the departure date becomes '-' before it is passed to getScheduleData;
            // the THSR branch does the same.
            String departureDate = getArguments().getString("DepartureDate").replace("/", "-");
            mainViewModel.getScheduleData(trainNumber,departureDate);
            // The observer is tied to this fragment's lifecycle, so LiveData delivers only while
            // the fragment is started and drops the observer when it is destroyed.
            mainViewModel.getGetTrainScheduleData().observe(this, new Observer<ResourceState<List<GetTrainScheduleResponse>>>() {
            @Override
            //異步(非同步)
            public void onChanged(ResourceState<List<GetTrainScheduleResponse>> getScheduleDataUIModelResourceState) {
                // States other than Success and Failure fall through to the empty else, leaving
                // the loading dialog up.
                if (getScheduleDataUIModelResourceState instanceof ResourceState.Success) {
                    getTrainScheduleResponse =  ((ResourceState.Success<List<GetTrainScheduleResponse>>) getScheduleDataUIModelResourceState).getValue();

                    // An English name is copied only on an exact match of the Traditional Chinese
                    // station name. If the response holds any schedule, only the
                    // first schedule's stops are used. Stations with no match keep their current
                    // STATION_NAME_EN.
                    for (int i=0; i<arrivalList.size(); i++){
                        Log.i("arrivalListc台鐵高鐵",arrivalList.toString());
                        // The isEmpty test sits in the loop condition so get(0) is never called on
                        // an empty response, in which case nothing is copied. Each arrival stop is
                        // compared with every schedule stop, so if two stops share a name, the
                        // later stop's English name is the one kept.
                        for (int j=0; !getTrainScheduleResponse.isEmpty() && j<getTrainScheduleResponse.get(0).getStopTimes().size(); j++){
                            Log.i("trainSchedule台鐵火車",getTrainScheduleResponse.get(0).getStopTimes().toString());
                            if(Objects.equals(arrivalList.get(i).STATION_NAME,getTrainScheduleResponse.get(0).getStopTimes().get(j).getStationName().getZhTw())){
                                arrivalList.get(i).STATION_NAME_EN = getTrainScheduleResponse.get(0).getStopTimes().get(j).getStationName().getEn();
                            }
                        }
                    }
                    // The layout manager and adapter are set only here and in the Failure case, so
                    // the list stays empty until the schedule lookup ends.
                    recycler_arrivalTime.setLayoutManager(new LinearLayoutManager(UiTrainArrivalTimeFragment.this.getContext()));
                    recycler_arrivalTime.setAdapter(new TrainArrivalTimeAdapter(arrivalList, isTRA));
                    // Ends the loading dialog shown in getArrivalTime.
                    DialogHelper.dismissDialog();
                }
                else if (getScheduleDataUIModelResourceState instanceof ResourceState.Failure) {
                    // On failure the arrival list is still shown, just without any English names
                    // copied in.
                    recycler_arrivalTime.setLayoutManager(new LinearLayoutManager(UiTrainArrivalTimeFragment.this.getContext()));
                    recycler_arrivalTime.setAdapter(new TrainArrivalTimeAdapter(arrivalList, isTRA));
                    DialogHelper.dismissDialog();
                }
                else {
                }
            }
        });
        } else {//高鐵
            String departureDate = getArguments().getString("DepartureDate").replace("/", "-");
            mainViewModel.getScheduleData(trainNumber,departureDate);
                mainViewModel.getGetThsrScheduleData().observe(this, new Observer<ResourceState<List<GetThsrScheduleResponse>>>() {
                    @Override
                    //異步(非同步)
                    public void onChanged(ResourceState<List<GetThsrScheduleResponse>> getScheduleDataUIModelResourceState) {
                        if (getScheduleDataUIModelResourceState instanceof ResourceState.Success) {
                            // Same matching as the TRA branch, applied to the first THSR
                            // schedule's stops: an exact Traditional Chinese name match is needed,
                            // the last match wins, unmatched stations keep their value, and an
                            // empty response copies nothing.
                            getThsrScheduleResponse =  ((ResourceState.Success<List<GetThsrScheduleResponse>>) getScheduleDataUIModelResourceState).getValue();

                            for (int i=0; i<arrivalList.size(); i++){
                                Log.i("arrivalList",arrivalList.toString());
                                for (int j=0; !getThsrScheduleResponse.isEmpty() && j<getThsrScheduleResponse.get(0).getStopTimes().size(); j++){
                                    Log.i("arrivalList222222",getThsrScheduleResponse.get(0).getStopTimes().toString());
                                    if(Objects.equals(arrivalList.get(i).STATION_NAME,getThsrScheduleResponse.get(0).getStopTimes().get(j).getStationName().getZhTw())){
                                        arrivalList.get(i).STATION_NAME_EN = getThsrScheduleResponse.get(0).getStopTimes().get(j).getStationName().getEn();
                                    }
                                }
                            }
                            recycler_arrivalTime.setLayoutManager(new LinearLayoutManager(UiTrainArrivalTimeFragment.this.getContext()));
                            recycler_arrivalTime.setAdapter(new TrainArrivalTimeAdapter(arrivalList, isTRA));
                            DialogHelper.dismissDialog();
                        }
                        else if (getScheduleDataUIModelResourceState instanceof ResourceState.Failure) {
                            // As with TRA, a failed schedule lookup still shows the arrival list.
                            recycler_arrivalTime.setLayoutManager(new LinearLayoutManager(UiTrainArrivalTimeFragment.this.getContext()));
                            recycler_arrivalTime.setAdapter(new TrainArrivalTimeAdapter(arrivalList, isTRA));
                            DialogHelper.dismissDialog();
                        }
                        else {
                        }
                    }
                });
        }
    }

    @Override
    public void onDataGetFailed(String msg) {

        // When the arrival request fails, nothing is bound and no schedule is requested; the
        // dialog from getArrivalTime is closed and the message is both shown and logged.
        DialogHelper.dismissDialog();
        Utility.toastShort(msg);
        Log.e(TAG, msg);
    }

    /**
     * Nothing to release here; the schedule observers go away with the fragment's lifecycle.
     */
    @Override
    protected void releaseObjects() {
    }
}
