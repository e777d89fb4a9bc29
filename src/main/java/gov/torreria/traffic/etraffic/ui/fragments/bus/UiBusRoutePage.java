/*
 * Shows a searchable list of bus routes, either the full route list (pageIndex 0) or the user's
 * favourites (pageIndex 1). The full list comes from a saved state bundle or a fetch through
 * DataCallbacks. Favourites are re-read from a local database on every onResume. Both sources go
 * through initBusRouteList, which builds or updates the one adapter, binds it, hooks the search
 * box, and rebuilds the menu. On the favourites page, menu option clicks switch between checkbox
 * deletion, drag reordering and normal browsing. Deletes and saved orders are written to the
 * database before the adapter is changed.
 */
package gov.torreria.traffic.etraffic.ui.fragments.bus;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnDataGetCallBack;
import gov.torreria.traffic.etraffic.callbacks.OnMenuItemClick;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.items.ItemsBusRoute;
import gov.torreria.traffic.etraffic.network.DataCallbacks;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;
import gov.torreria.traffic.etraffic.ui.adapter.bus.BusRouteListAdapter;
import gov.torreria.traffic.etraffic.ui.fragments.reminder.UiBusRemindListFragment;
import gov.torreria.traffic.etraffic.utilities.DialogHelper;
import gov.torreria.traffic.etraffic.utilities.EditTextFilter;
import gov.torreria.traffic.etraffic.utilities.FavoriteHelper;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.util.List;

public class UiBusRoutePage extends BaseFragment implements TextWatcher, BusRouteListAdapter.OnBusRouteRowClickCallback, OnMenuItemClick {
    private EditText edit_routeSearch;
    private ProgressBar loadingCircle;
    private RecyclerView recycler_busRoute;
    private BusRouteListAdapter routeAdapter;
    private ItemTouchHelper itemTouchHelper;
    private ViewStub view_refreshBtn, view_noFavHint;
    private AppCompatImageView refreshBtn;
    private TextView text_noFavHint;

    /**
     * Stays null until getBusDB opens it on first use, so every database path calls getBusDB
     * before touching it.
     */
    private FavoriteHelper busDB;
    /**
     * Read from the arguments in init: 0 selects the full route list and 1 the favourites list;
     * any other value loads nothing in init or onResume.
     */
    private int pageIndex;

    /**
     * isFirstTimeRun keeps the text watcher from being added more than once; isFavoriteList is set
     * only through setIsFavoriteList and gates every menu change in resumeMenu.
     */
    private boolean isFirstTimeRun, isFavoriteList;

    /**
     * The route arguments make onResume open the real-time page for that route and stop. That
     * happens only once, because the route ID is removed from the arguments afterwards.
     */
    public static UiBusRoutePage newInstance(int pageIndex, String stopUID, String routeID, String routeName, String departure, String destination, boolean isGo) {
        UiBusRoutePage pageFragment = new UiBusRoutePage();

        Bundle args = new Bundle();
        args.putInt("FragmentIndex", pageIndex);
        args.putString("BusRouteID", routeID);
        args.putString("BusStopID", stopUID);
        args.putString("BusRouteName", routeName);
        args.putString("BusDeparture", departure);
        args.putString("BusDestination", destination);
        args.putBoolean("BusStopIsGO", isGo);
        pageFragment.setArguments(args);

        return pageFragment;
    }

    /**
     * Without route arguments, onResume finds no BusRouteID and only shows the list.
     */
    public static UiBusRoutePage newInstance(int pageIndex) {
        UiBusRoutePage pageFragment = new UiBusRoutePage();

        Bundle args = new Bundle();
        args.putInt("FragmentIndex", pageIndex);
        pageFragment.setArguments(args);

        return pageFragment;
    }
    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_bus_route_page;
    }

    @Override
    protected void findRootViews(View rootView) {
        edit_routeSearch = rootView.findViewById(R.id.edit_routeSearch);
        EditTextFilter.filterText(edit_routeSearch, 50);
        edit_routeSearch.setTransformationMethod(null);

        recycler_busRoute = rootView.findViewById(R.id.recycler_busRoute);
        loadingCircle = rootView.findViewById(R.id.busRoute_loadingCircle);
        view_refreshBtn = rootView.findViewById(R.id.viewStub_refreshBtn);
        view_noFavHint = rootView.findViewById(R.id.viewStub_noFavHint);
    }

    @Override
    protected int getTitleRes() {
        return 0;
    }

    @Override
    protected void releaseObjects() {
        // Resets the adapter's filter to an empty query when the fragment releases its objects.
        if (routeAdapter != null) {
            routeAdapter.filterList("");
        }
    }

    @Override
    public void onFragmentBackPressed() {

    }

    @Override
    protected CommonConstants.BackPressAction getBackPressAction() {
        return null;
    }

    @Override
    protected int getPageColor() {
        return 0;
    }

    @Override
    protected void setListeners() {

    }


    @Override
    protected void init() {
        // Set back to true here so the next list load adds this fragment as the search box's text
        // watcher.
        isFirstTimeRun = true;
        Bundle bundle = getArguments();
        // Both factories set arguments, so the bundle is expected to be non-null here.
        pageIndex = bundle.getInt("FragmentIndex");

        // Favourites are not loaded here; onResume loads them so changes are picked up each time
        // the page returns.
        if (pageIndex == 0) getBusRouteData();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads favourites from the database on every resume, not only the first time.
        if (pageIndex == 1) getBusRouteDataFromFavorite();
        // Checks only for BusRouteID, on the first tab, which the bundle's pages open on. The stop,
        // name and direction values are read even when they were never put in the arguments.
        if (pageIndex == 0 && getArguments() != null && getArguments().get("BusRouteID") != null) {
            onBusRouteWidgetClick(getArguments().getString("BusStopID"), getArguments().getString("BusRouteID"), getArguments().getString("BusRouteName"),
                    getArguments().getString("BusDeparture"), getArguments().getString("BusDestination"), getArguments().getBoolean("BusStopIsGO"));
            getArguments().remove("BusRouteID");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    private void getBusRouteData() {
        // A non-empty list saved under BusRouteLineState skips the network fetch; an absent or
        // empty list falls through to the fetch.
        Bundle bundle = getArguments().getBundle("FragmentViewState");
        if (bundle != null) {
            //Yes, restored.
            //Check if the fragment has null data. If null, get data again.
            List<ItemsBusRoute> list = bundle.getParcelableArrayList("BusRouteLineState");
            if (list != null && !list.isEmpty()) {
                initBusRouteList(list);
                return;
            }
        }

        // The spinner is shown before the asynchronous fetch, and both callbacks hide it again.
        loadingCircle.setVisibility(View.VISIBLE);

        DataCallbacks.checkAndGetBusRouteData(new OnDataGetCallBack<List<ItemsBusRoute>>() {
            @Override
            public void onDataGet(List<ItemsBusRoute> data) {
                initBusRouteList(data);
                loadingCircle.setVisibility(View.GONE);
            }

            @Override
            public void onDataGetFailed(String errorMsg) {
                // On failure the current list is left as is, and the retry button lets the user
                // fetch again.
                showRefreshButton();
                loadingCircle.setVisibility(View.GONE);
            }
        });
    }

    private void getBusDB() {
        if (busDB == null)
            busDB = FavoriteHelper.getDbInstance("BusFavorite.db");
    }

    private void getBusRouteDataFromFavorite() {
        getBusDB();
        // A null result from the database reaches the null branch of initBusRouteList, which shows
        // the empty-favourites hint.
        List<ItemsBusRoute> data = busDB.getFavoriteBusList();
        initBusRouteList(data);
    }

    private void initBusRouteList(List<ItemsBusRoute> data) {
        if (data != null) {
            // One adapter per fragment instance; its favourites flag is fixed from pageIndex at
            // creation, and later loads only swap data through updateList.
            if (routeAdapter == null) {
                routeAdapter = new BusRouteListAdapter(data, pageIndex==1, this);
            } else {
                routeAdapter.updateList(data);
            }

            // The manager and adapter are set again when there is no manager or it is not attached
            // to a window; otherwise the existing binding is kept.
            if ( recycler_busRoute.getLayoutManager() == null || !recycler_busRoute.getLayoutManager().isAttachedToWindow()) {
                recycler_busRoute.setLayoutManager(new LinearLayoutManager(getContext()));
                recycler_busRoute.setAdapter(routeAdapter);
            }
            if (isFirstTimeRun) {
                edit_routeSearch.addTextChangedListener(this);
                isFirstTimeRun = false;
            }
            //如果是最愛清單，則套用篩選並啟用拖曳排序
            if (pageIndex == 1) {
                // Calling the watcher directly re-applies the current search text to the new data,
                // unchecks all boxes and scrolls to the top.
                afterTextChanged(edit_routeSearch.getText());
                // This only builds the touch helper; it is attached to the list only when reorder
                // mode starts.
                initItemTouchForRecycler();
                showNoFavoriteHint(data.isEmpty());
            } else if (data.isEmpty() && pageIndex == 0){
                showRefreshButton();
            }
        } else {
            // With null data, the full list offers a manual retry, while the favourites page shows
            // the empty hint.
            if (pageIndex == 0) showRefreshButton();
            else showNoFavoriteHint(true);
        }


        //清單初始化完成後，恢復選單項目
        resumeMenu();
    }

    void setIsFavoriteList(boolean isFavorite) {
        this.isFavoriteList = isFavorite;
    }

    //頁面恢復時的選單項目
    void resumeMenu() {
        // Example: on the favourites page with a non-empty list, checkboxes shown gives options
        // 3552 and 7104, reorder mode gives 3552 and 1776, and otherwise the default set applies;
        // an empty list or no adapter leaves only 28416.
        if (pageIndex != 1 || !isFavoriteList) {
            //非最愛清單，不做任何事
        } else if (routeAdapter != null && !routeAdapter.isListEmpty()){
            if (routeAdapter.isCheckBoxShown()) {
                //如果已在清單編輯模式
                setMenuOptions(3552, 7104);
            } else if (routeAdapter.isInReorderMode()) {
                //如果已在排序模式
                setMenuOptions(3552, 1776);
            } else {
                //需要新增按鈕
                setDefaultMenuOptions();
            }
        } else {
            //如果最愛清單為空，則不能有其他選項
            setMenuOptions(28416);
        }

        // The click callback is registered on every call, including the branch that sets no
        // options.
        setMenuItemClickCallback(this);
    }

    private void setDefaultMenuOptions() {
        // Also shows the search box again, which reorder mode hides.
        setMenuOptions(28416, 444, 888);
        edit_routeSearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBusRouteClick(String routeUID, String routeName, String departure, String destination) {
        // A null direction and an empty stop open the real-time page for the route without a stop
        // selected.
        goToFragmentWithSlide(UiBusRealTimeMainPage.newInstance(routeUID, routeName, departure, destination, null, ""), "BackBus");
    }

    @Override
    public void onBusRouteWidgetClick(String stopUID, String routeUID, String routeName, String departure, String destination, boolean isGo) {
        // isGo true is passed as direction "0", false as "1".
        goToFragmentWithSlide(UiBusRealTimeMainPage.newInstance(routeUID, routeName, departure, destination, isGo ? "0" : "1", stopUID), "BackBus");
    }

    @Override
    public void onDataAllRemoved() {
        //刪除後，如果已經沒有內容，則需要顯示清單空白提示
        showNoFavoriteHint(true);

        //所有的狀態都要還原
        setInReorderMode(false);
        showCheckBox(false);
        enableRecyclerTouchHelper(false);
        // Every menu option is cleared here, whereas resumeMenu would leave only 28416 for an
        // empty list.
        clearMenuOptions();
    }

    @Override
    public void onEditMode() {
        //當有資料被勾選時，顯示編輯模式的選項
        setMenuOptions(3552, 7104);
    }

    private void initItemTouchForRecycler() {
        if (itemTouchHelper == null) {
            // Dragging up or down reorders rows, and swiping to either side deletes the swiped
            // route.
            ItemTouchHelper.Callback touchHelperCallback = new ItemTouchHelper.SimpleCallback( ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                    ItemTouchHelper.START | ItemTouchHelper.END) {

                // dragFrom keeps the start position across all onMove calls of one gesture, and
                // dragTo keeps the latest target. Example: dragging row 2 past rows 3 and 4 calls
                // onMove(2,3) then onMove(3,4), giving dragFrom 2 and dragTo 4.
                int dragFrom = -1; int dragTo = -1;

                @Override
                public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder dragged, @NonNull RecyclerView.ViewHolder target) {
                    int originPos = dragged.getAdapterPosition();
                    int targetPos = target.getAdapterPosition();
                    // Only the row on screen moves here; the adapter's data is moved once, in
                    // onDropItem, when the drag ends.
                    routeAdapter.notifyItemMoved(originPos, targetPos);
                    if(dragFrom == -1) {
                        dragFrom = originPos;
                    }
                    dragTo = targetPos;
                    return true;
                }

                @Override
                public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                    super.clearView(recyclerView, viewHolder);
                    // A drag that ends where it began leaves dragFrom equal to dragTo, so nothing
                    // is dropped; resetting to -1 makes the next gesture start fresh.
                    if(dragFrom != -1 && dragTo != -1 && dragFrom != dragTo) {
                        onDropItem(dragFrom, dragTo);
                    }
                    //重置位置
                    dragFrom = dragTo = -1;
                }

                private void onDropItem(int from, int to) {
                    getBusDB();

                    if (from != to) {
                        // Changes only the adapter's order; the database is rewritten later, when
                        // the new order is confirmed in reorderingList.
                        routeAdapter.dropItem(from, to);
                    }

                    Log.i(TAG, "onDropItem - from: " + from + " to: " + to);
                }

                @Override
                public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                    // getDragDirs and getSwipeDirs return the flags given to the SimpleCallback
                    // constructor.
                    return ItemTouchHelper.Callback.makeMovementFlags(getDragDirs(recyclerView, viewHolder), getSwipeDirs(recyclerView, viewHolder));
                }

                @Override
                public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
                    // The swiped row's position is mapped to its route ID, and that single route
                    // is deleted.
                    deleteBusDataFromDB(routeAdapter.getRouteID(viewHolder.getAdapterPosition()) );
                }
            };

            itemTouchHelper = new ItemTouchHelper(touchHelperCallback);
        }
    }

    /**
     * Takes either the one swiped ID or all checked IDs. Rows are removed from the adapter only
     * after the database delete succeeds, but boxes are unchecked either way.
     */
    private void deleteBusDataFromDB(String...singleRouteID) {
        getBusDB();
        if (busDB.deleteBusData(singleRouteID)) {
            // Clearing the text fires afterTextChanged, which resets the filter before the rows
            // are removed.
            edit_routeSearch.setText("");
            routeAdapter.removeItems(singleRouteID);
            Utility.toastShort(getString(R.string.delete_complete));
        }

        //刪除後清空勾選動作
        routeAdapter.unCheckAllBox(true);
    }

    private void showRefreshButton() {
        // A ViewStub can be inflated only once, so the inflated button is kept and reused on later
        // calls.
        if (refreshBtn == null)
            refreshBtn = (AppCompatImageView) view_refreshBtn.inflate();
        refreshBtn.setVisibility(View.VISIBLE);
        // The button is hidden and its listener removed before refetching, so one tap starts one
        // fetch; a failed fetch shows it again.
        refreshBtn.setOnClickListener(v -> {
            refreshBtn.setVisibility(View.GONE);
            refreshBtn.setOnClickListener(null);
            getBusRouteData();
        });
    }

    private void showNoFavoriteHint(boolean show) {
        if (show) {
            // Same one-time stub inflation as the refresh button.
            if (text_noFavHint == null)
                text_noFavHint = (TextView) view_noFavHint.inflate();
            text_noFavHint.setVisibility(View.VISIBLE);
        } else {
            if (text_noFavHint != null) {
                text_noFavHint.setVisibility(View.GONE);
            }
        }
    }


    /**
     * @param reorder true for enable reorder mode
     */
    private void setInReorderMode(boolean reorder) {
        if (pageIndex == 1 && routeAdapter != null) {
            routeAdapter.setReorderMode(reorder);
        }
    }

    private void enableRecyclerTouchHelper(boolean attach) {
        if (attach) {
            // itemTouchHelper exists only after initItemTouchForRecycler, which runs only on the
            // favourites page; passing null detaches it.
            itemTouchHelper.attachToRecyclerView(recycler_busRoute);
        } else {
            itemTouchHelper.attachToRecyclerView(null);
        }
    }

    private void showCheckBox(boolean show) {
        if (pageIndex == 1 && routeAdapter != null) {
            routeAdapter.showCheckBox(show);
        }
    }

    private void reorderingList() {
        if (pageIndex == 1 && routeAdapter != null) {
            getBusDB();

            // Writes the adapter's current order to the database. On success, that order becomes
            // the one a later cancel restores; on failure, reorder mode stays on.
            if (busDB.regenerateBusTable(routeAdapter.getBusRouteList())) {
                Utility.toastShort(getString(R.string.bus_ordering_save_success));
                routeAdapter.saveNewOrderToOriginList();
                setInReorderMode(false);
                enableRecyclerTouchHelper(false);

                setDefaultMenuOptions();
                // Shows the search box that was hidden when reorder mode began.
                hideFilterInput(false);
            } else {
                Utility.toastShort(getString(R.string.bus_ordering_save_error));
            }
        }
    }

    private void deleteSelectedItems() {
        if (pageIndex == 1 && routeAdapter != null) {
            List<String> removeList = routeAdapter.getCheckedList();
            // With nothing checked no dialog appears; otherwise the delete runs only after the
            // user confirms.
            if (!removeList.isEmpty()) {
                DialogHelper.showDeleteConfirmDialog(getContext(), (dialog, which) -> deleteBusDataFromDB(removeList.toArray(new String[0])));
            }
        }
    }


    private void hideFilterInput(boolean hide) {
        if (hide) {
            // Clearing the text first resets the filter through the watcher, so reordering works
            // on the whole list.
            edit_routeSearch.setText("");
            edit_routeSearch.setVisibility(View.GONE);
        } else {
            edit_routeSearch.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (routeAdapter != null) {
            if (s.toString().isEmpty())
                routeAdapter.filterList("");
            else {
                routeAdapter.filterList(s.toString());
            }
            //清空項目被勾選的狀態
            routeAdapter.unCheckAllBox(true);
        }
        // Runs even when there is no adapter yet.
        recycler_busRoute.smoothScrollToPosition(0);
        Log.i(TAG, "afterTextChanged! " + s.toString());
    }

    @Override
    public void onOptionClick(int menuID) {
        // Menu option ids: 888 enters checkbox mode, 444 enters reorder mode, 28416 opens the
        // reminder list, 1776 saves the order, 3552 cancels either mode, and 7104 deletes the
        // checked routes.
        switch (menuID) {
            case 888:
                showCheckBox(true);
                setMenuOptions(3552, 7104);
                break;
            case 444:
                hideFilterInput(true);
                setInReorderMode(true);
                setMenuOptions(3552, 1776);
                enableRecyclerTouchHelper(true);
                Utility.toastLong(getString(R.string.bus_reorder_tips));
                break;
            case 28416:
                goToFragment(new UiBusRemindListFragment(), false, "BackBus");
                break;
            case 1776:
                reorderingList();
                break;
            case 3552:
                //若在排序模式取消，則將排序還原
                routeAdapter.restoreOrder();
                // Cancel also leaves checkbox mode, so it serves both option sets.
                setInReorderMode(false);
                showCheckBox(false);
                enableRecyclerTouchHelper(false);
                setDefaultMenuOptions();
                hideFilterInput(false);
                break;

            case 7104:
                // The delete path asks for confirmation before any route is removed.
                deleteSelectedItems();
                break;
        }
    }
}
