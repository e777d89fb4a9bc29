/*
 * One page of the flight list, showing departures or not according to the "FragmentIndex"
 * argument. getFlightsData shows the spinner and asks DataCallbacks for the list, with this page
 * as the callback. onDataGet creates or updates the adapter, and a failure shows a toast; both
 * stop the spinner. Reloads come from pull-to-refresh and, while the page is resumed, from a
 * background thread that posts getFlightsData to a Handler every minute. onPause stops that
 * thread.
 */
package gov.torreria.traffic.etraffic.ui.fragments.flights;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnDataGetCallBack;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.items.ItemsFlights;
import gov.torreria.traffic.etraffic.network.DataCallbacks;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;
import gov.torreria.traffic.etraffic.ui.adapter.flights.FlightsListAdapter;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.util.List;

public class UiFlightsPage extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnDataGetCallBack<List<ItemsFlights>> {

	/**
	 * 1 * 60 * 1000 = 60000 ms, which is one minute between automatic reloads.
	 */
	private final static long AUTO_REFRESH_DURATION = 1 * 60 * 1000;

	private SwipeRefreshLayout swipeLayout;
	private RecyclerView recycler_flights;

	private FlightsListAdapter listAdapter;
	private boolean isDeparture;

	/**
	 * The Handler is created without arguments, so it binds to the looper of the thread that
	 * constructs the fragment. Posted reloads run on that thread.
	 */
	private final Handler refreshHandler = new Handler();
	/**
	 * getRefreshRun returns a method reference to getFlightsData.
	 */
	private final Runnable refreshRun = getRefreshRun();
	private Thread autoRefreshThread;
	/**
	 * Cleared in onPause to end the auto-refresh loop.
	 */
	private boolean autoRefreshing;

	public static UiFlightsPage newInstance(int index) {
		UiFlightsPage flightsPage = new UiFlightsPage();
		Bundle args = new Bundle();
		// Index 0 gives a departure page. Any other index, or no arguments at all, gives
		// isDeparture false.
		args.putInt("FragmentIndex", index);
		flightsPage.setArguments(args);
		return flightsPage;
	}

	@Override
	protected int getRootLayoutId() {
		return R.layout.fragment_flights_page;
	}

	@Override
	protected int getTitleRes() {
		return 0;
	}

	@Override
	protected CommonConstants.BackPressAction getBackPressAction() {
		return null;
	}

	@Override
	protected void findRootViews(View rootLayout) {
		swipeLayout = rootLayout.findViewById(R.id.flightsSwipeLayout);
		recycler_flights = rootLayout.findViewById(R.id.recycler_flights);
	}

	@Override
	protected void init() {
		setSwipeCircleColors();
		isDeparture = getArguments() != null && getArguments().getInt("FragmentIndex") == 0;
		getFlightsData();
	}

	@Override
	protected void setListeners() {}

	@Override
	protected void releaseObjects() {}

	@Override
	protected int getPageColor() {
		return 0;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume starts a new thread. onPause stops the one started before it.
		startAutoRefresh();
	}

	@Override
	public void onFragmentBackPressed() {}

	@Override
	public void onRefresh() {
		getFlightsData();
	}

	@Override
	public void onDataGet(List<ItemsFlights> itemsFlights) {
		setFlightList(itemsFlights);
	}

	@Override
	public void onDataGetFailed(String hintString) {
		swipeLayout.setRefreshing(false);
		Utility.toastShort(hintString);
	}

	private void setFlightList(List<ItemsFlights> itemsFlights) {
		// The first result creates the adapter and its layout manager. Later results only replace
		// the adapter's list.
		if (listAdapter == null) {
			listAdapter = new FlightsListAdapter(itemsFlights, isDeparture);
			recycler_flights.setLayoutManager(new LinearLayoutManager(getContext()));
			recycler_flights.setAdapter(listAdapter);
		} else {
			listAdapter.updateList(itemsFlights);
		}
		swipeLayout.setRefreshing(false);
	}

	private void setSwipeCircleColors() {
		swipeLayout.setColorSchemeResources(R.color.md_green_500, R.color.md_amber_400, R.color.md_light_blue_A700, R.color.md_red_500);
		swipeLayout.setOnRefreshListener(this);
	}

	private void getFlightsData() {
		// The spinner stays on until onDataGet or onDataGetFailed turns it off.
		swipeLayout.setRefreshing(true);
		DataCallbacks.getFlightsData(isDeparture, UiFlightsPage.this);
	}

	private void startAutoRefresh() {
		autoRefreshing = true;
		autoRefreshThread = new Thread() {
			@Override
			public void run() {
				while (autoRefreshing && !isInterrupted()) {
					try {
						Thread.sleep(AUTO_REFRESH_DURATION);
						// The flag is checked again after waking, so no reload is posted once the
						// page is paused.
						if (!autoRefreshing || isInterrupted()) {
							continue;
						}
						// The reload is posted to the Handler instead of called here, so
						// getFlightsData and its view updates run on the Handler's thread, not the
						// worker's.
						refreshHandler.post(refreshRun);

					} catch (InterruptedException e) {
						// Catching the exception clears the interrupted flag, so the loop is left
						// here directly.
						e.printStackTrace();
						break;
					}
				}
			}
		};
		autoRefreshThread.start();
	}

	@Override
	public void onPause() {
		super.onPause();
		autoRefreshing = false;
		if (autoRefreshThread != null) {
			// The interrupt wakes the thread from sleep at once, and the catch block then ends the
			// loop.
			autoRefreshThread.interrupt();
		}
	}

	private Runnable getRefreshRun() {
		return this::getFlightsData;
	}

}
