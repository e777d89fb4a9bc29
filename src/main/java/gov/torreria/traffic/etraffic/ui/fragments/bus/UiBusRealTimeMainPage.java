/*
 * Shows a two-tab pager of real-time stop lists for one bus route, driven by the arguments that
 * newInstance packs. init copies those arguments into fields and then builds the pager adapter,
 * which gets this page as its stop-row click callback. The direction argument picks the starting
 * tab. Each resume opens the favorite database and sets the menu: a schedule option plus either an
 * add or a remove option, depending on whether the route is stored. onOptionClick dispatches those
 * menu codes. Tapping a stop row opens a sheet that saves the stop as a renamed favourite or opens
 * a reminder setting page.
 */
package gov.torreria.traffic.etraffic.ui.fragments.bus;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ligl.android.widget.iosdialog.IOSSheetDialog;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnBusStopRowClickCallback;
import gov.torreria.traffic.etraffic.callbacks.OnMenuItemClick;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.model.MyFavourite;
import gov.torreria.traffic.etraffic.ui.Bases.BaseSlideToExitFragment;
import gov.torreria.traffic.etraffic.ui.adapter.bus.BusRealTimePagerAdapter;
import gov.torreria.traffic.etraffic.ui.fragments.reminder.UiBusRemindSettingFragment;
import gov.torreria.traffic.etraffic.utilities.FavoriteHelper;
import gov.torreria.traffic.etraffic.utilities.MyFavouriteManager;
import gov.torreria.traffic.etraffic.utilities.Utility;

import java.util.Objects;

/**
 * fragment_bus_real_time_main.xml Main Bus Real Time Page
 */
public class UiBusRealTimeMainPage extends BaseSlideToExitFragment implements OnMenuItemClick, OnBusStopRowClickCallback {

    private TabLayout tab_busRealTime;
    private ViewPager pager_busRealTime;
    private final int ADD_FAVORITE = 0, ADD_REMIND = 1;
    private String routeID, stopId;
    /**
     * Opened lazily on the first resume; the add and remove paths rely on it being set, which
     * holds because the menu click callback is registered in that same method.
     */
    private FavoriteHelper busDB;
    /**
     * routeName is filled both by getTitleRes and by getBundles; the other two come only from
     * getBundles.
     */
    private String routeName, departure, destination;

    /**
     * Create new instance
     *
     * @param routeID routeID
     * @param routeName routeName
     * @param departure departure
     * @param destination destination
     * @param busStopID busStopID
     * @param busWayDirection busWayDirection can be null ,0 = go,1 = back
     * @return {@link UiBusRealTimeMainPage}
     */
    public static UiBusRealTimeMainPage newInstance(String routeID, String routeName, String departure, String destination, String busWayDirection, String busStopID) {
        UiBusRealTimeMainPage page = new UiBusRealTimeMainPage();
        Bundle bundle = new Bundle();
        bundle.putString("BusRouteID", routeID);
        bundle.putString("BusRouteName", routeName);
        bundle.putString("BusDeparture", departure);
        bundle.putString("BusDestination", destination);
        bundle.putString("BusStopID", busStopID);
        // When no direction is given the key is left out, so getGoOrBack returns 0 and
        // initTabAndPager keeps the first tab.
        if (busWayDirection != null) {
            bundle.putString("BusWayDirection", busWayDirection);
        }
        page.setArguments(bundle);
        return page;
    }

    @Override
    protected CommonConstants.BackPressAction getBackPressAction() {
        return CommonConstants.BackPressAction.FRAGMENT_BACK_ACTION;
    }

    /**
     * With a route name, sets the toolbar title directly and returns 0; without one, returns the
     * generic bus page string resource instead.
     */
    @Override
    protected int getTitleRes() {
        routeName = getArguments().getString("BusRouteName");
        if (routeName != null) {
            setToolbarTitle(routeName);
        } else {
            return R.string.page_bus;
        }
        return 0;
    }

    @Override
    protected boolean isUseViewPager() {
        return true;
    }

    /**
     * The pager is the view that slides for exit; it is assigned in findRootViews.
     */
    @Override
    protected View getSlideTarget() {
        return pager_busRealTime;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_bus_real_time_main;
    }

    @Override
    protected void findRootViews(View view) {
        tab_busRealTime = view.findViewById(R.id.tab_busRealTime);
        pager_busRealTime = view.findViewById(R.id.pager_busRealTime);
    }

    @Override
    protected void init() {
        // getBundles must run first, because initTabAndPager hands the fields it fills to the
        // adapter.
        getBundles();
        initTabAndPager();
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void releaseObjects() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The favorite state is re-read on every resume rather than once, so the menu matches the
        // database each time the page returns.
        checkFavoriteAndSetMenu();
    }

    /**
     * Chooses between the two menus by whether the route ID is in the favorite database. With a
     * null route ID no options are set, but the click callback is still registered.
     */
    private void checkFavoriteAndSetMenu() {
        if (busDB == null) {
            busDB = FavoriteHelper.getDbInstance("BusFavorite.db");
        }
        if (routeID != null) {
            if (busDB.isBusDataExists(routeID)) {
                setMenuOptions(327680, 1310720);
            } else {
                setMenuOptions(327680, 655360);
            }
        }
        setMenuItemClickCallback(this);
    }

    @Override
    protected int getPageColor() {
        return 0;
    }

    @Override
    protected float getProportionOfTotalWidth() {
        return 0.1f;
    }

    /**
     * Reads every argument key that newInstance writes except the direction, which is read where
     * it is used.
     */
    private void getBundles() {
        routeID = getArguments().getString("BusRouteID");
        routeName = getArguments().getString("BusRouteName");
        departure = getArguments().getString("BusDeparture");
        destination = getArguments().getString("BusDestination");
        stopId = getArguments().getString("BusStopID");
    }

    private void initTabAndPager() {
        // Without a route ID no adapter is attached and no slide event starts, so the pager stays
        // empty.
        if (routeID != null) {
            BusRealTimePagerAdapter myAdapter = new BusRealTimePagerAdapter(
                    getChildFragmentManager(),
                    routeID,
                    departure,
                    destination,
                    stopId,
                    UiBusRealTimeMainPage.this
            );
            pager_busRealTime.setAdapter(myAdapter);
            tab_busRealTime.setupWithViewPager(pager_busRealTime);
            // Started only after the adapter and tabs are linked to the pager.
            startSlideEvent();
            //Retrieved Information from overview Go or Back stop list.
            String way = getArguments().getString("BusWayDirection");
            // Only the exact string "1" selects the second tab; a missing key or any other value
            // stays on tab 0.
            if ((way != null) && way.equals("1")) {
                //going back
                pager_busRealTime.setCurrentItem(1);
            }
        }
    }

    /**
     * Maps a missing direction to 0, "0" to 0, and any other string to 1. For example "2" gives 1.
     * The child pages call it to decide whether to highlight their stop.
     */
    int getGoOrBack() {
        if (getArguments() != null && getArguments().getString("BusWayDirection") != null) {
            return Objects.requireNonNull(getArguments().getString("BusWayDirection")).equals("0") ? 0 : 1;
        }
        return 0;
    }

    /**
     * The option codes are the same ones passed to setMenuOptions: the first opens the schedule
     * page, the second stores the route, the third deletes it.
     */
    @Override
    public void onOptionClick(int option) {
        switch (option) {
            case 327680:
                goToFragment(UiBusScheduleInfoFragment.newInstance(routeID, routeName, departure, destination), false, "BackBus");
                break;
            case 655360:
                addCommonBusRoutes();
                break;
            case 1310720:
                removeCommonBusRoutes();
                break;
            default:
                break;
        }
    }

    /**
     * On success the menu switches to the remove variant so the next tap undoes it; on failure the
     * menu is left unchanged and only a toast is shown.
     */
    private void addCommonBusRoutes() {
        if (busDB.addBusData(routeID, routeName, departure, destination)) {
            setMenuOptions(327680, 1310720);
            Utility.toastShort(getString(R.string.bus_add_to_favorite));
        } else {
            Utility.toastShort(getString(R.string.bus_favorite_something_wrong));
        }
    }

    /**
     * Mirror of addCommonBusRoutes: a successful delete switches the menu back to the add variant.
     */
    private void removeCommonBusRoutes() {
        if (busDB.deleteBusData(routeID)) {
            setMenuOptions(327680, 655360);
            Utility.toastShort(getString(R.string.bus_remove_from_favorite));
        } else {
            Utility.toastShort(getString(R.string.bus_favorite_something_wrong));
        }
    }

    @Override
    public void onFragmentBackPressed() {
        backToPrevious(null, true);
    }

    /**
     * The sheet has two items: index 0 leads to the favourite dialog and index 1 to the reminder
     * page.
     */
    @Override
    public void onStopRowClick(String title, String realID, int stopSequence) {
        IOSSheetDialog.SheetItem myFavorite = new IOSSheetDialog.SheetItem(getString(R.string.bus_add_favorite), IOSSheetDialog.SheetItem.BLUE);
        IOSSheetDialog.SheetItem itemRemind = new IOSSheetDialog.SheetItem(getString(R.string.bus_add_remind), IOSSheetDialog.SheetItem.BLUE);
        IOSSheetDialog.SheetItem[] items = {myFavorite, itemRemind};
        new IOSSheetDialog.Builder(getActivity())
                .setTitle("")
                .setData(items, (dialog, which) -> {
                    // This local shadows the field and joins name, departure and destination. For
                    // example "12", "A" and "B" give "12 A - B", used as the favourite description
                    // and as the reminder route name.
                    String routeName = UiBusRealTimeMainPage.this.routeName + " " + departure + " - " + destination;
                    // The direction is read from the tab selected when the sheet item is tapped,
                    // with tab 0 counting as go.
                    boolean isGO = tab_busRealTime.getSelectedTabPosition() == 0;
                    if (which == 0) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(getString(R.string.dialog_modify_name));
                        final EditText input = new EditText(getActivity());
                        input.setText(title);
                        builder.setView(input);
                        builder.setPositiveButton(R.string.ok, (dialog1, which1) -> {
                            // The transaction opens before the duplicate query and is committed
                            // after either branch, so it always closes.
                            MyFavouriteManager.getInstance(getActivity()).beginMyFavouriteTransaction();
                            // A stop counts as already saved only when ID, type, direction and
                            // stop sequence all match; the same stop in the other direction is
                            // stored as a new entry.
                            if (MyFavouriteManager.getInstance(getActivity()).getRealmMyFavouriteInstance().where(MyFavourite.class)
                                    .equalTo("realId", realID)
                                    .equalTo("type", "isBusStop").equalTo("isGo", isGO).equalTo("stopSequence", stopSequence).count() == 0) {
                                MyFavourite myFavourite1 = new MyFavourite();
                                myFavourite1.setRealId(realID);
                                myFavourite1.setRouteId(routeID);
                                // The name is taken from the edit box when OK is pressed, so the
                                // user's edit of the row title is what gets stored.
                                myFavourite1.setName(input.getText().toString());
                                myFavourite1.setType("isBusStop");
                                myFavourite1.setRouteDescribe(routeName);
                                myFavourite1.setRouteName(UiBusRealTimeMainPage.this.routeName);
                                myFavourite1.setDeparture(departure);
                                myFavourite1.setDestination(destination);
                                myFavourite1.setGo(isGO);
                                myFavourite1.setStopSequence(stopSequence);
                                MyFavouriteManager.getInstance(getActivity()).getRealmMyFavouriteInstance().copyToRealm(myFavourite1);
                                Utility.toastShort("新增我的最愛成功");
                            } else {
                                Utility.toastShort("已經有此筆我的最愛!");
                            }
                            MyFavouriteManager.getInstance(getActivity()).commitMyFavouriteTransaction();
                        });
                        builder.setNegativeButton(R.string.cancel, null);
                        builder.show();
                    } else if (which == 1) {
                        // Passes the selected tab position as the direction, alongside the
                        // combined route description rather than the bare route name.
                        goToFragment(UiBusRemindSettingFragment.newInstance(routeID, routeName, title, realID, tab_busRealTime.getSelectedTabPosition()), false, "BackBus");
                    }
                }).show();
    }

}
