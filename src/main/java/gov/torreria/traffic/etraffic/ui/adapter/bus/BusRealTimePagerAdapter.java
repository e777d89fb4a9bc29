/*
 * Gives the real-time bus screen two direction tabs, each a real-time page for the same route and
 * stop. The tabs differ only in the position passed to the page as its index. The row-click
 * callback reaches every page through a setter.
 */
package gov.torreria.traffic.etraffic.ui.adapter.bus;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnBusStopRowClickCallback;
import gov.torreria.traffic.etraffic.ui.fragments.bus.UiBusRealTimePage;

public class BusRealTimePagerAdapter extends FragmentPagerAdapter {

    private final String[] tabWays;
    private final String stopId;
    private final String routeID;
    private OnBusStopRowClickCallback stopRowClickCallback;

    public BusRealTimePagerAdapter(FragmentManager fm, String busRouteID, String busDepartureName, String busDestinationName, String stopId, OnBusStopRowClickCallback callback) {
        super(fm);
        routeID = busRouteID;
        this.stopId = stopId;

        // The title order fixes what each position means: position 0 heads towards the
        // destination, position 1 towards the departure point.
        tabWays = new String[]{
                AppController.getInstance().getString(R.string.bus_to_which_stop, busDestinationName),
                AppController.getInstance().getString(R.string.bus_to_which_stop, busDepartureName)
        };
        stopRowClickCallback = callback;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabWays[position];
    }

    @Override
    public Fragment getItem(int position) {
        // The callback is given through a setter rather than the arguments, so it is set again
        // in instantiateItem for pages the fragment manager restores.
        UiBusRealTimePage uiBusRealTimePage = UiBusRealTimePage.newInstance(routeID, stopId, position);
        uiBusRealTimePage.setStopRowClickCallback(stopRowClickCallback);
        return uiBusRealTimePage;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Every page comes from getItem, either new or restored from one it made earlier, so the
        // cast to UiBusRealTimePage holds.
        UiBusRealTimePage page = (UiBusRealTimePage) super.instantiateItem(container, position);
        page.setStopRowClickCallback(stopRowClickCallback);
        return page;
    }

    @Override
    public int getCount() {
        // Always two, one per direction.
        return tabWays.length;
    }
}
