/*
 * Shows a remote penalty-query page inside an embedded WebView and lets the device back key walk
 * that page's history. findRootViews binds penaltyWebView, and init then configures and loads the
 * page, so startWebView depends on that binding having already run. When the WebView has no
 * history left, the key event is not consumed and the fragment's own back handling opens the menu.
 */
package gov.torreria.traffic.etraffic.ui.fragments.penalty;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import gov.torreria.traffic.etraffic.R;
import gov.torreria.traffic.etraffic.model.CommonConstants;
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment;

public class UiPenaltyFragment extends BaseFragment {

    private WebView penaltyWebView;

    @Override
    public void onFragmentBackPressed() {
        openMenu();
    }

    @Override
    protected CommonConstants.BackPressAction getBackPressAction() {
        return CommonConstants.BackPressAction.FRAGMENT_BACK_ACTION;
    }

    @Override
    protected void findRootViews(View view) {
        penaltyWebView = view.findViewById(R.id.penaltyWebView);
    }

    @Override
    protected void setListeners() {

    }

    @Override
    protected void init() {
        startWebView();
    }

    private void startWebView() {
        penaltyWebView.getSettings().setUseWideViewPort(true); // 不足部分可滾動使用
        penaltyWebView.getSettings().setLoadWithOverviewMode(true); // 自動縮放
        penaltyWebView.getSettings().setBuiltInZoomControls(true); // 放大按鈕
        penaltyWebView.getSettings().setDisplayZoomControls(false); // 不顯示縮放按鈕
        penaltyWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes link clicks load inside this view instead of handing them to
        // an external browser.
        penaltyWebView.setWebViewClient(new WebViewClient());
        penaltyWebView.loadUrl("https://www.mvdis.gov.tw/m3-emv-vil/vil/penaltyQueryPay");
        penaltyWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the key-down event is consumed, so one press steps back one page. Returning
                // false when there is no history lets the back press reach the fragment's normal
                // back handling.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN &&
                        i == KeyEvent.KEYCODE_BACK &&
                        penaltyWebView.canGoBack()) {
                    penaltyWebView.goBack();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void releaseObjects() {

    }

    @Override
    protected int getPageColor() {
        return CommonConstants.PAGE_COLOR_PENALTY_QUERY;
    }

    @Override
    protected int getRootLayoutId() {
        return R.layout.fragment_ui_penalty;
    }

    @Override
    protected int getTitleRes() {
        return R.string.page_penalty_query;
    }

}
