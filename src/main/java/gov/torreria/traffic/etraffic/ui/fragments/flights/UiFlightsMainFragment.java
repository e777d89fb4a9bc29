/*
 * A container fragment for flights that shows a tab bar above a ViewPager. FlightsPagerAdapter
 * supplies the pages as child fragments, and the tabs are bound to the pager so that switching one
 * switches the other.
 */
package gov.torreria.traffic.etraffic.ui.fragments.flights;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;
import gov.torreria.traffic.etraffic.ui.adapter.flights.FlightsPagerAdapter;

public class UiFlightsMainFragment extends BaseFragment {

	private TabLayout tab_inAndOut;
	private ViewPager pager_flights;

	@Override
	public void onFragmentBackPressed() { backToPrevious(null, true); }

	@Override
	protected int getPageColor() {
		return CommonConstants.PAGE_COLOR_FLIGHTS;
	}

	@Override
	protected int getRootLayoutId() {
		return R.layout.fragment_flights_main;
	}

	@Override
	protected int getTitleRes() {
		return R.string.page_flights;
	}

	@Override
	protected CommonConstants.BackPressAction getBackPressAction() {
		return CommonConstants.BackPressAction.FRAGMENT_BACK_ACTION;
	}

	@Override
	protected void findRootViews(View rootLayout) {
		tab_inAndOut = rootLayout.findViewById(R.id.tab_flights);
		pager_flights = rootLayout.findViewById(R.id.pager_flights);
	}

	@Override
	protected void init() {
		initTabAndPager();
	}

	@Override
	protected void setListeners() {}

	@Override
	protected void releaseObjects() {}

	private void initTabAndPager() {
		// The child fragment manager is used because the pages are fragments nested inside this
		// one. setupWithViewPager fills the tabs from the pager's adapter, so the adapter is set
		// first.
		pager_flights.setAdapter(new FlightsPagerAdapter(getChildFragmentManager()));
		tab_inAndOut.setupWithViewPager(pager_flights);
	}

}
