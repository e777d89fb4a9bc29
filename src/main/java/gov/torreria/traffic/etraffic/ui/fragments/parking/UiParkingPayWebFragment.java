/*
 * Shows a web page inside a WebView. newInstance passes the URL and a title string resource in as
 * arguments. init adds the refresh and close toolbar options and then loads the page.
 * MyWebViewClient gets this fragment as its OnWebLoadCallback, and onLoading and onLoadFinished
 * turn the toolbar spinner on and off. Back steps through the WebView history first and closes the
 * page once no history is left.
 */
package gov.torreria.traffic.etraffic.ui.fragments.parking;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.callbacks.OnMenuItemClick;
import gov.torreria.traffic.etraffic.callbacks.OnWebLoadCallback;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.network.MyWebViewClient;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;

public class UiParkingPayWebFragment extends BaseFragment implements OnWebLoadCallback, OnMenuItemClick {

    private WebView webView;


    /**
     * These argument keys must match the ones read in getTitleRes and initWebView.
     */
    public static UiParkingPayWebFragment newInstance(String url, int title) {
        UiParkingPayWebFragment fragment = new UiParkingPayWebFragment();
        Bundle args1 = new Bundle();
        args1.putString("ParkingWebUrl", url);
        args1.putInt("ParkingWebTitle", title);
        fragment.setArguments(args1);
        return fragment;
    }

    @Override
    public void onFragmentBackPressed() {

        // Back goes to the previous web page while there is one, and leaves the fragment only from
        // the first page.
        if(webView.canGoBack()) {
            webView.goBack();
        } else {
            closeWebView();
        }
    }

    @Override
    protected CommonConstants.BackPressAction getBackPressAction() {

        return CommonConstants.BackPressAction.FRAGMENT_BACK_ACTION;
    }

    @Override
    protected int getTitleRes() {

        int title = getArguments() != null ? getArguments().getInt("ParkingWebTitle", 0) : 0;

        // If there is no bundle or the stored title is 0, the parking query title is used.
        return title == 0 ? R.string.page_parking_query : title;
    }

    @Override
    protected void findRootViews(View mRoot) {

        webView = mRoot.findViewById(R.id.web_parkingPay);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void init() {

        initMenuOption();

        initWebView();
    }

    @Override
    protected void releaseObjects() {

    }

    // 56832: refresh, 20480: close
    private void initMenuOption() {
        setMenuOptions(56832, 20480);
        setMenuItemClickCallback(this);
    }

    private void initWebView() {

        String url = getArguments() != null ? getArguments().getString("ParkingWebUrl") : null;

        // With no URL argument the WebView is left unconfigured and blank.
        if (url != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.requestFocus();
            webView.setWebViewClient(new MyWebViewClient(this));
            webView.loadUrl(url);
        }
    }

    @Override
    protected int getRootLayoutId() {

        return R.layout.fragment_parking_pay_web;
    }

    @Override
    protected int getPageColor() {

        return CommonConstants.PAGE_COLOR_PARKING;
    }

    @Override
    public void onLoading() {

        showToolbarLoadingCircle(true);
    }

    @Override
    public void onLoadFinished() {

        showToolbarLoadingCircle(false);
    }

    private void closeWebView() {

        // Loading about:blank and clearing the cache and history stop the old page from staying in
        // this WebView. The spinner is hidden in case a load was still running.
        webView.stopLoading();
        webView.loadUrl("about:blank");
        webView.clearCache(true);
        webView.clearHistory();
        showToolbarLoadingCircle(false);

        backToPrevious(null, false);
    }

    private void refreshWeb() {

        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void onOptionClick(int option) {

        // These codes match the ones registered in initMenuOption. Any other code is ignored.
        switch (option) {
            case 20480:
                closeWebView();
                break;
            case 56832:
                refreshWeb();
                break;
        }
    }
}
