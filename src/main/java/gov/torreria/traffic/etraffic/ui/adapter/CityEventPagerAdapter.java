/*
 * Pager adapter that shows one UiCityEventPage for each address in a fixed array of four image
 * addresses, with page i getting the i-th address. As a state pager adapter, it keeps fragments
 * only for pages near the current one and saves the state of the others.
 */
package gov.torreria.traffic.etraffic.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import gov.torreria.traffic.etraffic.ui.fragments.menu.UiCityEventPage;

public class CityEventPagerAdapter extends FragmentStatePagerAdapter {

    private static final String [] DEMO_IMAGE_URL = new String[]{
            "http://www.twleya.com.tw/2017bike/image/index.jpg",
            "https://travel.torreria.gov.tw/Utility/DisplayImage?id=20208&rnd=1469608511080",
            "https://travel.torreria.gov.tw/Utility/DisplayImage?id=17943&rnd=1451272715502",
            "https://travel.torreria.gov.tw/Utility/DisplayImage?id=23415&prefix=original_"};

    public CityEventPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        return UiCityEventPage.newInstance(DEMO_IMAGE_URL[i]);
    }

    @Override
    public int getCount() {
        // The page count follows the array length, so adding an address adds a page.
        return DEMO_IMAGE_URL.length;
    }
}
