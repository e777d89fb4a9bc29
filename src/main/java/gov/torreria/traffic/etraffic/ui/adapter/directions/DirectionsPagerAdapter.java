/*
 * Supplies a three-page pager for directions: page 0 is the transit path page, and pages 1 and 2
 * are common path pages given indexes 0 and 1, so position 2 maps to
 * UiCommonPathPage.getInstance(1). clearDirectionsURL walks the same three positions and hands
 * each page a null URL.
 */
package gov.torreria.traffic.etraffic.ui.adapter.directions;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import gov.torreria.traffic.etraffic.ui.fragments.directions.UiCommonPathPage;
import gov.torreria.traffic.etraffic.ui.fragments.directions.UiTransitPathPage;

public class DirectionsPagerAdapter extends FragmentPagerAdapter
{
    private static final int PAGE_COUNTS = 3;

    public DirectionsPagerAdapter(FragmentManager fragmentManager)
    {
        super(fragmentManager);
    }

    @NonNull
    @Override
    public Fragment getItem(int position)
    {
        if (position == 0) {
            return UiTransitPathPage.getInstance();
        } else {
            return UiCommonPathPage.getInstance(position - 1);
        }
    }

    public void clearDirectionsURL()
    {
        // The casts must match getItem: index 0 yields a UiTransitPathPage and the other indexes
        // yield UiCommonPathPage.
        for (int index = 0; index < PAGE_COUNTS; index++) {
            if (index == 0) {
                ((UiTransitPathPage) getItem(index)).setUrlAndGetData(null);
            } else {
                ((UiCommonPathPage) getItem(index)).setUrlAndGetData(null);
            }
        }
    }

    @Override
    public int getCount()
    {
        return PAGE_COUNTS;
    }
}
