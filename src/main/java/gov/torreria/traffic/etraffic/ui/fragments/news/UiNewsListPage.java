package gov.torreria.traffic.etraffic.ui.fragments.news;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.items.ItemsNews;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;
import gov.torreria.traffic.etraffic.ui.adapter.news.NewsListAdapter;
import gov.torreria.traffic.etraffic.utilities.BadgeHelper;
import gov.torreria.traffic.etraffic.utilities.SettingManager;

import java.util.ArrayList;
import java.util.List;

public class UiNewsListPage extends BaseFragment implements View.OnClickListener  {

	private RecyclerView recyclerNews;

	public static UiNewsListPage newInstance(ArrayList<ItemsNews> value) {

		UiNewsListPage fragment = new UiNewsListPage();
		Bundle args = new Bundle();
        args.putParcelableArrayList("NewsItemValue", value);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected CommonConstants.BackPressAction getBackPressAction() {
		return null;
	}

	@Override
	public void onFragmentBackPressed() {

	}

	@Override
	protected int getRootLayoutId() {
		return R.layout.fragment_news_page;
	}

	@Override
	protected int getTitleRes() {
		return 0;
	}

	@Override
	protected int getPageColor() {
		return 0;
	}

	@Override
	protected void findRootViews(View view) {
        recyclerNews = view.findViewById(R.id.recycler_news);
	}

	@Override
	protected void setListeners() {

	}

	@Override
	protected void init() {
        setNewsList();
	}

    private void setNewsList() {

        ArrayList<ItemsNews> itemsNewsArrayList = getArguments().getParcelableArrayList("NewsItemValue");
        if (itemsNewsArrayList == null) {
            return;
        }

        recyclerNews.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerNews.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        NewsListAdapter adapter = new NewsListAdapter(itemsNewsArrayList, this);
        recyclerNews.setAdapter(adapter);
        updateUnReadingItemCount();
    }

    private void updateUnReadingItemCount() {
        NewsListAdapter adapter = (NewsListAdapter) recyclerNews.getAdapter();
        List<ItemsNews> itemsNewsArrayList = adapter.getNewsList();

        int readCount = 0;
        for (ItemsNews news : itemsNewsArrayList) {
            boolean hasBeenRead = SettingManager.getNewsHasBeenRead(news.id);
            if (hasBeenRead) {
                readCount++;
            }
        }

        int unreadCount = itemsNewsArrayList.size() - readCount;
        SettingManager.setNewsUnreadCount(unreadCount);
        BadgeHelper.update(unreadCount);
    }


    @Override
    protected void releaseObjects() {
        if(getArguments()!=null){
            getArguments().clear();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_news) {
            getNewsItemAndUpdateStatus((int) v.getTag());
        }
    }

    private void getNewsItemAndUpdateStatus(int position) {
        NewsListAdapter adapter = (NewsListAdapter) recyclerNews.getAdapter();
        //刷新狀態
        adapter.notifyNewsStatusChanged(position);

        //取消未讀取通知
        ItemsNews item = adapter.getNewsItem(position);
        boolean hasBeenRead = SettingManager.getNewsHasBeenRead(item.id);
        if (!hasBeenRead) {
            SettingManager.setNewsHasBeenRead(item.id);
            BadgeHelper.remove();
        }

        goToFragmentWithSlide(UiNewsDetailsFragment.newInstance(adapter.getNewsItem(position)), "BackNews");
    }


}
