/*
 * Hosts the parking pages in a ViewPager filled by ParkingPagerAdapter. The TabLayout is linked to
 * the pager and then hidden, so no tab strip is shown. initTabAndPager uses both view fields, so
 * findRootViews must have bound them before init runs.
 */
package gov.torreria.traffic.etraffic.ui.fragments.parking;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;
import gov.torreria.traffic.etraffic.ui.adapter.parking.ParkingPagerAdapter;

/**
 * Fragment that hosts the parking pages in a view pager.
 * The tab bar is linked to the pager but kept hidden.
 */

public class UiParkingMainFragment extends BaseFragment {

    private TabLayout tab_parking;
    private ViewPager pager;

    /**
     * Back opens the app menu instead of leaving this page.
     */
    @Override
    public void onFragmentBackPressed() {

        openMenu();
    }

    @Override
    protected CommonConstants.BackPressAction getBackPressAction() {

        return CommonConstants.BackPressAction.FRAGMENT_BACK_ACTION;
    }

    @Override
    protected void findRootViews(View mRoot) {

        tab_parking = mRoot.findViewById(R.id.tab_parking);
        pager = mRoot.findViewById(R.id.pager_parking);
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void init() {

        initTabAndPager();
    }

    @Override
    protected void releaseObjects() {
    }

    private void initTabAndPager() {

        // The child fragment manager makes the page fragments children of this fragment, so they
        // follow its lifecycle.
        ParkingPagerAdapter pagerAdapter = new ParkingPagerAdapter(getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter. Hiding the strip afterwards keeps
        // that link but shows no tabs.
        tab_parking.setupWithViewPager(pager);
        tab_parking.setVisibility(View.GONE);
    }

    @Override
    protected int getRootLayoutId() {

        return R.layout.fragment_parking_main;
    }

    @Override
    protected int getPageColor() {

        return CommonConstants.PAGE_COLOR_PARKING;
    }

    @Override
    protected int getTitleRes() {

        return R.string.page_parking_query;
    }
}
