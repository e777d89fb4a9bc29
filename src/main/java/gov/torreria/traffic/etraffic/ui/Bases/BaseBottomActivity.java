package gov.torreria.traffic.etraffic.ui.Bases;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import biz.laenger.android.vpbs.ViewPagerBottomSheetBehavior;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnMenuOptionsClickCallback;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.ui.fragments.bus.UiBusMainFragment;
import gov.torreria.traffic.etraffic.ui.fragments.drive_mode.UiDriveModeFragment;
import gov.torreria.traffic.etraffic.ui.fragments.flights.UiFlightsMainFragment;
import gov.torreria.traffic.etraffic.ui.fragments.hsr.UiHsrQueryFragment;
import gov.torreria.traffic.etraffic.ui.fragments.lantern.UiLanternMainFragment;
import gov.torreria.traffic.etraffic.ui.fragments.menu.UiMenuFragment;
import gov.torreria.traffic.etraffic.ui.fragments.news.UiNewsMainFragment;
import gov.torreria.traffic.etraffic.ui.fragments.parking.UiParkingMainFragment;
import gov.torreria.traffic.etraffic.ui.fragments.parking.UiParkingSaveVehicleNumberFragment;
import gov.torreria.traffic.etraffic.ui.fragments.parking.UiParkingSpotInfoFragment;
import gov.torreria.traffic.etraffic.ui.fragments.penalty.UiPenaltyFragment;
import gov.torreria.traffic.etraffic.ui.fragments.setting.UiSettingFragment;
import gov.torreria.traffic.etraffic.ui.fragments.taxi.UiTaxiListFragment;
import gov.torreria.traffic.etraffic.ui.fragments.tmrt.UiTmrtFragment;
import gov.torreria.traffic.etraffic.ui.fragments.towing.UiTowingQueryFragment;
import gov.torreria.traffic.etraffic.ui.fragments.tra.UiTraQueryFragment;
import gov.torreria.traffic.etraffic.ui.fragments.widget.UiMyFavouriteFragment;
import gov.torreria.traffic.etraffic.utilities.SettingManager;
import gov.torreria.traffic.etraffic.utilities.Utility;

/**
 * Base of the map screen with the home menu, the directions bottom sheet and the input bars over
 * the map. It is the menu's OnMenuOptionsClickCallback: each menu entry opens its main page, or
 * goes back to the map with a layer code (onBackToMap, from BaseMapActivity).
 */
public abstract class BaseBottomActivity extends BaseMapActivity implements OnMenuOptionsClickCallback {

    /**
     * The directions sheet, made by UiMainActivity on the first route; null until then.
     */
    protected ViewPagerBottomSheetBehavior<View> bottomSheet;
    /**
     * false while the menu is open: the sheet then moves without the map buttons following it.
     */
    protected boolean allowMovement = true;
    protected CommonConstants.SheetHeightState peekHeightState = CommonConstants.SheetHeightState.MIN_PEEK_HEIGHT;

    //----------------------------------------------------------- 實作

    /**
     * The toolbar button opens the menu (tag 10) or acts as back (tag 11). BaseLayerControlActivity
     * sets the same on the map once it is ready.
     */
    @Override
    protected void setListeners() {
        menuBtn.setOnClickListener(view -> {
            int tag = (int) view.getTag();
            switch (tag) {
                case MENU_BUTTON_TAG_DEFAULT:
                    hideKeyboard(true);
                    openMenu();
                    break;
                case MENU_BUTTON_TAG_BACK:
                    onBackPressed();
                    break;
            }
        });
    }

    //----------------------------------------------------------- 選單

    @Override
    public void openMenu() {
        showMenu(null);
    }

    /**
     * Opening types 5 and 6: the menu gets the widget's extras and opens what the widget asked for
     * (the bus stop's page, the map on the item's layer, or the widget settings).
     */
    public void openMenuByWidgetClick(Bundle extras) {
        showMenu(extras);
    }

    private void showMenu(Bundle arguments) {
        hideMapButtons();
        UiMenuFragment menuFragment = new UiMenuFragment();
        if (arguments != null)
            menuFragment.setArguments(arguments);
        menuFragment.setOptionsClickCallback(this);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_menu, menuFragment)
                .commit();
        menuContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Opens a page from the map (reminder settings from an info window, drive mode). Going back
     * past it returns to the map.
     */
    public void goToFragmentFromMap(Fragment fragment) {
        clearMenuOptions();
        setMenuItemClickCallback(null);
        showParkingSearchInputLayout(false);
        hideMapButtons();
        onMenuOpenOrClose(true);
        goToFragment(fragment, false, BACK_ENTRY_FROM_MAP);
    }

    /**
     * Drive mode follows the driving route of apiUrl; its back and exit buttons return to the map.
     */
    public void openDriveMode(String apiUrl) {
        UiDriveModeFragment driveModeFragment = new UiDriveModeFragment();
        driveModeFragment.setCallbackAndApiUrl(() -> backToPrevious(BACK_ENTRY_FROM_MAP, false), apiUrl);
        goToFragmentFromMap(driveModeFragment);
    }

    //----------------------------------------------------------- 地圖上方輸入欄

    public void showDirectionInputLayout(boolean shown) {
        directionViewLayout.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public void showParkingSearchInputLayout(boolean shown) {
        parkingSearchViewLayout.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    //----------------------------------------------------------- 路線資訊 BottomSheet

    /**
     * Heights in pixels: the whole sheet is 3/4 of the screen, the half peek 0.4 of it, the
     * minimum peek shows the mode tabs, and the status bar height is the lowest step before
     * hiding.
     */
    public int getSheetHeight(CommonConstants.SheetHeightState state) {
        switch (state) {
            case SHEET_HEIGHT:
                return (int) (Utility.getScreenHeight() * SHEET_QUARTER);
            case HAlF_PEEK_HEIGHT:
                return (int) (Utility.getScreenHeight() * SHEET_HALF);
            case MIN_STATUS_BAR_HEIGHT:
                return Utility.getStatusBarHeight();
            case MIN_PEEK_HEIGHT:
            default:
                return Utility.getActionbarHeight();
        }
    }

    /**
     * Lowers (or brings back from hidden) the sheet to the given peek height.
     */
    public void setSheetPeekHeight(CommonConstants.SheetHeightState state) {
        if (bottomSheet == null)
            return;
        peekHeightState = state;
        bottomSheet.setPeekHeight(getSheetHeight(state));
        bottomSheet.setState(ViewPagerBottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Hides the sheet once it has settled at the peek height it was just given.
     */
    public void hideBottomSheetDelayed() {
        getUiHandler().postDelayed(() -> {
            if (bottomSheet != null)
                bottomSheet.setState(ViewPagerBottomSheetBehavior.STATE_HIDDEN);
        }, 300);
    }

    /**
     * The layer button rides on top of the sheet. An expanded sheet covers the map, so the map
     * buttons step aside and the sheet comes down to half height afterwards; a hidden sheet
     * returns to the minimum peek for the next route.
     */
    public ViewPagerBottomSheetBehavior.BottomSheetCallback getSheetCallback() {
        return new ViewPagerBottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View sheet, int newState) {
                switch (newState) {
                    case ViewPagerBottomSheetBehavior.STATE_EXPANDED:
                        peekHeightState = CommonConstants.SheetHeightState.HAlF_PEEK_HEIGHT;
                        bottomSheet.setPeekHeight(getSheetHeight(peekHeightState));
                        fab_layers.animate().alpha(0f).scaleX(0f).scaleY(0f).setDuration(250)
                                .setInterpolator(new AccelerateInterpolator()).start();
                        fab_layers.setClickable(false);
                        showRoadPerformanceButton(false);
                        showDriveModeButton(false);
                        break;
                    case ViewPagerBottomSheetBehavior.STATE_COLLAPSED:
                        if (allowMovement) {
                            fab_layers.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(400)
                                    .setInterpolator(new AccelerateInterpolator()).start();
                            fab_layers.setClickable(true);
                            if (SettingManager.getTrafficLayer())
                                showRoadPerformanceButton(true);
                            if (SettingManager.getDirectionMode() == DIRECTION_MODE_DRIVE)
                                showDriveModeButton(true);
                        }
                        break;
                    case ViewPagerBottomSheetBehavior.STATE_HIDDEN:
                        peekHeightState = CommonConstants.SheetHeightState.MIN_PEEK_HEIGHT;
                        bottomSheet.setPeekHeight(getSheetHeight(peekHeightState));
                        fab_layers.setTranslationY(0f);
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View sheet, float slideOffset) {
                if (allowMovement) {
                    int shownHeight = ((View) sheet.getParent()).getHeight() - sheet.getTop();
                    fab_layers.setTranslationY(-Math.max(0, shownHeight));
                }
            }
        };
    }

    /**
     * The route is gone: the sheet is hidden and the layer button goes back to its place.
     */
    public void resumeLayerButton() {
        if (bottomSheet != null)
            bottomSheet.setState(ViewPagerBottomSheetBehavior.STATE_HIDDEN);
        fab_layers.animate().translationY(0f).alpha(1f).scaleX(1f).scaleY(1f).setDuration(400)
                .setInterpolator(new AccelerateInterpolator()).start();
        fab_layers.setClickable(true);
    }

    //----------------------------------------------------------- OnMenuOptionsClickCallback

    /**
     * The menu is on screen: the map stops (sheet hidden, no location updates).
     */
    @Override
    public void onMenuInitFinished() {
        onMenuOpenOrClose(true);
    }

    /**
     * A page was chosen in the menu; the menu closes over it.
     */
    @Override
    public void onPrepareToGo() {
        closeMenu(false);
    }

    @Override
    public void onBusPageClick() {
        goToMainFragment(new UiBusMainFragment(), BACK_BUS);
    }

    @Override
    public void onTmrtTimePageClick() {
        goToMainFragment(new UiTmrtFragment(), BACK_TMRT_TIME);
    }

    @Override
    public void onMyFavouritePageClick() {
        goToMainFragment(new UiMyFavouriteFragment(), BACK_MY_FAVOURITE);
    }

    @Override
    public void onNewsPageClick() {
        goToMainFragment(new UiNewsMainFragment(), BACK_NEWS);
    }

    @Override
    public void onFlightsPageClick() {
        goToMainFragment(new UiFlightsMainFragment(), BACK_FLIGHTS);
    }

    @Override
    public void onSettingPageClick() {
        goToMainFragment(new UiSettingFragment(), BACK_SETTING);
    }

    @Override
    public void onTraPageClick() {
        goToMainFragment(new UiTraQueryFragment(), BACK_TRA);
    }

    @Override
    public void onParkingQueryClick() {
        goToMainFragment(new UiParkingMainFragment(), BACK_PARKING_QUERY);
    }

    @Override
    public void onPenaltyQueryPageClick() {
        goToMainFragment(new UiPenaltyFragment(), BACK_PENALTY);
    }

    @Override
    public void onSaveVehicleNumberPageClick() {
        goToMainFragment(new UiParkingSaveVehicleNumberFragment(), BACK_SAVE_VEHICLE_NUMBER);
    }

    @Override
    public void onTowingPageClick() {
        goToMainFragment(new UiTowingQueryFragment(), BACK_TOWING);
    }

    @Override
    public void onTaxiPageClick() {
        goToMainFragment(new UiTaxiListFragment(), BACK_TAXI);
    }

    @Override
    public void onHsrPageClick() {
        goToMainFragment(new UiHsrQueryFragment(), BACK_HSR);
    }

    @Override
    public void onLanternPageClick() {
        goToMainFragment(new UiLanternMainFragment(), BACK_LANTERN);
    }

    @Override
    public void onParkingPointInformationClick() {
        goToMainFragment(new UiParkingSpotInfoFragment(), BACK_PARKING_POINT_INFORMATION);
    }

    /**
     * Back on the menu: a second press within 2 s leaves the app.
     */
    @Override
    public void onExitingApp() {
        finishByDoubleClickBack();
    }

    /**
     * A bus-stop widget: the bus page opens on that route, and its route page goes on to the
     * route's real-time page at that stop. The menu passes, in order: stop id, route id, route
     * name, departure, destination, and whether the stop is on the outward trip.
     */
    @Override
    public void onBusPageClickFromWidget(String busStopId, String busRouteId, String busRouteName,
                                         String busDeparture, String busDestination, boolean isGo) {
        goToMainFragment(UiBusMainFragment.newInstance(busStopId, busRouteId, busRouteName,
                busDeparture, busDestination, isGo), BACK_BUS);
    }
}
