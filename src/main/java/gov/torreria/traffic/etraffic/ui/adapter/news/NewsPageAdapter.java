/*
 * Pager adapter with one fragment page per entry in news_tab_array. Each page gets a new list
 * holding only the news items whose roadType matches that tab's category labels. Only the visible
 * page is resumed. clearList empties the shared list and drops the reference, so getItem must not
 * be called after it.
 */
package gov.torreria.traffic.etraffic.ui.adapter.news;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.items.ItemsNews;
import gov.torreria.traffic.etraffic.ui.fragments.news.UiNewsListPage;

import java.util.ArrayList;
import java.util.List;

/**
 * 公布欄列表呈現，依分頁決定要顯示的內容
 */
public class NewsPageAdapter extends FragmentStatePagerAdapter {
    private List<ItemsNews> newsList;
    private final String[] titleArray;

    public NewsPageAdapter(FragmentManager fragmentManager, List<ItemsNews> newsList) {
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT moves only the current page to the resumed state,
        // while the other pages stay started.
        super(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titleArray = AppController.getInstance().getResources().getStringArray(R.array.news_tab_array);
        this.newsList = newsList;
    }

    @Override
    public Fragment getItem(int i) {
        // Each call builds a new fragment holding a freshly filtered list.
        return UiNewsListPage.newInstance(filterNewsListByTab(i));
    }

    /**
     * 根據tab position篩選相關的資料
     *
     * @param position tab position
     * @return 該頁顯示的內容
     */
    private ArrayList<ItemsNews> filterNewsListByTab(int position) {
        ArrayList<ItemsNews> filterNewsList = new ArrayList<>();
        // Positions 0 to 2 map to fixed roadType labels, and any other position gets an empty
        // list. The page count comes from titleArray, so extra titles show empty pages.
        switch (position) {
            case 0:
                for (ItemsNews itemsNews : newsList) {
                    if (itemsNews.roadType.equals("市府公告") || itemsNews.roadType.equals("公告訊息")) {
                        filterNewsList.add(itemsNews);
                    }
                }
                break;
            case 1:
                for (ItemsNews itemsNews : newsList) {
                    if (itemsNews.roadType.equals("最新消息")) {
                        filterNewsList.add(itemsNews);
                    }
                }
                break;
            case 2:
                for (ItemsNews itemsNews : newsList) {
                    if (itemsNews.roadType.equals("警廣訊息") || itemsNews.roadType.equals("平台事件")) {
                        filterNewsList.add(itemsNews);
                    }
                }
                break;
        }
        return filterNewsList;
    }

    /**
     * 清除資料內容
     */
    public void clearList() {
        // Clears the same list object that was passed to the constructor, which empties the
        // caller's list as well.
        if (newsList != null) {
            newsList.clear();
            newsList = null;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titleArray[position];
    }

    @Override
    public int getCount() {
        // The page count equals the number of tab titles, not the number of categories handled in
        // filterNewsListByTab.
        return titleArray.length;
    }
}
