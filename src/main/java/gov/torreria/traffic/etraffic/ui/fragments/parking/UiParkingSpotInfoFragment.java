/*
 * Shows the lots of one chosen parking spot in a list, refreshed from a web service about every 30
 * seconds while the page is resumed. onResume calls getParkingPointInfo, whose success handler
 * parses the JSON, rebuilds the spot name and id lists, puts the selected spot's lots in
 * originList, filters them by the ticked type boxes, hands the result to the adapter and then
 * restarts the countdown timer. The timer ticks once a second on its own thread, shows the
 * remaining seconds and fetches again at zero. The spot picker and the filter dialog work on the
 * same shared fields, and onPause and releaseObjects stop the timer.
 */
package gov.torreria.traffic.etraffic.ui.fragments.parking;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.socks.library.KLog;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.NavigationCallback;
import gov.torreria.traffic.etraffic.callbacks.OnDataGetCallBack;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.items.ParkingSpot;
import gov.torreria.traffic.etraffic.model.items.ParkingSpotDetailInfoItem;
import gov.torreria.traffic.etraffic.model.items.ParkingSpotInfo;
import gov.torreria.traffic.etraffic.model.items.ParkingSpotInfoItem;
import gov.torreria.traffic.etraffic.network.DataCallbacks;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;
import gov.torreria.traffic.etraffic.ui.adapter.ParkingSpotInfoAdapter;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UiParkingSpotInfoFragment extends BaseFragment implements NavigationCallback{
    private TextView textAutoUpdate,textFilter, textNodataTips;
    private TextView textParking;
    private RecyclerView recycleViewParkingSpotInfo;
    private ParkingSpotInfoAdapter parkingSpotInfoAdapter;
    private ParkingSpotInfo parkingData=null;
    /**
     * Seconds left before the next fetch; setTimer resets it to 30 and each one-second tick lowers
     * it by one until it reaches 0.
     */
    private int updateTime=30;
    private Timer textReciprocalTimer;
    /**
     * Id of the spot whose lots are shown; it is -1 until the first response, which then picks the
     * first spot in that response.
     */
    private int selectParkingSpotId=-1;
    /**
     * Display names and ids of the spots, filled in the same order so that one index finds both;
     * the names are null until the first successful fetch.
     */
    private List<String> parkingNameList;
    private List<Integer> parkingIdList;
    /**
     * Index of the spot ticked in the picker dialog, kept so that the dialog reopens on the same
     * choice.
     */
    private int lastSelectParkingItem=0;
    private List<String> selectParkingType=null;
    /**
     * Unfiltered lots of the selected spot from the last response; the filter dialog filters this
     * list instead of fetching again.
     */
    private List<ParkingSpot> originList=null;
    private static final String PARKING_SPOT_URL="https://parking-api.example/DataAPI/api/ParkingSpotListAPIV2";
    private static final String PARKING_MOTO_URL="https://parking-api.example/DataAPI/api/ParkingAPIV2/";
    /**
     * Tick state of the four type boxes in the order family, bracket, electric, moto; it outlives
     * each dialog and is also applied to every new fetch.
     */
    boolean[] checkedItems = new boolean[]{false, false, false, false};
    private ArrayList parkinglotsID=new ArrayList();
    private ParkingSpotDetailInfoItem parkingDetailData=null;
    private List<ParkingSpot> parkingSpotFilterList=new ArrayList<>();
    @Override
    protected CommonConstants.BackPressAction getBackPressAction() {
        return CommonConstants.BackPressAction.FRAGMENT_BACK_ACTION;
    }

    @Override
    protected void init() {
    }

    @Override
    protected int getPageColor() {
        return CommonConstants.PAGE_COLOR_PARKING_SPOT;
    }

    @Override
    protected void findRootViews(View view) {
        textParking=view.findViewById(R.id.textParking);
        recycleViewParkingSpotInfo=view.findViewById(R.id.recycleParkingSpotInfo);
        textAutoUpdate=view.findViewById(R.id.textAutoUpdate);
        textFilter=view.findViewById(R.id.textFilter);
        textNodataTips=view.findViewById(R.id.textNoDataTips);
    }

    @Override
    protected void setListeners() {
        textParking.setOnClickListener(v->{
            // The picker has nothing to list until a fetch has filled the name list.
            if(parkingNameList==null)return;
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),R.style.LightTheme);
            builder.setCustomTitle( LayoutInflater.from(getContext()).inflate(R.layout.parkinspot_dialg_title ,null) );

            // Names and ids share an index, so the tapped row gives the id; the lots of the new
            // spot appear only after the new request returns.
            builder.setSingleChoiceItems(parkingNameList.toArray(new CharSequence[0]), lastSelectParkingItem, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    lastSelectParkingItem=which;
                    textParking.setText(parkingNameList.get(which));
                    selectParkingSpotId=parkingIdList.get(which);
                    getParkingPointInfo();
                    dialog.dismiss();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        });
        textFilter.setOnClickListener(v->{
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext(),R.style.LightTheme);
                LayoutInflater layoutInflater= LayoutInflater.from(getContext());
                builder.setCustomTitle( layoutInflater.inflate(R.layout.parkinspot_dialg_filter_title ,null) );
                View view= layoutInflater.inflate(R.layout.inflate_checkbox_item_with_icon ,null);
                builder.setView(view);

                CheckBox checkbox_family = view.findViewById(R.id.checkbox_family);
                CheckBox checkbox_bracket = view.findViewById(R.id.checkbox_bracket);
                CheckBox checkbox_electric = view.findViewById(R.id.checkbox_electric);
                CheckBox checkbox_moto = view.findViewById(R.id.checkbox_moto);
                checkbox_family.setChecked( checkedItems[0]);
                checkbox_bracket.setChecked( checkedItems[1]);
                checkbox_electric.setChecked( checkedItems[2]);
                checkbox_moto.setChecked( checkedItems[3]);
                // Each box writes its state into checkedItems on every click, not only on confirm,
                // so a tick stays set the next time the dialog opens even if the dialog was closed
                // without confirming.
                checkbox_family.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        checkedItems[0]=checkbox_family.isChecked();
                    }
                });
                checkbox_bracket.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        checkedItems[1]=checkbox_bracket.isChecked();
                    }
                });
                checkbox_electric.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        checkedItems[2]=checkbox_electric.isChecked();
                    }
                });
                checkbox_moto.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        checkedItems[3]=checkbox_moto.isChecked();
                    }
                });
                builder.setPositiveButton( getString(R.string.confirm),(dialog,witch)->{
                    // There is nothing to filter before the first response has built originList
                    // and the adapter.
                    if(parkingSpotInfoAdapter==null||originList==null)return;
                    selectParkingType=new ArrayList<>();
                    // Maps each ticked box to the type code matched against each lot: family gives
                    // "1", bracket "2", electric "0" and moto "3", so family plus electric gives
                    // ["1","0"].
                    for (int i=0;i<checkedItems.length;i++)
                    {
                        if(checkedItems[i])
                        {
                            if(i==0){
                                selectParkingType.add("1");
                                continue;
                            }
                            if(i==1)
                            {
                                selectParkingType.add("2");
                                continue;
                            }
                            if(i==2){
                                selectParkingType.add("0");
                                continue;
                            }
                            if(i==3){
                                selectParkingType.add("3");
                                continue;
                            }
                        }
                    }
                    List<ParkingSpot> parkingFilterlist=new ArrayList<>();
                    // When no box is ticked there is no filter, and the whole list is shown.
                    if(selectParkingType.size()==0)
                    {
                        parkingFilterlist=originList;
                    }
                    else {
                        // A lot is kept if its type string contains any selected code; the break
                        // means a lot whose type contains both "1" and "0" is still added only
                        // once.
                        for(int i=0;i<originList.size();i++)
                        {
                            for (int j=0;j<selectParkingType.size();j++)
                            {
                                if(originList.get(i).getType().contains(selectParkingType.get(j)))
                                {
                                    parkingFilterlist.add(originList.get(i));
                                    break;
                                }
                            }
                        }
                    }
                    parkingSpotInfoAdapter.refresh(parkingFilterlist);
                    checkIsEmptyData(parkingFilterlist);
                    Utility.toastShort(getString(R.string.update_completed));
                });
                AlertDialog alert = builder.create();
                alert.show();
        });
    }

    /**
     * Requests every parking spot with its lots from PARKING_SPOT_URL and, on success, redraws the
     * list for the selected spot and restarts the countdown; the picker dialog, onResume and the
     * timer thread all call it.
     */
    private void getParkingPointInfo() {
        DataCallbacks.getParkingPointInformation(new OnDataGetCallBack<String>() {
            @Override
            public void onDataGet(String result) {
                // The response is parsed as a list of spots, each with a name, an English name, an
                // id and its lots.
                parkingData= new Gson().fromJson(result, ParkingSpotInfo.class);
                parkingNameList=new ArrayList<>();
                parkingIdList=new ArrayList<>();
                for (ParkingSpotInfoItem ParkingSpotInfoItem:
                        parkingData) {
                    // The English name is used only when the device language is "en"; every other
                    // language gets the default name.
                    String language= getResources().getConfiguration().locale.getLanguage();
                    parkingNameList.add( language.equals("en") ? ParkingSpotInfoItem.getEnName() : ParkingSpotInfoItem.getName());
                    parkingIdList.add(ParkingSpotInfoItem.getID());
                }
                // On the first response nothing is selected yet, so the first spot becomes the
                // selection and its name is shown.
                if(selectParkingSpotId==-1)
                {
                    selectParkingSpotId=parkingData.get(0).getID();
                    textParking.setText(parkingNameList.get(0));
                }
                // Reset first, so that a selected id missing from the response yields an empty
                // list instead of the old lots.
                originList=null;
                for (ParkingSpotInfoItem data:parkingData) {
                    if(data.getID()==selectParkingSpotId)
                    {
                        originList=data.getParkingLots();
                        break;
                    }
                }
                if(originList==null)
                {
                    originList=new ArrayList<>();
                }
                // Same type filter as the confirm button of the filter dialog, so the ticked boxes
                // also apply to every refreshed list.
                selectParkingType=new ArrayList<>();
                for (int i=0;i<checkedItems.length;i++)
                {
                    if(checkedItems[i])
                    {
                        if(i==0){
                            selectParkingType.add("1");
                            continue;
                        }
                        if(i==1)
                        {
                            selectParkingType.add("2");
                            continue;
                        }
                        if(i==2){
                            selectParkingType.add("0");
                            continue;
                        }
                        if(i==3){
                            selectParkingType.add("3");
                            continue;
                        }
                    }
                }
                List<ParkingSpot> parkingFilterlist=new ArrayList<>();
                if(selectParkingType.size()==0)
                {
                    parkingFilterlist=originList;
                }
                else {
                    for(int i=0;i<originList.size();i++)
                    {
                        for (int j=0;j<selectParkingType.size();j++)
                        {
                            if(originList.get(i).getType().contains(selectParkingType.get(j)))
                            {
                                parkingFilterlist.add(originList.get(i));
                                break;
                            }
                        }
                    }
                }
                // The first response sets up the RecyclerView with a vertical layout, dividers and
                // the adapter; later responses only pass the new list to refresh.
                if(parkingSpotInfoAdapter==null)
                {
                    recycleViewParkingSpotInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
                    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(),
                            new LinearLayoutManager(getActivity()).getOrientation());
                    recycleViewParkingSpotInfo.addItemDecoration(dividerItemDecoration);
                    parkingSpotInfoAdapter=new ParkingSpotInfoAdapter(parkingFilterlist, UiParkingSpotInfoFragment.this,getActivity());
                    recycleViewParkingSpotInfo.setAdapter(parkingSpotInfoAdapter);
                }
                else
                {
                    parkingSpotInfoAdapter.refresh(parkingFilterlist);
                }
                checkIsEmptyData(parkingFilterlist);
                Utility.toastShort(getString(R.string.update_completed));
                //開始計時
                startTimer();
            }
            @Override
            public void onDataGetFailed(String Message) {
                if(Message!=null)
                {
                    Utility.toastShort(Message);
                }
                // After onPause nothing would cancel it; onResume fetches again.
                if(isResumed())startTimer();
            }
        },PARKING_SPOT_URL);
    }

    /**
     * Shows the no-data tip when the filtered list is empty and hides it otherwise.
     */
    private void checkIsEmptyData(List<ParkingSpot> parkingFilterlist) {
        if(parkingFilterlist.size()==0)
        {
            textNodataTips.setVisibility(View.VISIBLE);
        }
        else{
            textNodataTips.setVisibility(View.GONE);
        }
    }

    /**
     * Stops any running timer before starting a new one, so repeated calls do not leave several
     * timers ticking.
     */
    private void startTimer() {
        cancelTimer();
        setTimer();
    }
    /**
     * Starts a one-second timer that fires at once; each tick posts the remaining seconds to the
     * UI thread and then counts down. Starting from 30, it takes 30 ticks to reach 0, so the fetch
     * on the next tick comes about 30 seconds after the start. The fetch runs on the timer thread,
     * and a successful fetch resets the count through startTimer.
     */
    protected void setTimer() {
        updateTime=30; // init first time update
        textReciprocalTimer=new Timer();
        textReciprocalTimer.schedule(new TimerTask()
        {
            public void run()
            {
                getActivity().runOnUiThread(new Runnable()
                {
                    public void run() {
                        try
                        {
                            // The fragment may be detached by the time the posted update runs; in
                            // that case the timer is stopped.
                            if (getActivity() == null)
                            {
                                cancelTimer();
                                return;
                            }
                            textAutoUpdate.setText(  getActivity().getString(R.string.updated_after_seconds,""+updateTime));
                        }catch (Exception ex)
                        {
                            KLog.d("Exception:"+ex.getMessage());
                        }
                    }
                });

                // While the count is at 0 it stays there, so each tick requests data again until a
                // reply restarts the timer through startTimer.
                if(updateTime!=0)
                {
                    updateTime--;
                }
                else
                {
                    getParkingPointInfo();
                }
            }
        }, 0,1000);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_parking_spot_info;
    }

    @Override
    protected int getTitleRes() {
        return R.string.menu_parking_point_information;
    }

    @Override
    public void onFragmentBackPressed() {
        openMenu();
    }

    @Override
    protected void releaseObjects() {
        cancelTimer();
    }

    /**
     * Fetches on every resume; the fetch also restarts the timer that onPause stopped.
     */
    @Override
    public void onResume() {
        super.onResume();
        getParkingPointInfo();
    }

    /**
     * The timer is null until the first start, and repeating Timer.cancel has no further effect,
     * so calling this again on a stopped timer does nothing more.
     */
    private void cancelTimer() {
        if(textReciprocalTimer!=null)
        {
            textReciprocalTimer.cancel();
            textReciprocalTimer.purge();
        }
    }

    /**
     * Stops the countdown so that no timed fetches run while the page is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        cancelTimer();
    }

    /**
     * Opens the lot in the maps app, using the lot's Y as latitude and its X as longitude.
     */
    @Override
    public void onNavigationClick(ParkingSpot item)
    {
        LatLng latLng=new LatLng(item.getY(),item.getX());
        AppController.getInstance().launchGoogleMap(latLng);
    }

}
