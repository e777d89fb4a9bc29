/*
 * Shows one news item's road type, comment and update time on a page the user can slide away.
 * newInstance stores the item as a Serializable argument. init reads it back, fills the three text
 * views and then starts the slide handling on rootLayout, the view returned as the slide target.
 */
package gov.torreria.traffic.etraffic.ui.fragments.news;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.items.ItemsNews;
import gov.torreria.traffic.etraffic.ui.Bases.BaseSlideToExitFragment;

public class UiNewsDetailsFragment extends BaseSlideToExitFragment {

    private View rootLayout;
    private TextView roadType;
    private TextView comment;
    private TextView updateTime;

    public static UiNewsDetailsFragment newInstance(ItemsNews item) {

        UiNewsDetailsFragment fragment = new UiNewsDetailsFragment();
        Bundle args = new Bundle();
        // Stored under "NewsItemValue", the key init checks before reading the item back.
        args.putSerializable("NewsItemValue", item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected CommonConstants.BackPressAction getBackPressAction() {
        return CommonConstants.BackPressAction.FRAGMENT_BACK_ACTION;
    }

    @Override
    public void onFragmentBackPressed() {
        backToPrevious(null, true);
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_news_content;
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
    protected boolean isUseViewPager() {
        return false;
    }

    @Override
    protected View getSlideTarget() {
        return rootLayout;
    }

    @Override
    protected float getProportionOfTotalWidth() {
        return 0.2f;
    }

    @Override
    protected void findRootViews(View view) {
        rootLayout = view.findViewById(R.id.layout_newsContents);
        roadType = view.findViewById(R.id.text_road_type);
        comment = view.findViewById(R.id.text_comment);
        updateTime = view.findViewById(R.id.text_update_time);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void init() {
        // Only an argument under "NewsItemValue" fills the views; without it the texts keep their
        // layout defaults.
        if (getArguments().containsKey("NewsItemValue")) {
            ItemsNews item = (ItemsNews) getArguments().getSerializable("NewsItemValue");
            initView(item);
        }

        // Runs whether or not an item was found, so the page can always be slid away.
        startSlideEvent();
    }

    /**
     * Copies the fields straight into the views; a null field shows as empty text.
     */
    private void initView(ItemsNews item) {
        roadType.setText(item.roadType);
        comment.setText(item.comment);
        updateTime.setText(item.updateTime);
    }


    @Override
    protected void releaseObjects() {

    }
}
