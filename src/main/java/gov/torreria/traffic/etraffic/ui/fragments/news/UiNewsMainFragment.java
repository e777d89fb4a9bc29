/*
 * Loads the news list and shows it in tabs backed by a ViewPager. init shows a loading dialog and
 * fetches the list through DataCallbacks. On success the list goes to a NewsPageAdapter and the
 * tab strip is bound to the pager; on failure a toast shows the message and the pager gets no
 * adapter. The dialog is dismissed on both outcomes, and a back press opens the menu rather than
 * leaving the page.
 */
package gov.torreria.traffic.etraffic.ui.fragments.news;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnDataGetCallBack;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.items.ItemsNews;
import gov.torreria.traffic.etraffic.network.DataCallbacks;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;
import gov.torreria.traffic.etraffic.ui.adapter.news.NewsPageAdapter;
import gov.torreria.traffic.etraffic.utilities.DialogHelper;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.util.List;

public class UiNewsMainFragment extends BaseFragment  {

	private TabLayout tab_news;
	private ViewPager pager_news;

	@Override
	protected CommonConstants.BackPressAction getBackPressAction() {
		return CommonConstants.BackPressAction.FRAGMENT_BACK_ACTION;
	}

	@Override
	public void onFragmentBackPressed() {
		openMenu();
	}

	@Override
	protected int getRootLayoutId() {
		return R.layout.fragment_news;
	}

	@Override
	protected int getTitleRes() {
		return R.string.page_news;
	}

	@Override
	protected int getPageColor() {
		return CommonConstants.PAGE_COLOR_NEWS;
	}

	@Override
	protected void findRootViews(View root) {
        tab_news = root.findViewById(R.id.tab_news);
        pager_news = root.findViewById(R.id.pager_news);
	}

	@Override
    protected void setListeners() {

	}

	@Override
	protected void init() {
        getNews();
	}

	private void getNews() {
        // The dialog is shown before the request, and each callback branch dismisses it.
        DialogHelper.showLoadingDialog(getContext());
        DataCallbacks.getNewsData(new OnDataGetCallBack<List<ItemsNews>>() {
            @Override
            public void onDataGet(List<ItemsNews> itemsNewsArrayList) {
                // The pager is filled before the dialog is dismissed, so the tabs are ready when
                // the dialog goes away.
                initTabAndPager(itemsNewsArrayList);
                DialogHelper.dismissDialog();
            }

            @Override
            public void onDataGetFailed(String errorMessage) {
                Utility.toastShort(errorMessage);
                DialogHelper.dismissDialog();
            }
        });
    }

    private void initTabAndPager(List<ItemsNews> itemsNewsList) {
        // The ViewPager keeps this many pages alive on each side of the current one, so with two
        // pages around it neighbouring tabs aren't rebuilt on swipe.
        int count = 2;
        pager_news.setOffscreenPageLimit(count);
        // The adapter gets the child fragment manager, so the fragments it creates are nested
        // under this fragment.
        pager_news.setAdapter(new NewsPageAdapter(getChildFragmentManager(), itemsNewsList));
        // Called after setAdapter so that the tabs are built from the adapter's page titles; tab
        // selection and swipes then stay in step.
        tab_news.setupWithViewPager(pager_news);
    }

	@Override
	protected void releaseObjects() {

	}

}
