/*
 * Lets the user pick departure and destination stations, a date, a time and a train type, then
 * requests a matching train list and opens the result page. Stations come in through
 * DataCallbacks. On success a view-model fetch adds English names before the spinners are filled
 * and the list is cached in a local database; on failure the spinners are filled from that cache
 * instead. The date and time pickers, and the current-time defaults set in init, each write both a
 * display label and a compact string used in the request path. queryTrains reads the spinners'
 * selected items, so one of the two station-loading paths must have filled them first.
 */
package gov.torreria.traffic.etraffic.ui.fragments.tra;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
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
import gov.torreria.traffic.etraffic.TDXData.GetTrainStationResponse;
import gov.torreria.traffic.etraffic.TDXData.ResourceState;
import gov.torreria.traffic.etraffic.TDXData.TDXMainFactory;
import gov.torreria.traffic.etraffic.TDXData.TDXMainRepository;
import gov.torreria.traffic.etraffic.TDXData.TDXMainViewModel;
import gov.torreria.traffic.etraffic.callbacks.OnDataGetCallBack;
import gov.torreria.traffic.etraffic.callbacks.OnMenuItemClick;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.items.ItemsTraTrainInfo;
import gov.torreria.traffic.etraffic.model.items.ItemsTrainStation;
import gov.torreria.traffic.etraffic.network.DataCallbacks;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;
import gov.torreria.traffic.etraffic.ui.adapter.hsr.TrainStationAdapter;
import gov.torreria.traffic.etraffic.utilities.DialogHelper;
import gov.torreria.traffic.etraffic.utilities.FavoriteHelper;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class UiTraQueryFragment extends BaseFragment implements OnDataGetCallBack<List<ItemsTrainStation>>, View.OnClickListener, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener, OnMenuItemClick {
    /**
     * Web pages opened from the menu option; onOptionClick picks one by the resource locale's
     * language.
     */
    private static final String TRA_WEB_TW = "https://www.railway.gov.tw/tra-tip-web/tip/tip001/tip121/query?lang=TW_ZH";
    private static final String TRA_WEB_EN = "https://tip.railway.gov.tw/tra-tip-web/tip/tip001/tip123/query?lang=EN_US";
    /**
     * Station IDs looked up in the adapter to preselect departure (1008) and destination (1238)
     * whenever the station spinners are filled.
     */
    private static final String STATION_ID_KAOHSIUNG = "1238";
    private static final String STATION_ID_TAIPEI = "1008";
    private AppCompatSpinner spinner_departure, spinner_destination, spinner_trainType;
    private TextView selector_date, selector_time;
    /**
     * The repository and factory are built along with the fragment, but the view model is obtained
     * only in onDataGet, so it stays null until the station request succeeds.
     */
    private TDXMainRepository mainRepository = new TDXMainRepository();
    private TDXMainFactory mainFactory = new TDXMainFactory(mainRepository);
    private TDXMainViewModel mainViewModel = null;
    /**
     * Latest successful view-model result; it is used only to copy English names into the station
     * items by matching station ID.
     */
    private List<GetTrainStationResponse> getTrainStationResponse = null;
    /**
     * Request-path forms set by onDateSet and onTimeSet: dateString holds year, month and day
     * digits with no separators, and timeString holds 24-hour HHmm; queryTrains refuses to run
     * while either is null or empty.
     */
    private String dateString, timeString;
    /**
     * Reassigned from getDbInstance each time the station cache is read or written.
     */
    private FavoriteHelper DB;
    private AppCompatButton btn_query;
    private AppCompatImageView btn_swap;

    @Override
    protected CommonConstants.BackPressAction getBackPressAction() {return CommonConstants.BackPressAction.FRAGMENT_BACK_ACTION;}
    @Override
    protected int getPageColor() {return CommonConstants.PAGE_COLOR_TRA;}
    @Override
    protected int getRootLayoutId() {return R.layout.fragment_tra_query;}
    @Override
    protected int getTitleRes() {return R.string.page_tra_time;}

    @Override
    protected void findRootViews(View view) {
        spinner_departure = view.findViewById(R.id.spinner_departure);
        spinner_destination = view.findViewById(R.id.spinner_destination);
        selector_date = view.findViewById(R.id.selector_departureDate);
        selector_time = view.findViewById(R.id.selector_departureTime);
        spinner_trainType = view.findViewById(R.id.spinner_trainType);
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
    protected void releaseObjects() {

    }

    @Override
    protected void init() {
        // Date and time defaults come first, so the request strings exist before any query;
        // getAllStation shows a loading dialog that one of the station callbacks later dismisses.
        setDepartureTimeAsCurrent();
        setTrainTypeSpinner();
        getAllStation();
        setMenu();
    }

    private void setMenu() {
        setMenuOptions(163840);
        // onOptionClick checks for the same option id that is passed to setMenuOptions here.
        setMenuItemClickCallback(this);
    }

    private void setDepartureTimeAsCurrent() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Round down to the nearest half hour
        minute = minute < 30 ? 0 : 30;

        // Null pickers reuse the listener callbacks, so the defaults are formatted exactly like a
        // user's pick; for example, 14:47 becomes 14:30. Calendar months are zero-based, and
        // onDateSet adds one.
        onDateSet(null, year, month, day);
        onTimeSet(null, hourOfDay,minute);
    }

    private void setTrainTypeSpinner() {
        Resources resources = AppController.getInstance().getResources();
        String[] typeArray = resources.getStringArray(R.array.tra_train_type_array);
        // The dropdown uses the same row layout; position 0 of this spinner means no train-type
        // filter in queryTrains.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.inflate_simple_spinner_text, typeArray);
        adapter.setDropDownViewResource(R.layout.inflate_simple_spinner_text); // The drop down view
        spinner_trainType.setAdapter(adapter);
    }

    private void getAllStation() {
        DialogHelper.showLoadingDialog(getContext());
        // The result comes back to this fragment through onDataGet or onDataGetFailed.
        DataCallbacks.getAllTrainStation(true, this);
    }

    @Override
    public void onDataGet(final List<ItemsTrainStation> list) {
        // ViewModelProviders returns the instance already scoped to this fragment if one exists;
        // getData starts the fetch whose result the observer below handles.
        mainViewModel = ViewModelProviders.of(this, mainFactory).get(TDXMainViewModel.class);
        mainViewModel.getData();

        mainViewModel.getGetTrainData().observe(this, new Observer<ResourceState<List<GetTrainStationResponse>>>() {
            @Override
            public void onChanged(ResourceState<List<GetTrainStationResponse>> listResourceState) {
                if (listResourceState instanceof ResourceState.Success) {
                    getTrainStationResponse = ((ResourceState.Success<List<GetTrainStationResponse>>) listResourceState).getValue();

                    // Each station is compared with every response entry by ID. Stations with no
                    // match keep their current STATION_NAME_EN, and because Objects.equals is
                    // used, two null IDs also count as a match.
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < getTrainStationResponse.size(); j++) {
                            if (Objects.equals(list.get(i).STATION_ID, getTrainStationResponse.get(j).getStationID())) {
                                list.get(i).STATION_NAME_EN = getTrainStationResponse.get(j).getStationName().getEn();
                            }
                        }
                    }

                    // The enriched list fills both spinners and is also handed to the cache.
                    setTrainStationAdapter(list);
                    saveTrainStationsToDB(list);
                    // The dialog is dismissed only on Success or Failure; any other state leaves
                    // it showing until a later change.
                    DialogHelper.dismissDialog();
                } else if (listResourceState instanceof ResourceState.Failure) {
                    // Without the English names the stations come from the cache, as when the
                    // station request fails.
                    setTrainStationAdapterFromDB();
                    DialogHelper.dismissDialog();
                }
            }
        });
    }

    @Override
    public void onDataGetFailed(String errorString) {
        // When the station request fails, the spinners fall back to the cached list; the error is
        // then shown briefly and logged.
        setTrainStationAdapterFromDB();
        DialogHelper.dismissDialog();
        Utility.toastShort(errorString);
        Log.e(TAG, errorString);
    }

    private void setTrainStationAdapter(List<ItemsTrainStation> list) {
        // Both spinners share one adapter, so a position means the same station in each, which the
        // swap button relies on.
        TrainStationAdapter adapter = new TrainStationAdapter(list);
        spinner_departure.setAdapter(adapter);
        spinner_destination.setAdapter(adapter);
        int departureSelection = adapter.getPositionByStationID(STATION_ID_TAIPEI);
        int destinationSelection = adapter.getPositionByStationID(STATION_ID_KAOHSIUNG);
        spinner_departure.setSelection(departureSelection);
        spinner_destination.setSelection(destinationSelection);
    }

    private void saveTrainStationsToDB(List<ItemsTrainStation> list) {
        DB = FavoriteHelper.getDbInstance("TrainStation.db");

        // Fresh stations replace the cache only when the saved date is stale, so a cache that is
        // still current is kept even if the new list differs. With no saved date, the list is
        // inserted instead.
        if (DB.isStationSavedDateExists(true)) {
            //已經有儲存過Station的日期資料
            Log.i(TAG, "Saved Date Exists!!!");

            if (DB.checkIsStationDataOutDated(true)) {
                //如果日期過期，更新Station資料及儲存日期
                DB.updateTrainStationData(true, list, System.currentTimeMillis());
                Log.i(TAG, "OutDated!! Update Station data!");
            } else {
                Log.i(TAG, "Saved Data NOT out dated!");
            }

        } else {
            //沒有儲存日期，執行儲存Station資料並儲存日期
            DB.insertTrainStationData(true, list);
        }
    }

    private void setTrainStationAdapterFromDB() {
        DB = FavoriteHelper.getDbInstance("TrainStation.db");
        List<ItemsTrainStation> list = DB.getTrainStationList(true);
        // With an empty cache no adapter is set, and the query button is disabled so queryTrains
        // never reads a selected item from an empty spinner.
        if (!list.isEmpty()) {
            setTrainStationAdapter(list);
        } else {
            btn_query.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selector_departureDate:
                DialogHelper.showDatePicker(getContext(), R.style.MyTraTimePicker, true, this);
                break;

            case R.id.selector_departureTime:
                DialogHelper.showTimePicker(getContext(), R.style.MyTraTimePicker, this);
                break;

            case R.id.button_trainQuery:
                queryTrains();
                break;

            case R.id.btn_swapPoint:
                // Swapping exchanges positions, which is valid only because both spinners use the
                // same adapter and ordering.
                int departureSelection = spinner_departure.getSelectedItemPosition();
                int destinationSelection = spinner_destination.getSelectedItemPosition();
                spinner_departure.setSelection(destinationSelection);
                spinner_destination.setSelection(departureSelection);
                break;
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        Log.i(TAG, "Year: " + year + " Month: " + (month + 1) + " Day: " + dayOfMonth);
        // Month is shifted to one-based and zero-padded, so month 0 with day 5 gives "01" and
        // "05". The label keeps the slashes, while dateString drops them to form the path segment.
        String dateTaiwan = String.format(Locale.TAIWAN,"%1$d/%2$02d/%3$02d", year, month + 1, dayOfMonth);
        dateString = dateTaiwan.replace("/","");
        selector_date.setText(dateTaiwan);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Log.i(TAG, "HourOfDay: " + hourOfDay + " Minutes: " + minute);
        // timeString is 24-hour HHmm for the API, for example 9:05 gives "0905". The label is
        // 12-hour: 13 shows as 1 PM, 12 as 12 PM and 0 as 12 AM.
        timeString = String.format(Locale.TAIWAN, "%1$02d%2$02d", hourOfDay, minute);
        String part = getString(hourOfDay >= 12 ? R.string.time_pm : R.string.time_am);
        String timeTaiwan = getString(R.string.time_format, part, hourOfDay % 12 == 0 ? 12 : hourOfDay % 12, minute);
        selector_time.setText(timeTaiwan);
    }

    private void queryTrains() {
        // These casts assume the spinners hold ItemsTrainStation items from TrainStationAdapter,
        // and origin and destination are compared by ID value.
        String origin = ((ItemsTrainStation)spinner_departure.getSelectedItem()).STATION_ID;
        String dest = ((ItemsTrainStation)spinner_destination.getSelectedItem()).STATION_ID;

        if (origin.equals(dest)) {
            Utility.toastShort(getString(R.string.train_require_different_station));
            return;
        }

        if (dateString == null || dateString.isEmpty()) {
            Utility.toastShort(getString(R.string.train_require_departure_date));
            return;
        }

        if (timeString == null || timeString.isEmpty()) {
            Utility.toastShort(getString(R.string.train_require_departure_time));
            return;
        }

        String trainType = "";
        // At position 0 trainType stays empty and the path ends at the time. Any other entry is
        // UTF-8 URL-encoded and appended as one extra segment; if encoding fails, the query goes
        // out unfiltered.
        if (spinner_trainType.getSelectedItemPosition() != 0) {
            try {
                trainType = String.format("/%s", URLEncoder.encode((String)spinner_trainType.getSelectedItem(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        // Segments are placed in this order: date, origin, destination, time, then the optional
        // type. With the default stations and a 9:30 departure, the path ends in 1008/1238/0930
        // followed by the type segment.
        String urlString = MessageFormat.format("https://motoretag.torreria.gov.tw/DataAPI/api/TraTrainListAPI/TrainDate/{0}/{1}/{2}/{3}{4}", dateString, origin, dest, timeString, trainType);
        DialogHelper.showLoadingDialog(getContext());
        DataCallbacks.getTraTrainListData(urlString, new OnDataGetCallBack<List<ItemsTraTrainInfo>>() {
            @Override
            public void onDataGet(List<ItemsTraTrainInfo> list) {
                if (!list.isEmpty()) {
                    // The list is copied into an ArrayList because newInstance takes an ArrayList.
                    goToTrainList(new ArrayList<>(list));
                } else {
                    Utility.toastShort(getString(R.string.train_zero_result));
                }
                DialogHelper.dismissDialog();
            }

            @Override
            public void onDataGetFailed(String errorString) {
                DialogHelper.dismissDialog();
                Utility.toastShort(errorString);
                Log.e(TAG, errorString);
            }
        });
    }

    private void goToTrainList(ArrayList<ItemsTraTrainInfo> list) {
        String origin, dest;
        // Station names passed on follow the app locale: English names when the language is "en",
        // otherwise STATION_NAME. The date and time passed are the display labels, not the request
        // strings.
        boolean isEnglish = AppController.getInstance().getResources().getConfiguration().locale.getLanguage().equals("en");
        if (isEnglish) {
            origin = ((ItemsTrainStation) spinner_departure.getSelectedItem()).STATION_NAME_EN;
            dest = ((ItemsTrainStation) spinner_destination.getSelectedItem()).STATION_NAME_EN;
        } else {
            origin = ((ItemsTrainStation) spinner_departure.getSelectedItem()).STATION_NAME;
            dest = ((ItemsTrainStation) spinner_destination.getSelectedItem()).STATION_NAME;
        }
        String date = selector_date.getText().toString();
        String time = selector_time.getText().toString();
        goToFragmentWithSlide(UiTraTrainListFragment.newInstance(origin, dest, date, time, list), "BackTra");
    }

    @Override
    public void onOptionClick(int optionId) {
        if (optionId == 163840) {
            // This check uses the fragment's resources, while goToTrainList reads the locale
            // through AppController.
            boolean isEnglish = getResources().getConfiguration().locale.getLanguage().equals("en");
            String url = isEnglish ? TRA_WEB_EN : TRA_WEB_TW;
            AppController.getInstance().openWebWithNativeBrowser(url);
        }
    }

    @Override
    public void onFragmentBackPressed() {
        // Back press opens the menu instead of popping this page.
        openMenu();
    }
}
