package gov.torreria.traffic.etraffic.ui.Bases;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnBackPressedCallback;

import java.util.List;

/**
 * Base for the activity that shows its pages as fragments: the menu in container_menu, the pages
 * in container_content, the map under both. Every page goes on the back stack under the BACK_*
 * name it is opened with, so the back stack always holds exactly the pages on screen. A stack
 * started from the menu begins with a main page, whose back key opens the menu again; a stack
 * started from the map begins with a page named BACK_ENTRY_FROM_MAP, and going back past it shows
 * the map.
 */
public abstract class BaseFragmentManageActivity extends BaseActivity {

    private OnBackPressedCallback backPressedCallback;//目前頁面的返回鍵處理

    /**
     * Opens the home menu over whatever is shown.
     */
    public abstract void openMenu();

    /**
     * A notification or widget tap reaches the running activity here; its OpeningType is read
     * from this intent when the window next gets focus, and on resume.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    //----------------------------------------------------------- 返回鍵

    /**
     * A page that handles the back key itself gets it. Otherwise back goes to the previous page,
     * and with no previous page (or on the map) the menu opens.
     */
    @Override
    public void onBackPressed() {
        if (backPressedCallback != null) {
            backPressedCallback.onFragmentBackPressed();
        } else if (hasPreviousPage()) {
            backToPrevious(null, true);
        } else {
            openMenu();
        }
    }

    /**
     * null gives the back key back to the activity.
     */
    public void setBackPressedCallback(OnBackPressedCallback backPressedCallback) {
        this.backPressedCallback = backPressedCallback;
    }

    //----------------------------------------------------------- 頁面切換

    /**
     * Opens a page over the current one, on the back stack under tag. The current page keeps its
     * view and state hidden under the new one, paused, and resumes when the new page is left; the
     * pages set their toolbar up again in onResume.
     *
     * @param keepCurrentPage given by the callers either way; the current page is always kept
     */
    public void goToFragment(Fragment fragment, boolean keepCurrentPage, String tag) {
        showPage(fragment, tag, false);
    }

    /**
     * Slides the page in from the right over the current one, which is kept; going back slides
     * it out to the right.
     */
    public void goToFragmentWithSlide(Fragment fragment, String tag) {
        showPage(fragment, tag, true);
    }

    private void showPage(Fragment fragment, String tag, boolean slide) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (slide)
            transaction.setCustomAnimations(R.anim.slide_in_from_right, 0, 0, R.anim.slide_out_to_right);

        Fragment currentPage = getCurrentPage();
        if (currentPage != null) {
            // Going back reverses all three: the kept page is shown and resumed again.
            transaction.hide(currentPage);
            transaction.setMaxLifecycle(currentPage, Lifecycle.State.STARTED);
            transaction.add(R.id.container_content, fragment, tag);
        } else {
            transaction.replace(R.id.container_content, fragment, tag);
        }
        transaction.addToBackStack(tag);
        transaction.commit();
        setMenuButtonTag(MENU_BUTTON_TAG_BACK);
    }

    /**
     * Starts a new stack of pages with a page chosen from the menu. The pages shown before are
     * dropped and the toolbar options of the map or the earlier page go with them.
     */
    protected void goToMainFragment(Fragment fragment, String tag) {
        clearFragments();
        clearMenuOptions();
        setMenuItemClickCallback(null);
        hideMapButtons();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_content, fragment, tag)
                .addToBackStack(tag)
                .commit();
        setMenuButtonTag(MENU_BUTTON_TAG_BACK);
    }

    /**
     * Goes back one page (tag null) or back past the newest run of pages opened under tag. If that
     * leaves no page, the map is shown again.
     *
     * @param openMenuIfNone used when there is no previous page to go back to: true opens the
     *                       menu, false goes to the map
     */
    public void backToPrevious(String tag, boolean openMenuIfNone) {
        if (!hasPreviousPage()) {
            if (openMenuIfNone)
                openMenu();
            else
                onBackToMap(INVALID_VALUE);
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        if (tag == null)
            fragmentManager.popBackStackImmediate();
        else
            fragmentManager.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        if (getCurrentPage() == null)
            resumeMapPage();
    }

    /**
     * Removes every page; whatever lies under container_content (the map) shows again.
     */
    public void clearFragments() {
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * The page on screen: the newest visible fragment in container_content, or null on the map.
     */
    private Fragment getCurrentPage() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment.getId() == R.id.container_content && !fragment.isHidden())
                return fragment;
        }
        return null;
    }

    /**
     * A main page opened from the menu is the bottom of its stack and has nothing before it; a
     * page opened from the map has the map before it.
     */
    private boolean hasPreviousPage() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int count = fragmentManager.getBackStackEntryCount();
        return count > 1 || (count == 1
                && BACK_ENTRY_FROM_MAP.equals(fragmentManager.getBackStackEntryAt(0).getName()));
    }

    //----------------------------------------------------------- 選單與地圖

    /**
     * @param backToMap true also drops the pages and shows the map; false leaves the page that was
     *                  just opened on screen
     */
    public void closeMenu(boolean backToMap) {
        // The pages go first: popping them runs pending transactions at once, and the menu,
        // whose click is still running, must stay attached until that click returns.
        if (backToMap)
            clearFragments();
        Fragment menu = getSupportFragmentManager().findFragmentById(R.id.container_menu);
        if (menu != null)
            getSupportFragmentManager().beginTransaction().remove(menu).commit();
        menuContainer.setVisibility(View.GONE);
        hideAppBarLayout(false);

        if (backToMap) {
            resumeMapPage();
        } else {
            setMenuButtonTag(MENU_BUTTON_TAG_BACK);
        }
    }

    /**
     * Closes the menu and the pages and shows the map. BaseMapActivity builds the map and applies
     * the layer code.
     */
    public void onBackToMap(int pendingExecuteLayer) {
        closeMenu(true);
        resumeMainColorAndTitle();
    }

    /**
     * The toolbar and buttons of the map come back when no page is left over it.
     */
    protected void resumeMapPage() {
        setMenuItemClickCallback(null);
        setToolbarDefaultMenu();
        setMenuButtonTag(MENU_BUTTON_TAG_DEFAULT);
        resumeMainColorAndTitle();
        notifyMainActivityResume();
    }

    /**
     * The floating map buttons are drawn above the pages, so they are hidden while a page or the
     * menu is shown; notifyMainActivityResume brings them back.
     */
    protected void hideMapButtons() {
        fab_layers.animate().alpha(0f).scaleX(0f).scaleY(0f).setDuration(250)
                .setInterpolator(new AccelerateInterpolator()).start();
        fab_layers.setClickable(false);
        showRoadPerformanceButton(false);
        showDriveModeButton(false);
    }

    //----------------------------------------------------------- 工具欄

    public void hideAppBarLayout(boolean hide) {
        appBarLayout.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    public void resumeMainColorAndTitle() {
        setPageColor(PAGE_COLOR_MAIN);
        setToolbarTitle(R.string.app_name);
    }

    /**
     * Colours the toolbar and the status bar for a PAGE_COLOR_* code; 0 changes nothing.
     */
    public void setPageColor(int pageColor) {
        if (pageColor == 0)
            return;
        int[] colors = getPageColorRes(pageColor);
        int toolbarColor = ContextCompat.getColor(this, colors[0]);
        appBarLayout.setBackgroundColor(toolbarColor);
        toolbar.setBackgroundColor(toolbarColor);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colors[1]));
    }

    /**
     * The toolbar colour and the status bar colour of a page: the page's menu colour, and its
     * "_second" shade where there is one.
     */
    private int[] getPageColorRes(int pageColor) {
        switch (pageColor) {
            case PAGE_COLOR_BUS:
                return new int[]{R.color.menu_bus, R.color.menu_bus_second};
            case PAGE_COLOR_PARKING:
                return new int[]{R.color.menu_parking_query, R.color.menu_parking_query_second};
            case PAGE_COLOR_TRA:
                return new int[]{R.color.menu_tra, R.color.menu_tra_second};
            case PAGE_COLOR_HSR:
                return new int[]{R.color.menu_hsr, R.color.menu_hsr_second};
            case PAGE_COLOR_FLIGHTS:
                return new int[]{R.color.menu_direction, R.color.menu_direction_second};
            case PAGE_COLOR_TOWING:
                return new int[]{R.color.menu_towing_query, R.color.menu_towing_second};
            case PAGE_COLOR_TAXI:
                return new int[]{R.color.menu_taxi, R.color.menu_taxi_second};
            case PAGE_COLOR_BROADCAST:
                return new int[]{R.color.menu_police_broadcast, R.color.menu_police_broadcast};
            case PAGE_COLOR_SETTING:
                return new int[]{R.color.menu_setting, R.color.menu_setting_second};
            case PAGE_COLOR_NEWS:
                return new int[]{R.color.menu_news, R.color.menu_news_second};
            case PAGE_COLOR_I_BIKE:
                return new int[]{R.color.menu_bike, R.color.menu_bike_second};
            case PAGE_COLOR_PARKING_LOT:
                return new int[]{R.color.menu_parking, R.color.menu_parking_second};
            case PAGE_COLOR_ROAD_PERFORMANCE:
                return new int[]{R.color.road_performance, R.color.road_performance};
            case PAGE_COLOR_TRAVEL_TIME:
                return new int[]{R.color.route_toolbar_color, R.color.route_toolbar_color};
            case PAGE_COLOR_LANTERN:
                return new int[]{R.color.menu_lantern, R.color.menu_lantern};
            case PAGE_MY_FAVOURITE:
                return new int[]{R.color.menu_my_favourite, R.color.menu_my_favourite};
            case PAGE_COLOR_PARKING_SPOT:
                return new int[]{R.color.menu_parking_spot, R.color.menu_parking_spot};
            case PAGE_COLOR_TMRT_TIME:
                return new int[]{R.color.menu_tmrt_time, R.color.menu_tmrt_time};
            case PAGE_COLOR_PENALTY_QUERY:
                return new int[]{R.color.menu_penalty_query, R.color.menu_penalty_query};
            case PAGE_COLOR_MAIN:
            default:
                return new int[]{R.color.colorPrimary, R.color.colorPrimaryDark};
        }
    }

    /**
     * Hides the toolbar and the status bar (drive mode).
     */
    public void intoFullScreen() {
        hideAppBarLayout(true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void exitFullScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideAppBarLayout(false);
    }
}
