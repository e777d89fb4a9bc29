/*
 * Hosts a tabbed pager for the bus screen, and its adapter receives the arguments that newInstance
 * builds. init wires the pager to the tab strip and registers this fragment as the tab listener.
 * Selecting a tab then switches the route page between favorite and normal lists and starts or
 * pauses the nearby-stop map. The default reminder menu option, restored on each resume, opens the
 * reminder list fragment.
 */
package gov.torreria.traffic.etraffic.ui.fragments.bus;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnMenuItemClick;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;
import gov.torreria.traffic.etraffic.ui.adapter.bus.BusMainPagerAdapter;
import gov.torreria.traffic.etraffic.ui.fragments.reminder.UiBusRemindListFragment;

public class UiBusMainFragment extends BaseFragment implements TabLayout.OnTabSelectedListener, OnMenuItemClick {

    private TabLayout tab_busRoute;
    private ViewPager busPager;
    private BusMainPagerAdapter pagerAdapter;

    /**
     * Packs the stop, route, direction flag and endpoints under fixed keys; initTabAndPager hands
     * this same Bundle to the pager adapter, so renaming a key changes what the adapter sees.
     */
    public static UiBusMainFragment newInstance(String busStopId, String busRouteId, String busRouteName,
                                                String busDeparture, String busDestination, boolean isGo)
    {
        UiBusMainFragment fragment = new UiBusMainFragment();
        Bundle b = new Bundle();
        b.putString("BusStopID", busStopId);
        b.putBoolean("BusStopIsGO", isGo);
        b.putString("BusRouteID", busRouteId);
        b.putString("BusRouteName", busRouteName);
        b.putString("BusDeparture", busDeparture);
        b.putString("BusDestination", busDestination);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    protected CommonConstants.BackPressAction getBackPressAction() {
        return CommonConstants.BackPressAction.FRAGMENT_BACK_ACTION;
    }

    @Override
    protected void findRootViews(View v) {
        tab_busRoute = v.findViewById(R.id.tab_busRoute);
        busPager = v.findViewById(R.id.pager_busRoute);
    }

    @Override
    protected void setListeners() {}

    @Override
    protected void init() {
        initTabAndPager();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab 1 is the only position that puts the route page in favorite mode and lets it show
        // its own menu. Every other tab resets that mode and restores the default reminder option;
        // tab 2 also starts the map and hides the keyboard, while tab 0 pauses the map.
        if (tab.getPosition() == 1) {
            pagerAdapter.getRoutePageInstance().setIsFavoriteList(true);
            pagerAdapter.getRoutePageInstance().resumeMenu();
            pagerAdapter.getNearbyStopPageInstance().pauseTheMap();
        } else {
            if (tab.getPosition() == 2) {
                pagerAdapter.getNearbyStopPageInstance().initMap();
                hideKeyboard(true);
            } else if (tab.getPosition() == 0) {
                pagerAdapter.getNearbyStopPageInstance().pauseTheMap();
            }
            pagerAdapter.getRoutePageInstance().setIsFavoriteList(false);
            setDefaultMenuOption();
        }
    }

    private void initTabAndPager() {
        // The adapter is kept when the view is rebuilt, so its cached page instances survive until
        // onDestroy clears them.
        if (pagerAdapter == null) {
            pagerAdapter = new BusMainPagerAdapter(getChildFragmentManager(), getArguments());
        }
        // A limit of 2 keeps pages up to two positions away attached, so with tabs 0 to 2 none is
        // torn down while the tab listener calls into it.
        busPager.setOffscreenPageLimit(2);
        busPager.setAdapter(pagerAdapter);
        tab_busRoute.setupWithViewPager(busPager);
        tab_busRoute.addOnTabSelectedListener(this);
    }

    @Override
    public void onFragmentBackPressed() {
        // Back on this screen opens the menu instead of popping the fragment.
        openMenu();
    }

    @Override
    public void onResume() {
        super.onResume();
        setDefaultMenuOption();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the adapter's cached page instances along with the fragment.
        pagerAdapter.clearInstances();
    }

    // 28416 is the bus reminder menu option
    private void setDefaultMenuOption() {
        setMenuOptions(28416);
        setMenuItemClickCallback(this);
    }

    public void resumeBusFavoritePage() {
        // Runs this fragment's own onResume to restore the default menu, then refreshes the route
        // page; the null check skips the refresh before init has built the adapter.
        onResume();
        if (pagerAdapter != null) {
            pagerAdapter.getRoutePageInstance().onResume();
        }
    }

    @Override
    public void onOptionClick(int optionID) {
        if (optionID == 28416) {
            // Opens the reminder list under the back tag BackBus.
            goToFragment(new UiBusRemindListFragment(), false, "BackBus");
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {}

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {}

    @Override
    protected void releaseObjects() {}

    @Override
    protected int getPageColor() {
        return CommonConstants.PAGE_COLOR_BUS;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_bus_main;
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_bus;
    }
}
