/*
 * Shows one direction's real-time stop list for a route, loaded from an API address built from the
 * route ID and direction index in its arguments. init builds the address and makes the first load.
 * Pull-to-refresh, and a background thread started on each resume that posts a reload every 20
 * seconds, both call the same loader. onPause stops that thread and drops pending posts. When data
 * arrives while the page is resumed and its direction matches the parent's direction, the row for
 * the stop ID argument is highlighted and scrolled near the top.
 */
package gov.torreria.traffic.etraffic.ui.fragments.bus;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.LayoutManager.MyContentLinearLayoutManager;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnBusStopRowClickCallback;
import gov.torreria.traffic.etraffic.callbacks.OnDataGetCallBack;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.items.ItemsBusRealTime;
import gov.torreria.traffic.etraffic.network.DataCallbacks;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;
import gov.torreria.traffic.etraffic.ui.adapter.bus.BusRealTimeListAdapter;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.text.MessageFormat;
import java.util.List;

/**
 * fragment_bus_real_time_page.xml
 */
public class UiBusRealTimePage extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView recycler_busRealTime;
    private SwipeRefreshLayout swipeLayout;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, so
     * reloads posted by the refresh thread run there rather than on the background thread.
     */
    private final Handler refreshHandler = new Handler();
    /**
     * A single shared Runnable, so removeCallbacks in onPause can cancel exactly what the refresh
     * thread posted.
     */
    private final Runnable refreshRun = getRefreshRun();
    private Thread autoRefreshThread;
    /**
     * Cleared in onPause; the refresh thread checks it before sleeping and again before posting.
     */
    private boolean autoRefreshing;
    private BusRealTimeListAdapter realTimeAdapter;
    /**
     * Stays null when the route ID or index argument is missing.
     */
    private String apiUrl;
    private static final long AUTO_REFRESH_DURATION = 20000L;
    /**
     * Sentinel default for getInt, used to detect a missing FragmentIndex argument.
     */
    private static final int INVALIDATED_VALUE = -1;
    private OnBusStopRowClickCallback stopRowClickCallback;

    /**
     * goOrBack is stored as FragmentIndex and becomes the last path segment of the API address.
     */
    public static UiBusRealTimePage newInstance(String routeID, String busStopID, int goOrBack) {
        UiBusRealTimePage page = new UiBusRealTimePage();
        Bundle bundle = new Bundle();
        bundle.putString("BusRouteID", routeID);
        bundle.putString("BusStopID", busStopID);
        bundle.putInt("FragmentIndex", goOrBack);
        page.setArguments(bundle);
        return page;
    }

    public void setStopRowClickCallback(OnBusStopRowClickCallback stopRowClickCallback) {
        this.stopRowClickCallback = stopRowClickCallback;
    }

    @Override
    protected CommonConstants.BackPressAction getBackPressAction() {
        return null;
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_bus_real_time_page;
    }

    @Override
    protected void findRootViews(View view) {
        swipeLayout = view.findViewById(R.id.busSwipeLayout);
        recycler_busRealTime = view.findViewById(R.id.recycler_busRealTime);
    }

    @Override
    protected void init() {
        setSwipeCircleColors();
        // Builds the address and triggers the first load, so the swipe colors must already be set.
        setApiUrlByRouteID();
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // A new thread is started on every resume; onPause interrupts the previous one.
        startAutoRefresh();
    }

    @Override
    protected void releaseObjects() {

    }

    @Override
    public void onFragmentBackPressed() {

    }

    private Runnable getRefreshRun() {
        return this::getBusRealTimeData;
    }

    @Override
    protected int getPageColor() {
        return 0;
    }

    private void setSwipeCircleColors() {
        swipeLayout.setColorSchemeResources(R.color.md_green_500, R.color.md_amber_400, R.color.md_light_blue_A700, R.color.md_red_500);
    }

    /**
     * If either argument is missing, only a toast is shown: no refresh listener and no load.
     * Otherwise English adds a lang=en query, and route "12" with index 1 yields the two path
     * segments 12 and 1.
     */
    private void setApiUrlByRouteID() {
        String routeID = null;
        int fragmentIndex = INVALIDATED_VALUE;
        if (getArguments() != null) {
            routeID = getArguments().getString("BusRouteID");
        }
        if (getArguments() != null) {
            fragmentIndex = getArguments().getInt("FragmentIndex", INVALIDATED_VALUE);
        }
        if ((routeID == null) || (fragmentIndex == INVALIDATED_VALUE)) {
            Utility.toastShort("Oops! Route ID is NULL!!!! or Index is invalidated!!!");
        } else {
            String language = AppController.getInstance().getResources().getConfiguration().locale.getLanguage();
            if (language.equals("en")) {
                apiUrl = MessageFormat.format("https://motoretag.torreria.gov.tw/DataAPI/api/BusRouteAPI/{0}/{1}?lang=en",
                        routeID,
                        fragmentIndex
                );
            } else {
                apiUrl = MessageFormat.format("https://motoretag.torreria.gov.tw/DataAPI/api/BusRouteAPI/{0}/{1}",
                        routeID,
                        fragmentIndex
                );
            }
            // The swipe listener is registered only once a valid address exists, so
            // pull-to-refresh never runs with a null address.
            swipeLayout.setOnRefreshListener(this);
            getBusRealTimeData();
        }
    }

    private void getBusRealTimeData() {
        swipeLayout.setRefreshing(true);
        DataCallbacks.getBusRealTimeData(apiUrl, new OnDataGetCallBack<java.util.List<ItemsBusRealTime>>() {
            @Override
            public void onDataGet(java.util.List<gov.torreria.traffic.etraffic.model.items.ItemsBusRealTime> data) {
                int highLightIndex = 0;
                // getInt without a default returns 0 if the key is absent.
                int fragmentIndex = UiBusRealTimePage.this.getArguments().getInt("FragmentIndex");
                // When the page is not resumed the result is discarded and only the spinner is
                // stopped.
                if (UiBusRealTimePage.this.isResumed()) {
                    int currentGoOrBack = ((UiBusRealTimeMainPage) getParentFragment()).getGoOrBack();
                    String stopID = UiBusRealTimePage.this.getArguments().getString("BusStopID");
                    // Highlighting applies only when this page's direction equals the parent's
                    // direction and a stop ID was passed; the first row with a matching STOP_ID
                    // wins.
                    if ((currentGoOrBack == fragmentIndex) && (!TextUtils.isEmpty(stopID))) {
                        for (ItemsBusRealTime itemsBusRealTime : data) {
                            if (stopID.equals(itemsBusRealTime.STOP_ID)) {
                                itemsBusRealTime.HighLight = true;
                                highLightIndex = data.indexOf(itemsBusRealTime);
                                break;
                            }
                        }
                    }
                    setBusRealTimeData(data);
                    try {
                        // Scrolls only for a highlighted index above 2, keeping two rows of
                        // context above it. For example index 5 scrolls to position 3.
                        if ((!TextUtils.isEmpty(stopID)) && (highLightIndex != 0) && (highLightIndex > 2)) {
                            recycler_busRealTime.scrollToPosition(highLightIndex - 2);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    swipeLayout.setRefreshing(false);
                }
            }

            @Override
            public void onDataGetFailed(String err) {
                Utility.toastLong(err);
                swipeLayout.setRefreshing(false);
            }
        });
    }

    /**
     * The first result creates the adapter and layout manager; later results go to the existing
     * adapter's onRefresh. Either way the spinner stops.
     */
    private void setBusRealTimeData(final List<ItemsBusRealTime> data) {
        if (realTimeAdapter == null) {
            realTimeAdapter = new BusRealTimeListAdapter(data, stopRowClickCallback);
            recycler_busRealTime.setLayoutManager(new MyContentLinearLayoutManager(getContext()));
            recycler_busRealTime.setAdapter(realTimeAdapter);
        } else {
            realTimeAdapter.onRefresh(data);
        }
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        swipeLayout.setRefreshing(true);
        getBusRealTimeData();
    }

    /**
     * The loop sleeps first, so the first automatic reload comes 20 seconds after resume. An
     * interrupt during sleep ends the thread through the catch.
     */
    private void startAutoRefresh() {
        autoRefreshing = true;
        autoRefreshThread = new Thread() {
            @Override
            public void run() {
                try {
                    // Every AUTO_REFRESH_DURATION, reload the real-time data while auto refresh is on.
                    while (autoRefreshing && !isInterrupted()) {
                        Thread.sleep(AUTO_REFRESH_DURATION);
                        // Re-checks after waking so a pause that happened during the sleep posts
                        // no further reload.
                        if (autoRefreshing && !isInterrupted()) {
                            refreshHandler.post(refreshRun);
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        autoRefreshThread.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        autoRefreshing = false;
        // Removes any reload already posted but not yet run, then interrupts the sleeping thread.
        refreshHandler.removeCallbacks(refreshRun);
        if (autoRefreshThread != null) {
            autoRefreshThread.interrupt();
        }
    }
}
