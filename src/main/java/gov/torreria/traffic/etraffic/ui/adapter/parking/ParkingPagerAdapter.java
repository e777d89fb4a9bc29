/*
 * Supplies the parking tabs to a view pager. The page count and the titles come from the
 * parking_tab_array string resource, which is read once through the application singleton. getItem
 * builds a new payment page for position 0 and a query page for every other position.
 */
package gov.torreria.traffic.etraffic.ui.adapter.parking;

import android.content.res.Resources;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.ui.fragments.parking.UiParkingPaymentPage;
import gov.torreria.traffic.etraffic.ui.fragments.parking.UiParkingQueryPage;

public class ParkingPagerAdapter extends FragmentPagerAdapter {
    private final String[] titleArray;

    public ParkingPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
        Resources resources = AppController.getInstance().getResources();
        titleArray = resources.getStringArray(R.array.parking_tab_array);
    }

    @Override
    public Fragment getItem(int position) {
        // Every position other than 0 yields a query page, so a title array with more than two
        // entries would show extra query pages.
        return position == 0 ? new UiParkingPaymentPage() : new UiParkingQueryPage();
    }

    @Override
    public int getCount() {
        return titleArray.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleArray[position];
    }
}
