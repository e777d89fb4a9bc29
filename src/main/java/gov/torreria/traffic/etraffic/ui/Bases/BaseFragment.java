package gov.torreria.traffic.etraffic.ui.Bases;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import gov.torreria.traffic.etraffic.callbacks.OnBackPressedCallback;
import gov.torreria.traffic.etraffic.callbacks.OnMenuItemClick;
import gov.torreria.traffic.etraffic.model.CommonConstants;

/**
 * Base of every page shown in the main activity. A page names its layout, toolbar title, toolbar
 * colour (a PAGE_COLOR_* code) and how it treats the back key; the toolbar, menu options and the
 * navigation between pages belong to the hosting BaseFragmentManageActivity, and the helpers
 * below hand those calls on to it.
 */
public abstract class BaseFragment extends Fragment implements View.OnTouchListener, OnBackPressedCallback {
    protected final String TAG = getClass().getSimpleName();

    /**
     * FRAGMENT_BACK_ACTION sends the back key to onFragmentBackPressed, ACTIVITY_DEFAULT leaves it
     * to the activity (back to the previous page). null is for pages inside another page, which
     * leave the back key to their parent.
     */
    protected abstract CommonConstants.BackPressAction getBackPressAction();

    /**
     * One of the PAGE_COLOR_* codes; 0 keeps the colour of the page around it.
     */
    protected abstract int getPageColor();

    protected abstract int getRootLayoutId();

    /**
     * 0 keeps the current toolbar title.
     */
    protected abstract int getTitleRes();

    protected abstract void findRootViews(View rootView);

    protected abstract void init();

    /**
     * Called when the page's view is destroyed.
     */
    protected abstract void releaseObjects();

    protected abstract void setListeners();

    //----------------------------------------------------------- 生命週期

    /**
     * init runs before setListeners, so values that init puts into the views do not fire the
     * listeners.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getRootLayoutId(), container, false);
        findRootViews(rootView);
        init();
        setListeners();
        return rootView;
    }

    /**
     * Each time the page comes to the front it gives the activity its title, its colour and its
     * back handling. Subclasses call super.onResume() first, so getPageColor runs before their own
     * resume work.
     */
    @Override
    public void onResume() {
        super.onResume();
        BaseFragmentManageActivity activity = getManageActivity();
        if (activity == null)
            return;

        int titleRes = getTitleRes();
        if (titleRes != 0)
            activity.setToolbarTitle(titleRes);

        int pageColor = getPageColor();
        if (pageColor != 0)
            activity.setPageColor(pageColor);

        CommonConstants.BackPressAction action = getBackPressAction();
        if (action == CommonConstants.BackPressAction.FRAGMENT_BACK_ACTION)
            activity.setBackPressedCallback(this);
        else if (action == CommonConstants.BackPressAction.ACTIVITY_DEFAULT)
            activity.setBackPressedCallback(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseObjects();
    }

    /**
     * Touches are not consumed here; BaseSlideToExitFragment overrides this to leave the page by
     * sliding.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    //----------------------------------------------------------- 交給Activity

    private BaseFragmentManageActivity getManageActivity() {
        return (BaseFragmentManageActivity) getActivity();
    }

    /**
     * @param tag          null goes back one page; a name goes back past the pages opened under
     *                     that name
     * @param openMenuIfNone what to show when there is no previous page: true the menu, false the
     *                     map
     */
    public void backToPrevious(String tag, boolean openMenuIfNone) {
        if (getManageActivity() != null)
            getManageActivity().backToPrevious(tag, openMenuIfNone);
    }

    /**
     * @param keepThisPage this page is kept (view and state) under the new one either way, and
     *                     back returns to it
     * @param tag          the name the new page is opened under (a BACK_* name)
     */
    public void goToFragment(Fragment fragment, boolean keepThisPage, String tag) {
        if (getManageActivity() != null)
            getManageActivity().goToFragment(fragment, keepThisPage, tag);
    }

    public void goToFragmentWithSlide(Fragment fragment, String tag) {
        if (getManageActivity() != null)
            getManageActivity().goToFragmentWithSlide(fragment, tag);
    }

    public void openMenu() {
        if (getManageActivity() != null)
            getManageActivity().openMenu();
    }

    public void intoFullScreen() {
        if (getManageActivity() != null)
            getManageActivity().intoFullScreen();
    }

    public void exitFullScreen() {
        if (getManageActivity() != null)
            getManageActivity().exitFullScreen();
    }

    public void clearMenuOptions() {
        if (getManageActivity() != null)
            getManageActivity().clearMenuOptions();
    }

    public void setMenuOptions(int... options) {
        if (getManageActivity() != null)
            getManageActivity().setMenuOptions(options);
    }

    public void setMenuItemClickCallback(OnMenuItemClick menuItemClick) {
        if (getManageActivity() != null)
            getManageActivity().setMenuItemClickCallback(menuItemClick);
    }

    public void setToolbarTitle(CharSequence title) {
        if (getManageActivity() != null)
            getManageActivity().setToolbarTitle(title);
    }

    public void showToolbarLoadingCircle(boolean show) {
        if (getManageActivity() != null)
            getManageActivity().showLoadingCircle(show);
    }

    /**
     * true hides the keyboard; false toggles it (BaseActivity.hideKeyboard).
     */
    public void hideKeyboard(boolean isShow) {
        if (getManageActivity() != null)
            getManageActivity().hideKeyboard(isShow);
    }
}
