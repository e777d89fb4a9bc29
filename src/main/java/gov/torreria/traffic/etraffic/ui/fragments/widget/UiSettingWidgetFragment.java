/*
 * Lets the user reorder and remove favourites for the widget, one favourite type per tab: parking
 * lot, bus stop and iBike. init adds the three tabs and loads tab 0, and each later tab selection
 * loads that position again. Each load queries MyFavouriteManager with the tab position, puts a
 * new SettingWidgetAdapter on the same RecyclerView and updates the empty-tab tip. A single
 * ItemTouchHelper, created on the first load, sends drags to the adapter's moveItem, together with
 * the selected tab, and swipes to its removeItem.
 */
package gov.torreria.traffic.etraffic.ui.fragments.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import gov.torreria.traffic.etraffic.AppController;
import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.MyFavourite;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;
import gov.torreria.traffic.etraffic.ui.adapter.SettingWidgetAdapter;
import gov.torreria.traffic.etraffic.utilities.MyFavouriteManager;

import io.realm.RealmResults;

public class UiSettingWidgetFragment extends BaseFragment
{
    private String TAG = "UiSettingWidgetFragment";

    /**
     * Holds one tip per tab, indexed by tab position, so the array needs entries for positions 0
     * to 2; it is read from the application resources when the fragment is constructed.
     */
    private final String[] noAddTipsArray = AppController.getInstance().getResources().getStringArray(R.array.widget_tab_noadds_tips_array);

    private RecyclerView rvSettingWidget;
    private TabLayout tabFavouriteType;
    private TextView tvTips;
    private RealmResults<MyFavourite> myFavouriteList;
    private SettingWidgetAdapter settingWidgetAdapter;
    private ItemTouchHelper itemTouchHelper;

    @Override
    protected CommonConstants.BackPressAction getBackPressAction() {
        return CommonConstants.BackPressAction.FRAGMENT_BACK_ACTION;
    }

    @Override
    protected void findRootViews(final View rootView) {
        this.rvSettingWidget = rootView.findViewById(R.id.rvSettingWidget);
        this.tabFavouriteType = rootView.findViewById(R.id.tabFavouriteType);
        this.tvTips = rootView.findViewById(R.id.tvTips);
    }

    @Override
    protected void setListeners() {
        // Only a new selection reloads the list; reselecting the current tab does nothing.
        this.tabFavouriteType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                getFavoriteData(tab.getPosition());
            }

            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(final TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void init() {
        // The tabs must exist before the first load; tab 0 is loaded directly here.
        initTab();
        getFavoriteData(0);
    }

    private void initTab() {
        this.tabFavouriteType.addTab(this.tabFavouriteType.newTab().setText(getString(R.string.tab_parking_lot)));
        this.tabFavouriteType.addTab(this.tabFavouriteType.newTab().setText(getString(R.string.tab_bus_stop)));
        this.tabFavouriteType.addTab(this.tabFavouriteType.newTab().setText(getString(R.string.tab_ibike)));
    }

    private void getFavoriteData(final int tabPosition) {
        // The tab position is passed straight to the manager, so the order of the tabs in initTab
        // decides which type each position loads.
        this.myFavouriteList = MyFavouriteManager.getInstance(getActivity()).getData(tabPosition, false);

        // The same RecyclerView is reused on every tab switch, so the layout manager and the
        // divider are set only once; otherwise dividers would pile up.
        if (this.rvSettingWidget.getLayoutManager() == null) {
            this.rvSettingWidget.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        if (this.rvSettingWidget.getItemDecorationCount() == 0) {
            this.rvSettingWidget.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        }
        setItemHelper();
        // Every tab switch builds a new adapter; the touch helper callbacks read this field when
        // an event happens, so they always act on the current tab's adapter.
        this.settingWidgetAdapter = new SettingWidgetAdapter(this.myFavouriteList, getActivity());
        this.rvSettingWidget.setAdapter(this.settingWidgetAdapter);
        // The tip text follows the tab and shows only when that tab has no favourites.
        this.tvTips.setText(noAddTipsArray[tabPosition]);
        this.tvTips.setVisibility(this.settingWidgetAdapter.getItemCount() != 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFragmentBackPressed() {
        // Back press returns to the previous page through backToPrevious.
        backToPrevious(null, true);
    }

    @Override
    protected void releaseObjects() {

    }

    /**********	====================================================	private ***********/
    /*************	====================	Set Listeners	====================	*************/

    private void setItemHelper() {
        // Creating the helper once keeps a single helper on the RecyclerView across tab switches.
        if (this.itemTouchHelper != null) {
            return;
        }
        // Dragging up or down reorders rows; swiping left or right removes a row.
        this.itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder, final RecyclerView.ViewHolder target) {
                final int sourcePosition = viewHolder.getAdapterPosition();
                final int targetPosition = target.getAdapterPosition();
                // Returning true tells ItemTouchHelper the move was accepted; moveItem also
                // receives the selected tab position.
                settingWidgetAdapter.moveItem(sourcePosition, targetPosition, tabFavouriteType.getSelectedTabPosition());
                return true;
            }

            @Override
            public void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {
                final int position = viewHolder.getAdapterPosition();
                // The swiped row is removed through the current adapter.
                settingWidgetAdapter.removeItem(position);
            }

            @Override
            public void onSelectedChanged(final RecyclerView.ViewHolder viewHolder, final int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                // The dragged row turns grey; clearView sets it back to white when the drag or
                // swipe ends.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    viewHolder.itemView.setBackgroundResource(R.color.md_grey_400);
                }
            }

            @Override
            public void clearView(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setBackgroundResource(R.color.md_white_1000);
            }
        });

        // Attaching here starts drag and swipe handling on the list.
        this.itemTouchHelper.attachToRecyclerView(this.rvSettingWidget);
    }

    @Override
    protected int getPageColor() {
        return CommonConstants.PAGE_MY_FAVOURITE;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_setting_widget;
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_setting_widget;
    }
}
