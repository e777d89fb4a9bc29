/*
 * Forwards WebView page-load events to an OnWebLoadCallback, so the caller learns when each page
 * starts and finishes loading. It also switches the view to overview-mode, wide-viewport layout as
 * resources load. URL handling is left to the default behaviour.
 */
package gov.torreria.traffic.etraffic.network;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import gov.torreria.traffic.etraffic.callbacks.OnWebLoadCallback;

public class MyWebViewClient extends WebViewClient {

    private OnWebLoadCallback webCallback ;

    public MyWebViewClient(OnWebLoadCallback onWebLoadCallback) {
        // The page hooks call this callback without a null check, so it must be non-null.
        this.webCallback = onWebLoadCallback ;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request) ;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        webCallback.onLoading() ;

        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        webCallback.onLoadFinished() ;

        super.onPageFinished(view, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);

        // These settings are reapplied on every resource the page loads, not only once.
        view.getSettings().setLoadWithOverviewMode(true) ;
        view.getSettings().setUseWideViewPort(true) ;
    }

}
