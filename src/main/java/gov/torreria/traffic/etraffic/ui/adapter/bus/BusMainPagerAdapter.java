/*
 * Supplies the bus screen's tab pages: every tab but the last is a route page, and the last is a
 * nearby-stop page. When a bundle is given, route pages are built from it. Without one, the route
 * page at position 1 and the nearby page are kept in fields so other code can reach them through
 * the getters. instantiateItem refreshes those fields from whatever page the pager actually holds,
 * and clearInstances drops them.
 */
package gov.torreria.traffic.etraffic.ui.adapter.bus;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.ui.fragments.bus.UiBusNearbyStopPage;
import gov.torreria.traffic.etraffic.ui.fragments.bus.UiBusRoutePage;

public class BusMainPagerAdapter extends FragmentStatePagerAdapter {

    private final String[] tabTitles;
    private Bundle mBundle;

    private UiBusRoutePage routePageInstance;
    private UiBusNearbyStopPage nearbyStopPageInstance;

    public BusMainPagerAdapter(FragmentManager fm, Bundle bundle) {
        // With this behaviour only the shown page reaches the resumed state; the others stop at
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        // The title array sets the tab count and which position is the nearby page: with three
        // titles, positions 0 and 1 are route pages and 2 is the nearby page.
        tabTitles = AppController.getInstance().getResources().getStringArray(R.array.bus_tab_array);
        mBundle = bundle;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // With a bundle, every route position gets a new page carrying the stop, route, endpoints
        // and direction from it; getItem caches nothing on this path.
        if (position < tabTitles.length - 1) {
            if (mBundle != null) {
                fragment = UiBusRoutePage.newInstance(position,
                        mBundle.getString("BusStopID"),
                        mBundle.getString("BusRouteID"),
                        mBundle.getString("BusRouteName"),
                        mBundle.getString("BusDeparture"),
                        mBundle.getString("BusDestination"),
                        mBundle.getBoolean("BusStopIsGO")
                );
            } else {
                // Without a bundle, position 1 reuses the cached route page, so getItem and the
                // getter hand out the same instance.
                if (position == 1) {
                    fragment = getRoutePageInstance();
                } else {
                    fragment = UiBusRoutePage.newInstance(position);
                }
            }
        } else {
            fragment = getNearbyStopPageInstance();
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object item = super.instantiateItem(container, position);
        // Keep the page the pager actually holds, whether restored, bundle-made or cached.
        if (position == 1 && item instanceof UiBusRoutePage) {
            routePageInstance = (UiBusRoutePage) item;
        } else if (item instanceof UiBusNearbyStopPage) {
            nearbyStopPageInstance = (UiBusNearbyStopPage) item;
        }
        return item;
    }

    public UiBusRoutePage getRoutePageInstance() {
        // Creates the position-1 route page on first use.
        if (routePageInstance == null) {
            routePageInstance = UiBusRoutePage.newInstance(1);
        }
        return routePageInstance;
    }

    public UiBusNearbyStopPage getNearbyStopPageInstance() {
        if (nearbyStopPageInstance == null) {
            nearbyStopPageInstance = new UiBusNearbyStopPage();
        }
        return nearbyStopPageInstance;
    }

    /**
     * After this, the next getter call or getItem creates fresh pages.
     */
    public void clearInstances() {
        routePageInstance = null;
        nearbyStopPageInstance = null;
    }

    @Override
    public int getCount() {
        return tabTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles[position];
    }
}
