/*
 * Runs the high-speed-rail timetable search screen: it loads the station list, lets the user pick
 * departure and destination stations, a date and a time, and then asks a data API for matching
 * trains. Station loading goes in two steps: DataCallbacks supplies the base list, then the TDX
 * view model adds English names before the spinners are filled and the list is saved to a local
 * database. If either step fails, the spinners are filled from that database. The date and time
 * pickers keep two strings, dateString and timeString, which queryTrains puts into the request
 * URL. Results are handed to UiHsrTrainListFragment.
 */
package gov.torreria.traffic.etraffic.ui.fragments.hsr;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.TDXData.GetThsrStationResponse;
import gov.torreria.traffic.etraffic.TDXData.ResourceState;
import gov.torreria.traffic.etraffic.TDXData.TDXMainFactory;
import gov.torreria.traffic.etraffic.TDXData.TDXMainRepository;
import gov.torreria.traffic.etraffic.TDXData.TDXMainViewModel;
import gov.torreria.traffic.etraffic.callbacks.OnDataGetCallBack;
import gov.torreria.traffic.etraffic.callbacks.OnMenuItemClick;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.items.ItemsHsrTrainInfo;
import gov.torreria.traffic.etraffic.model.items.ItemsTrainStation;
import gov.torreria.traffic.etraffic.network.DataCallbacks;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;
import gov.torreria.traffic.etraffic.ui.adapter.hsr.TrainStationAdapter;
import gov.torreria.traffic.etraffic.utilities.DialogHelper;
import gov.torreria.traffic.etraffic.utilities.FavoriteHelper;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class UiHsrQueryFragment extends BaseFragment implements OnDataGetCallBack<List<ItemsTrainStation>>, View.OnClickListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, OnMenuItemClick {


    /**
     * Both spinners share one TrainStationAdapter, so a position means the same station in each,
     * and the swap button relies on that.
     */
    private AppCompatSpinner spinner_departure;
    private AppCompatSpinner spinner_destination;

    private TextView selector_date;
    private TextView selector_time;

    private AppCompatButton btn_query;

    private AppCompatImageView btn_swap;

    private FavoriteHelper DB;
    /**
     * Digits only, year then two-digit month and day, written by onDateSet and checked for null or
     * empty before a query.
     */
    private String dateString;

    /**
     * Four digits in 24-hour HHmm form, written by onTimeSet.
     */
    private String timeString;

    /**
     * The repository feeds the factory, which builds mainViewModel lazily in onDataGet.
     */
    private TDXMainRepository mainRepository = new TDXMainRepository();
    private TDXMainViewModel mainViewModel = null;
    private TDXMainFactory mainFactory = new TDXMainFactory(mainRepository);
    /**
     * Last TDX station list received; only used to look up English station names.
     */
    private List<GetThsrStationResponse> getThsrStationResponse = null;

    private static final String HSR_WEB_TW = "https://irs.thsrc.com.tw/IMINT?locale=tw";
    private static final String HSR_WEB_EN = "https://irs.thsrc.com.tw/IMINT?locale=en";

    @Override
    protected CommonConstants.BackPressAction getBackPressAction() {
        return CommonConstants.BackPressAction.FRAGMENT_BACK_ACTION;
    }

    @Override
    protected void findRootViews(View view) {
        spinner_departure = view.findViewById(R.id.spinner_departure);
        spinner_destination = view.findViewById(R.id.spinner_destination);

        selector_date = view.findViewById(R.id.selector_departureDate);
        selector_time = view.findViewById(R.id.selector_departureTime);

        btn_query = view.findViewById(R.id.button_trainQuery);
        btn_swap = view.findViewById(R.id.btn_swapPoint);
    }

    @Override
    protected void setListeners() {
        selector_date.setOnClickListener(this);
        selector_time.setOnClickListener(this);
        btn_query.setOnClickListener(this);
        btn_swap.setOnClickListener(this);
    }

    @Override
    protected void init() {
        // Runs before the stations load, so the date and time fields are filled even if loading
        // fails.
        setDepartureTimeAsCurrent();
        getAllStation();
        setMenu();
    }


    private void setMenu(){
        // menu option for buying tickets
        setMenuOptions(163840);
        setMenuItemClickCallback(this);
    }

    /**
     * 設為現在時間
     */
    private void setDepartureTimeAsCurrent() {
        Calendar now = Calendar.getInstance();
        // Despite its name this holds the minute; it is rounded down to the half hour, so 14:47
        // becomes 14:30 and 14:12 becomes 14:00.
        int second = now.get(Calendar.MINUTE);
        int mintue = (second < 30) ? 0 : 30;
        // Reuses the picker callbacks with a null view so the text fields and the query strings
        // are formatted in one place.
        onDateSet(null, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        onTimeSet(null, now.get(Calendar.HOUR_OF_DAY), mintue);
    }

    /**
     * 取得高鐵 所有站台資訊，有網路從網路取，沒有從本地取
     */
    private void getAllStation() {
        // The dialog is closed in onDataGet on a Success or Failure state, or in onDataGetFailed.
        DialogHelper.showLoadingDialog(getContext());


        // The result comes back through onDataGet or onDataGetFailed on this fragment.
        DataCallbacks.getAllTrainStation(false, this);
    }

    @Override
    public void onDataGet(final List<ItemsTrainStation> result) {
        // Adds English names from the TDX station data to the station list. A Success state fills
        // the spinners, saves to the database and closes the dialog; a Failure state fills them
        // from the database and closes the dialog.
        mainViewModel = ViewModelProviders.of(this, mainFactory).get(TDXMainViewModel.class);
        mainViewModel.getData();

        // Each station whose STATION_ID equals a TDX StationID takes that entry's English name.
        // Stations with no match keep whatever STATION_NAME_EN they had. The scan compares every
        // pair, so its cost grows with the product of the two list sizes.
        mainViewModel.getGetThsrData().observe(this, new Observer<ResourceState<List<GetThsrStationResponse>>>() {
            @Override
            public void onChanged(ResourceState<List<GetThsrStationResponse>> listResourceState) {
                if (listResourceState instanceof ResourceState.Success){
                    // The value inside Success is untyped, so it is cast to the expected list.
                    getThsrStationResponse  = (List<GetThsrStationResponse>) ((ResourceState.Success) listResourceState).getValue();
                    for (int i = 0; i < result.size(); i++){
                        for (int j = 0; j < getThsrStationResponse.size(); j++){
                            if (Objects.equals(result.get(i).STATION_ID, getThsrStationResponse.get(j).getStationID())){
                                result.get(i).STATION_NAME_EN = getThsrStationResponse.get(j).getStationName().getEn();
                            }
                        }
                    }
                    setTrainStationAdapter(result);
                    saveTrainStationsToDB(result);
                    DialogHelper.dismissDialog();
                }else if (listResourceState instanceof ResourceState.Failure){
                    // On a TDX failure the freshly fetched list is not used, and the last saved
                    // stations are shown instead.
                    setTrainStationAdapterFromDB();
                    DialogHelper.dismissDialog();
                }
            }
        });
    }

    @Override
    public void onDataGetFailed(String message) {
        // The toast shows the callback's message as given, after the local stations are shown.
        setTrainStationAdapterFromDB();
        DialogHelper.dismissDialog();
        Utility.toastShort(message);
    }


    /**
     * 設定高鐵站台清單
     */
    private void setTrainStationAdapter(List<ItemsTrainStation> result) {
        // Departure starts on the second station and destination on the last. The list must hold
        // at least two items for index 1 to exist.
        TrainStationAdapter adapter = new TrainStationAdapter(result);
        spinner_departure.setAdapter(adapter);
        spinner_destination.setAdapter(adapter);
        spinner_departure.setSelection(1);
        spinner_destination.setSelection(adapter.getCount() - 1);
    }

    /**
     * 將高鐵站台資料存入本地
     */
    private void saveTrainStationsToDB(List<ItemsTrainStation> result) {
        // An existing saved list is overwritten only when the helper reports it out of date. If
        // nothing was saved yet, the list is inserted.
        DB = FavoriteHelper.getDbInstance("TrainStation.db");
        boolean isStationSavedDateExists = DB.isStationSavedDateExists(false);
        if (isStationSavedDateExists) {
            boolean isStationDataOutDated = DB.checkIsStationDataOutDated(false);
            if (isStationDataOutDated) {
                DB.updateTrainStationData(false, result, System.currentTimeMillis());
            }
        } else {
            DB.insertTrainStationData(false, result);
        }
    }

    /**
     * 從本地取出高鐵站台資料
     */
    private void setTrainStationAdapterFromDB() {
        DB = FavoriteHelper.getDbInstance("TrainStation.db");
        List<ItemsTrainStation> stationList = DB.getTrainStationList(false);
        // With no saved stations the spinners stay empty and querying is disabled, because
        // queryTrains reads the selected items.
        if (!stationList.isEmpty()) {
            setTrainStationAdapter(stationList);
        } else {
            btn_query.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_swapPoint:
                // Both positions are read before either is set, so the second setSelection does
                // not see the first change.
                int posAtStart = spinner_departure.getSelectedItemPosition();
                int posAtEnd = spinner_destination.getSelectedItemPosition();
                spinner_departure.setSelection(posAtEnd);
                spinner_destination.setSelection(posAtStart);

                break;
            case R.id.button_trainQuery:
                queryTrains();
                break;
            case R.id.selector_departureDate:
                DialogHelper.showDatePicker(getContext(), R.style.MyHsrTimePicker, false, this);
                break;
            case R.id.selector_departureTime:
                DialogHelper.showTimePicker(getContext(), R.style.MyHsrTimePicker, this);
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // Calendar months start at zero, hence the +1. A month index of 2 and day 5 give
        // ".../03/05" on screen and "...0305" for the query.
        String date = String.format(Locale.TAIWAN, "%1$d/%2$02d/%3$02d", year, month + 1, dayOfMonth);
        dateString = date.replace("/", "");
        selector_date.setText(date);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Hour 9 and minute 5 give "0905".
        timeString = String.format(Locale.TAIWAN, "%1$02d%2$02d", hourOfDay, minute);
        String prefix = getString(hourOfDay >= 12 ? R.string.time_pm : R.string.time_am);
        // The display uses a 12-hour clock: hour 0 shows as 12 with the am prefix, hour 12 as 12
        // pm, and hour 13 as 1 pm.
        String time = getString(R.string.time_format, prefix, (hourOfDay % 12 == 0) ? 12 : hourOfDay % 12, minute);
        selector_time.setText(time);
    }

    /**
     * 查詢車次
     */
    private void queryTrains() {
        String departure = ((ItemsTrainStation) spinner_departure.getSelectedItem()).STATION_ID;
        String destination = ((ItemsTrainStation) spinner_destination.getSelectedItem()).STATION_ID;
        // Checks run in order: same station first, then date, then time. Only the first failing
        // check is reported.
        if (departure.equals(destination)) {
            Utility.toastShort(getString(R.string.train_require_different_station));
        } else if (dateString == null || dateString.isEmpty()) {
            Utility.toastShort(getString(R.string.train_require_departure_date));
        } else if (timeString == null || timeString.isEmpty()) {
            Utility.toastShort(getString(R.string.train_require_departure_time));
        } else {
            DialogHelper.showLoadingDialog(getContext());
            String timeTableUrl = "https://etraffic-data.example/DataAPI/api/ThsrTrainListAPI/TrainDate/{0}/{1}/{2}/{3}";
            // The placeholders take, in order, the date digits, the two station IDs and the HHmm
            // time. All are strings, so MessageFormat inserts them without number formatting.
            timeTableUrl = MessageFormat.format(timeTableUrl, dateString, departure, destination, timeString);

            DataCallbacks.getHsrTrainListData(timeTableUrl, new OnDataGetCallBack<List<ItemsHsrTrainInfo>>() {
                @Override
                public void onDataGet(List<ItemsHsrTrainInfo> result) {
                    if(!result.isEmpty()){
                        // Copied because the list fragment's factory takes an ArrayList.
                        ArrayList<ItemsHsrTrainInfo> list = new ArrayList<>(result);
                        goToTrainList(list);
                    } else {
                        Utility.toastShort(getString(R.string.train_zero_result));
                    }
                    // Dismissed after either outcome, so the loading dialog never stays open on
                    // success.
                    DialogHelper.dismissDialog();
                }

                @Override
                public void onDataGetFailed(String message) {
                    DialogHelper.dismissDialog();
                    Utility.toastShort(message);
                }
            });
        }
    }

    /**
     * 前往高鐵車次列表
     */
    private void goToTrainList(ArrayList<ItemsHsrTrainInfo> trainList) {
        String departure;
        String destination;
        // The language comes from the application's resources. An "en" language picks the English
        // station names; any other picks STATION_NAME.
        String lang = AppController.getInstance().getResources().getConfiguration().locale.getLanguage();
        boolean isEn = lang.equals("en");
        if (isEn){
            departure = ((ItemsTrainStation) spinner_departure.getSelectedItem()).STATION_NAME_EN;
            destination = ((ItemsTrainStation) spinner_destination.getSelectedItem()).STATION_NAME_EN;
        }else {
            departure = ((ItemsTrainStation) spinner_departure.getSelectedItem()).STATION_NAME;
            destination = ((ItemsTrainStation) spinner_destination.getSelectedItem()).STATION_NAME;
        }

        // Passes the formatted on-screen text, with slashes and the am/pm prefix, not the compact
        // strings used in the URL.
        String dateStr = selector_date.getText().toString();
        String timeStr = selector_time.getText().toString();
        UiHsrTrainListFragment fragment = UiHsrTrainListFragment.newInstance(departure, destination, dateStr, timeStr, trainList);
        goToFragmentWithSlide(fragment, "BackHsr");
    }

    @Override
    public void onOptionClick(int menuId) {
        if (menuId == 163840) {
            // Unlike goToTrainList, this reads the fragment's own resources to pick the English or
            // Chinese booking page.
            String lang = getResources().getConfiguration().locale.getLanguage();
            boolean isEn = lang.equals("en");
            if (isEn){
                Log.i("ACTION_BUY_TICKETS", "HSR_WEB_EN");
                AppController.getInstance().openWebWithNativeBrowser(HSR_WEB_EN);
            } else {
                Log.i("ACTION_BUY_TICKETS", "HSR_WEB_TW");
                AppController.getInstance().openWebWithNativeBrowser(HSR_WEB_TW);
            }
        }
    }

    @Override
    public void onFragmentBackPressed() {
        // A back press opens the menu rather than leaving this screen.
        openMenu();
    }

    @Override
    protected int getPageColor() {
        return CommonConstants.PAGE_COLOR_HSR;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_hsr_query;
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_hsr_time;
    }

    @Override
    protected void releaseObjects() {
    }

}
