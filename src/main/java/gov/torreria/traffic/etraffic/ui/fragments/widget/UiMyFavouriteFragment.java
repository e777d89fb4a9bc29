/*
 * Shows the user's saved favourites in a list and keeps their live status fresh from three
 * point-info requests: parking, bike and bus stop. It also switches between a normal mode and an
 * editing mode. onResume loads the favourites into a new FavouriteAdapter, fires the three
 * requests, and starts a one-second countdown shown in a toolbar item; when the countdown reaches
 * zero, the same reload runs again. Every request callback, whether it succeeds or fails, calls
 * onSuccess, which waits for three calls before refreshing the list and the empty-list tip.
 * CURRENT_MODE decides what tapping a favourite does, which toolbar options show and whether the
 * item touch helper is attached.
 */
package gov.torreria.traffic.etraffic.ui.fragments.widget;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ligl.android.widget.iosdialog.IOSSheetDialog;
import com.socks.library.KLog;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.FavouriteApiSuccessCallback;
import gov.torreria.traffic.etraffic.callbacks.MyFavouriteCallback;
import gov.torreria.traffic.etraffic.callbacks.OnDataGetCallBack;
import gov.torreria.traffic.etraffic.callbacks.OnMenuItemClick;
import gov.torreria.traffic.etraffic.model.BusPoint;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.MyFavourite;
import gov.torreria.traffic.etraffic.model.items.BikePointInfo;
import gov.torreria.traffic.etraffic.model.items.BusStopPointInfo;
import gov.torreria.traffic.etraffic.model.items.ParkingPointInfo;
import gov.torreria.traffic.etraffic.network.DataCallbacks;
import gov.torreria.traffic.etraffic.ui.Bases.BaseActivity;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;
import gov.torreria.traffic.etraffic.ui.adapter.FavouriteAdapter;
import gov.torreria.traffic.etraffic.ui.fragments.map.CctvMapFragment;
import gov.torreria.traffic.etraffic.utilities.MyFavouriteManager;
import gov.torreria.traffic.etraffic.utilities.RecycleviewHeleper;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class UiMyFavouriteFragment extends  BaseFragment implements MyFavouriteCallback, OnMenuItemClick, FavouriteApiSuccessCallback
{
    private String TAG = "UiMyFavouriteFragment";

    private RecyclerView rvMyFavourite;
    private RealmResults<MyFavourite> myFavouriteList;
    private FavouriteAdapter favouriteAdapter;
    private ItemTouchHelper itemTouchHelper;
    private FavouriteApiSuccessCallback favouriteApiSuccessCallback;
    /**
     * Counts the finished point-info requests in the current round; onSuccess resets it to 0 once
     * it reaches three.
     */
    private int apiSuccessCount = 0;
    private TextView tvTips;

    /**
     * Holds MODE_DONE or MODE_SETTING; init sets MODE_DONE, only the settings sheet sets
     * MODE_SETTING, and getFavoriteData passes it to each new adapter.
     */
    private int CURRENT_MODE = 0;
    private int MODE_DONE = 0;
    private int MODE_SETTING = 1;
    /**
     * Timer Defines
     */
    private Timer textReciprocalTimer;
    /**
     * Seconds left on the countdown; setRefreshTimer resets it to 30, and each timer tick lowers
     * it by one on the timer thread.
     */
    private int updateTime = 30; // 30s
    private Toolbar toolbar = null;
    /**
     * Stays false until the first tap or countdown reload, and nothing in this class sets it back;
     * while false, getFavoriteData may add the divider.
     */
    private Boolean touchRefresh = false;

    @Override
    protected CommonConstants.BackPressAction getBackPressAction() {
        return CommonConstants.BackPressAction.FRAGMENT_BACK_ACTION;
    }

    @Override
    protected void findRootViews(final View rootView) {
        this.rvMyFavourite = rootView.findViewById(R.id.recycler_favourite);
        this.tvTips = rootView.findViewById(R.id.tvTips);
    }

    /**
     * 更新API
     */
    private void updateInfo(){
        // Points the request callbacks at this fragment so that each completion reaches onSuccess;
        // it must be set before the requests start, because the callbacks call it without a check.
        // The three requests run independently and can finish in any order.
        favouriteApiSuccessCallback = this;
        //取得停車場點位
        getParkingPointInfo();
        //取得iBike點位
        getBikeInfo();
        //取得站牌點位
        getBusInfo();
    }

    @Override
    protected void init() {
        // Every start of the fragment begins in normal mode, so tapping a favourite acts rather
        // than editing.
        this.CURRENT_MODE = MODE_DONE;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this fragment so onOptionClick receives the ids of the toolbar options set
        // below.
        setMenuItemClickCallback(this);
        // The favourites must load before updateInfo, because getFavouriteIds iterates
        // myFavouriteList to build the request ids, and that list is still null on the first
        // resume.
        getFavoriteData();
        updateInfo();
        //設定按鈕 (2621440: 倒數更新, 113664: 設定)
        toolbar = ((BaseActivity) requireActivity()).toolbar;
        setMenuOptions(2621440, 113664);
        // startRefreshTimer cancels any earlier timer first, so repeated resumes leave only one
        // countdown running.
        startRefreshTimer();
        // A tap on the countdown item restarts the 30-second count and performs the same reload
        // that the countdown performs at zero.
        toolbar.getMenu().findItem(2621440).getActionView().setOnClickListener(v -> {
            touchRefresh = true;
            startRefreshTimer();
            getFavoriteData();
            updateInfo();
        });
    }

    private void getFavoriteData(){
        // Queries the favourites again on every call, then builds a new adapter and touch helper
        // around the fresh results and the current mode.
        this.myFavouriteList = MyFavouriteManager.getInstance(getActivity()).getData(99, MyFavouriteManager.favouriteFields, MyFavouriteManager.favouriteSorts);

        rvMyFavourite.setLayoutManager(new LinearLayoutManager(getContext()));

        // The divider is added only while no refresh has happened and no decoration exists, so
        // repeated reloads do not stack dividers.
        if(touchRefresh.equals(false) && rvMyFavourite.getItemDecorationCount() == 0){
            rvMyFavourite.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        }

        Log.i("myFavouriteList", String.valueOf(myFavouriteList));
        this.favouriteAdapter = new FavouriteAdapter(this.myFavouriteList, this, getActivity(), CURRENT_MODE);
        // Replaces the helper without attaching it; only onOptionClick attaches it, for editing,
        // or detaches it.
        this.itemTouchHelper = RecycleviewHeleper.getItemTouchHelper(this.favouriteAdapter);
        rvMyFavourite.setAdapter(this.favouriteAdapter);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onFragmentBackPressed() {
        // In this page, a back press opens the menu instead of leaving.
        this.openMenu();
    }

    @Override
    protected void releaseObjects() {
        // Stops the countdown so that no ticks or reloads run after the fragment releases its
        // objects.
        cancelRefreshTimer();
    }

    /**********	====================================================	public ***********/
    /*************	====================	Click Events	====================	*************/

    @Override
    public void onFavouriteClick(final MyFavourite myFavourite) {
        // In normal mode, a CCTV favourite opens its camera map and every other type gets the
        // rename/delete sheet; in editing mode, every type gets the sheet.
        if (this.CURRENT_MODE == this.MODE_DONE) {
            if(myFavourite.getType().equals("isCctv")){
                // Clears the toolbar options before navigating, so the countdown and settings
                // items do not stay on the next page.
                clearMenuOptions();
                goToFragment(CctvMapFragment.newInstance(myFavourite.getRealId()), false, "BackMyFavourite");
            }else{
                final IOSSheetDialog.SheetItem[] items = new IOSSheetDialog.SheetItem[]{
                        new IOSSheetDialog.SheetItem(getString(R.string.dialog_modify_name), IOSSheetDialog.SheetItem.BLUE),
                        new IOSSheetDialog.SheetItem(getString(R.string.dialog_delete_favorite),IOSSheetDialog.SheetItem.BLUE)};

                new IOSSheetDialog.Builder(getActivity()).setTitle("").setData(items, (dialog, which1) -> {
                    // The sheet indices follow the item array: 0 renames and 1 deletes.
                    if(which1 == 1){
                        final int position = myFavouriteList.indexOf(myFavourite);
                        favouriteAdapter.removeItem(position);
                        // Shows the tip once the last favourite has been removed.
                        tvTips.setVisibility(favouriteAdapter.getItemCount() == 0?(View.VISIBLE):(View.GONE));
                    }else if(which1 == 0){
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(getString(R.string.dialog_modify_name));
                        final EditText editText = new EditText(getActivity());
                        editText.setText(myFavourite.getName());
                        builder.setView(editText);
                        builder.setPositiveButton(R.string.ok, (dialog12, which2) -> {
                            // The favourite comes from Realm results, so the rename is written
                            // between the manager's begin and commit transaction calls; the
                            // adapter is notified before the commit.
                            MyFavouriteManager.getInstance(getActivity()).beginMyFavouriteTransaction();
                            myFavourite.setName(editText.getText().toString());
                            favouriteAdapter.notifyDataSetChanged();
                            MyFavouriteManager.getInstance(getActivity()).commitMyFavouriteTransaction();
                        });
                        builder.setNegativeButton(R.string.cancel, null);
                        builder.show();
                    }
                }).show();
            }
        }
        else {
            // Editing mode offers the same rename/delete sheet, with no CCTV shortcut.
            final IOSSheetDialog.SheetItem[] items = new IOSSheetDialog.SheetItem[]{
                    new IOSSheetDialog.SheetItem(getString(R.string.dialog_modify_name), IOSSheetDialog.SheetItem.BLUE),
                    new IOSSheetDialog.SheetItem(getString(R.string.dialog_delete_favorite),IOSSheetDialog.SheetItem.BLUE)};

            new IOSSheetDialog.Builder(getActivity()).setTitle("").setData(items, (dialog, which1) -> {
                if(which1 == 1){
                    final int position = myFavouriteList.indexOf(myFavourite);
                    favouriteAdapter.removeItem(position);
                    tvTips.setVisibility(favouriteAdapter.getItemCount() == 0?(View.VISIBLE):(View.GONE));
                }else if(which1 == 0){
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(getString(R.string.dialog_modify_name));
                    final EditText editText = new EditText(getActivity());
                    editText.setText(myFavourite.getName());
                    builder.setView(editText);
                    builder.setPositiveButton(R.string.ok, (dialog12, which2) -> {
                        MyFavouriteManager.getInstance(getActivity()).beginMyFavouriteTransaction();
                        myFavourite.setName(editText.getText().toString());
                        favouriteAdapter.notifyDataSetChanged();
                        MyFavouriteManager.getInstance(getActivity()).commitMyFavouriteTransaction();
                    });
                    builder.setNegativeButton(R.string.cancel, null);
                    builder.show();
                }
            }).show();
        }
    }

    @Override
    public void onOptionClick(final int optionId) {
        // The ids are the toolbar options given to setMenuOptions: 1776 is the done item shown
        // while editing, and 113664 is the settings item.
        switch (optionId) {
            /** Done */
            case 1776:
                //結束修改模式
                CURRENT_MODE = MODE_DONE;
                setMenuOptions(113664);
                // Passing null detaches the touch helper, which ends drag and swipe handling for
                // normal mode.
                this.itemTouchHelper.attachToRecyclerView(null);
                this.favouriteAdapter.setUpAdapter(MODE_DONE);
                setMenuOptions(2621440, 113664);
                //更新開始
                toolbar = ((BaseActivity) requireActivity()).toolbar;
                setMenuOptions(2621440, 113664);
                // Restarts the countdown that was cancelled on entering editing mode, and binds
                // the tap listener on the countdown item again, as onResume does.
                startRefreshTimer();
                toolbar.getMenu().findItem(2621440).getActionView().setOnClickListener(v -> {
                    touchRefresh = true;
                    startRefreshTimer();
                    getFavoriteData();
                    updateInfo();
                });

                break;
            /** Setting */
            case 113664:
                // The mode becomes setting only once edit mode is picked from the sheet.
                final IOSSheetDialog.SheetItem[] items = new IOSSheetDialog.SheetItem[]{
                        new IOSSheetDialog.SheetItem(getString(R.string.dialog_edit_widget), IOSSheetDialog.SheetItem.BLUE),
                        new IOSSheetDialog.SheetItem(getString(R.string.dialog_edit_favourite),IOSSheetDialog.SheetItem.BLUE)};
                // Index 1 enters editing mode; index 0 opens the widget settings page.
                new IOSSheetDialog.Builder(getActivity()).setTitle("").setData(items, (dialog, which) -> {
                    if (which == 1) {
                        //修改模式
                        this.CURRENT_MODE = MODE_SETTING;
                        // With the countdown stopped, no automatic reload replaces the adapter and
                        // its touch helper while the user edits.
                        cancelRefreshTimer();
                        setMenuOptions(1776);
                        setMenuItemClickCallback(this);
                        // The helper is attached only now, so drag and swipe work only in editing
                        // mode.
                        this.itemTouchHelper.attachToRecyclerView(rvMyFavourite);
                        this.favouriteAdapter.setUpAdapter(MODE_SETTING);
                    }
                    else if (which == 0) {
                        clearMenuOptions();
                        goToFragment(new UiSettingWidgetFragment(), false, "BackMyFavourite");
                    }
                }).show();

                break;
        }
    }

    /**********	====================================================	private ***********/
    /*************	====================	Request Data	====================	*************/
    /***
     * 停車場點位API
     **/
    private void getParkingPointInfo() {
        // The response array is wrapped into an object under the key ItemsParkingPointInfo so Gson
        // can map it onto the field of that name; for example, data [ {...} ] becomes {
        // "ItemsParkingPointInfo" : [ {...} ] }.
        DataCallbacks.getParkingPointInfo(new OnDataGetCallBack<String>() {
            @Override
            public void onDataGet(final String data) {

                String json = " { "+"\"ItemsParkingPointInfo\"" +" : " +data+ " } ";
                final ParkingPointInfo parkingPointInfo = new Gson().fromJson(json, ParkingPointInfo.class);
                parkingPointInfo.upDataDB(getActivity());
                // The completion is counted only after upDataDB has stored the parsed points.
                favouriteApiSuccessCallback.onSuccess();
            }
            @Override
            public void onDataGetFailed(final String errorMessage) {
                // A failure is also counted, so the round still reaches three and the list still
                // refreshes.
                favouriteApiSuccessCallback.onSuccess();
            }
        }, getFavouriteIds("isParking"));
    }
    /***
     * iBike點位API
     **/
    private void getBikeInfo() {
        DataCallbacks.getBikePointInfo(new OnDataGetCallBack<String>() {
            @Override
            public void onDataGet(final String data) {
                // Same wrapping as for parking, under the key ItemsBikePointInfo.
                String json = " { "+"\"ItemsBikePointInfo\"" +" : " +data+ " } ";
                final BikePointInfo bikePointInfo = new Gson().fromJson(json, BikePointInfo.class);
                bikePointInfo.upDataDB(getActivity());
                favouriteApiSuccessCallback.onSuccess();
            }

            @Override
            public void onDataGetFailed(final String errorMessage) {
                favouriteApiSuccessCallback.onSuccess();
            }
        }, getFavouriteIds("isBike"));
    }
    /***
     * 站牌點位API
     **/
    private void getBusInfo() {
        DataCallbacks.getBusPointInfo(new OnDataGetCallBack<String>() {
            @Override
            public void onDataGet(final String data) {
                KLog.d("getFavouriteIds(TYPE_BUS_STOP):"+getFavouriteIds("isBusStop"));
                // Same wrapping, under the key ItemsBusStopPointInfo.
                String json = " { "+"\"ItemsBusStopPointInfo\"" +" : " +data+ " } ";
                final BusStopPointInfo busStopPointInfo = new Gson().fromJson(json, BusStopPointInfo.class);
                busStopPointInfo.upDataDB(getActivity());
                favouriteApiSuccessCallback.onSuccess();
            }

            @Override
            public void onDataGetFailed(final String errorMessage) {
                favouriteApiSuccessCallback.onSuccess();
            }
        }, getFavouriteIds("isBusStop"));
    }

    /**
     * Builds the request ids from the loaded favourites; myFavouriteList must already be set. Bus
     * stops become a JSON array of BusPoint objects, each holding the real id, route id, go flag
     * and stop sequence. Every other type becomes a comma list of real ids: the list toString
     * "[A1, B2]" loses its brackets and spaces to give "A1,B2", and a type with no favourites
     * gives "".
     */
    private String getFavouriteIds(final String type) {
        if (type.equals("isBusStop")) {
            final List<BusPoint> ids = new ArrayList<>();
            for (final MyFavourite myFavourite : myFavouriteList) {
                if (myFavourite.getType().equals("isBusStop")) {
                    ids.add(new BusPoint(myFavourite.getRealId(), myFavourite.getRouteId(), myFavourite.isGoFlag(),myFavourite.getStopSequence()));
                    Log.i("ids.add", String.valueOf(ids));
                }
            }

            return new Gson().toJson(ids);
        }
        else {
            final List<String> ids = new ArrayList<>();
            for (final MyFavourite myFavourite : this.myFavouriteList) {
                if (myFavourite.getType().equals(type)) {
                    ids.add(myFavourite.getRealId());
                    Log.i("ids.add", String.valueOf(ids));
                    Log.i("ids.add", String.valueOf(myFavourite));
                }
            }
            return ids.toString().replace("[","").replace("]","").replace(" ","");
        }
    }

    @Override
    public void onSuccess() {
        // Each of the three requests calls this once per round; at three, the adapter is notified
        // once and the count starts over.
        this.apiSuccessCount ++;
        if (this.apiSuccessCount >= 3) {
            favouriteAdapter.notifyDataSetChanged();
            this.apiSuccessCount = 0;

            // Tips Visibility
            this.tvTips.setVisibility(favouriteAdapter.getItemCount() != 0 ? (View.GONE) : (View.VISIBLE));
        }
    }

    /**
     * Timer
     */
    private synchronized void startRefreshTimer() {
        // Cancelling first means the field only ever refers to the one timer that is running.
        cancelRefreshTimer();
        setRefreshTimer();
    }
    private synchronized void cancelRefreshTimer() {
        // The field is null before the first start. purge removes the cancelled tasks from the
        // timer's queue.
        if (textReciprocalTimer != null) {
            textReciprocalTimer.cancel();
            textReciprocalTimer.purge();
        }
    }
    /**
     * Ticks at once and then every 1000 ms. For example, the first tick shows 30 and lowers the
     * count to 29; the tick that shows 0 finds updateTime at 0, reloads, and starts a new timer,
     * so 31 ticks pass between reloads.
     */
    protected void setRefreshTimer() {
        updateTime = 30;
        textReciprocalTimer = new Timer();
        textReciprocalTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The value is copied before posting, because the tick lowers updateTime before
                // the UI runnable runs; the copy makes the label show the value of this tick.
                final int shownTime = updateTime;
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The label sits inside the action view of the countdown item; while
                            // that item is off the menu, findItem returns null and the exception
                            // is only logged.
                            TextView textView = (TextView) toolbar.getMenu().findItem(2621440).getActionView().findViewById(R.id.tvReciprocal);
                            textView.setText(String.valueOf(shownTime));
                        } catch (Exception e) {
                            KLog.d("Exception:" + e.getMessage());
                        }
                    }
                });

                if (updateTime != 0) {
                    updateTime--;
                }
                else {
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The reload runs on the UI thread because it replaces the adapter
                                // and touches views; touchRefresh keeps the divider check from
                                // running again.
                                touchRefresh = true;
                                getFavoriteData();
                                updateInfo();
                            } catch (Exception e) {
                                KLog.d("Exception:" + e.getMessage());
                            }
                        }
                    });
                    // This call runs from inside the timer's own task: it cancels this timer, so
                    // the current run is its last, and schedules a fresh one with updateTime back
                    // at 30.
                    startRefreshTimer();
                }
            }
        }, 0, 1000);
    }

    @Override
    protected int getPageColor() {
        return CommonConstants.PAGE_MY_FAVOURITE;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_favourite;
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_my_favourite;
    }
}
