package gov.torreria.traffic.etraffic.ui.adapter.lantern

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import gov.torreria.traffic.etraffic.AppController
import gov.torreria.traffic.etraffic.R
import gov.torreria.traffic.etraffic.ui.fragments.lantern.UiLanternParkingPage
import gov.torreria.traffic.etraffic.ui.fragments.lantern.UiLanternTrafficPage
import gov.torreria.traffic.etraffic.ui.fragments.lantern.UiLanternWebFragment

// ViewPager 分頁功能與 fragment 標頭
class LanternPageAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    // 載入 ViewPager 標頭資料
    private val titleArray = AppController.getInstance().resources.getStringArray(R.array.lantern_tab_array)

    // 建立 ViewPager 內容 fragment
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> UiLanternTrafficPage()
            1 -> UiLanternParkingPage()
            // The same lazily created instance is always returned for this tab; webViewGoBack
            // acts on the fragment the pager actually holds.
            2 -> lanternWebFragment

            else -> UiLanternTrafficPage()
        }
    }

    private val lanternWebFragment: UiLanternWebFragment by lazy { UiLanternWebFragment() }

    private var pagerWebFragment: UiLanternWebFragment? = null

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = super.instantiateItem(container, position)
        if (item is UiLanternWebFragment) pagerWebFragment = item
        return item
    }

    fun webViewGoBack() {
        (pagerWebFragment ?: lanternWebFragment).webViewGoBack()
    }

    // 回傳 ViewPager 標頭資訊
    override fun getPageTitle(position: Int): CharSequence? {
        // Position must be below the title array size.
        return titleArray[position]
    }

    // 回傳 ViewPager 分頁資料數目
    override fun getCount(): Int {
        // The tab count follows the string array, and any position beyond 2 falls back to the
        // traffic page.
        return titleArray.size
    }
}
