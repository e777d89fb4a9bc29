/*
 * Supplies the flight screen's tabs. The page count and the titles come from the
 * flights_in_and_out string array, and each tab index is passed to UiFlightsPage.newInstance, so
 * the array's order fixes which page sits under which title.
 */
package gov.torreria.traffic.etraffic.ui.adapter.flights;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.ui.fragments.flights.UiFlightsPage;

public class FlightsPagerAdapter extends FragmentPagerAdapter {
    private final String[] FLIGHT_TABS = AppController.getInstance().getResources().getStringArray(R.array.flights_in_and_out);

    public FlightsPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        return UiFlightsPage.newInstance(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return FLIGHT_TABS[position];
    }

    @Override
    public int getCount() {
        return FLIGHT_TABS.length;
    }
}
