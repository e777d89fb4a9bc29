/*
 * Shows a lantern screen as tabs over a ViewPager whose pages come from LanternPageAdapter, with
 * each tab bound to a pager page. A back press opens the menu unless the third tab is selected. In
 * that case, going back is handed to the adapter's webViewGoBack.
 */
package gov.torreria.traffic.etraffic.ui.fragments.lantern

import android.view.View
import androidx.annotation.StringRes
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import gov.torreria.traffic.etraffic.R
import gov.torreria.traffic.etraffic.model.CommonConstants
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment
import gov.torreria.traffic.etraffic.ui.adapter.lantern.LanternPageAdapter

class UiLanternMainFragment : BaseFragment() {

    /**
     * Both views are lateinit and are set in findRootViews, so touching them in init or on a back
     * press before that throws UninitializedPropertyAccessException.
     */
    private lateinit var tabLantern: TabLayout
    private lateinit var pagerLantern: ViewPager

    override fun getBackPressAction(): CommonConstants.BackPressAction {
        return CommonConstants.BackPressAction.FRAGMENT_BACK_ACTION
    }

    override fun getPageColor(): Int
        = CommonConstants.PAGE_COLOR_LANTERN

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_lantern
    }

    @StringRes
    override fun getTitleRes(): Int
        = R.string.page_lantern_expo

    override fun findRootViews(rootView: View) {
        tabLantern = rootView.findViewById(R.id.tab_lantern)
        pagerLantern = rootView.findViewById(R.id.pager_lantern)
    }

    override fun init() {
        initTabAndPager()
    }

    override fun setListeners() {

    }

    private fun initTabAndPager() {
        // The pages are fragments nested in this one, so the adapter gets childFragmentManager.
        pagerLantern.adapter = LanternPageAdapter(childFragmentManager)
        // setupWithViewPager builds the tabs from the adapter's page titles, so the adapter must
        // be set before this call.
        tabLantern.setupWithViewPager(pagerLantern)
    }

    override fun onFragmentBackPressed() {
        // The third tab hosts a web view, so back navigates inside it
        if (tabLantern.getSelectedTabPosition() != 2) {
            // Every tab position other than 2 (positions are zero-based) opens the menu.
            openMenu()
        } else {
            (pagerLantern.adapter as LanternPageAdapter)
                .webViewGoBack()
        }
    }

    override fun releaseObjects() {}
}
