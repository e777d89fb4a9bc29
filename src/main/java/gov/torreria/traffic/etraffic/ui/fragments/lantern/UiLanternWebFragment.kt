/*
 * Hosts a WebView that loads a fixed site with JavaScript and zoom controls on, and shows a
 * toolbar loading circle while MyWebViewClient reports page loads. While resumed, it registers one
 * menu option and itself as the click callback; on pause it removes both. Choosing that option
 * reloads the page. webViewGoBack walks back through the WebView history, and when no history is
 * left it blanks the page, clears the cache and opens the menu. The history is cleared later, once
 * the blank page has finished loading.
 */
package gov.torreria.traffic.etraffic.ui.fragments.lantern

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.webkit.WebView
import gov.torreria.traffic.etraffic.R
import gov.torreria.traffic.etraffic.callbacks.OnMenuItemClick
import gov.torreria.traffic.etraffic.callbacks.OnWebLoadCallback
import gov.torreria.traffic.etraffic.model.CommonConstants
import gov.torreria.traffic.etraffic.network.MyWebViewClient
import gov.torreria.traffic.etraffic.ui.Bases.BaseFragment

/**
 * 花燈特別交管作業資訊
 */
class UiLanternWebFragment : BaseFragment(), OnWebLoadCallback, OnMenuItemClick{

    private lateinit var webView:WebView
    /**
     * Set by closeWebView; onLoadFinished clears the history only once the blank page is the
     * loaded URL.
     */
    private var clearHistoryPending = false

    override fun getBackPressAction(): CommonConstants.BackPressAction? {
        return null
    }

    override fun getTitleRes(): Int {
        return 0
    }

    override fun getRootLayoutId(): Int {
        return R.layout.fragment_lantern_web
    }

    override fun findRootViews(rootView: View) {
        webView = rootView.findViewById(R.id.web_lantern)
    }

    override fun init() {
        initWebView()
    }

    override fun onResume() {
        super.onResume()
        // Menu options shown on the web page
        setMenuOptions(56832)
        setMenuItemClickCallback(this)
    }

    override fun onPause() {
        super.onPause()
        clearMenuOptions()
        // Undoes the onResume registration, so the option and callback exist only while this page
        // is resumed.
        setMenuItemClickCallback(null)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        webView.settings.javaScriptEnabled = true
        webView.settings.builtInZoomControls = true
        webView.requestFocus()
        webView.webViewClient = MyWebViewClient(this)
        webView.loadUrl("https://2020taiwanlantern.tw/")
    }

    /**
     * 關閉WebView頁面
     */
    private fun closeWebView() {
        webView.stopLoading()
        // The blank page replaces the site; onLoadFinished checks for this exact URL before
        // clearing the history.
        webView.loadUrl("about:blank")
        webView.clearCache(true)
        clearHistoryPending = true
        showToolbarLoadingCircle(false)
        openMenu()
    }

    private fun refreshWeb(){
        webView.reload()
    }

    override fun onFragmentBackPressed() {

    }

    override fun getPageColor(): Int {
        return Color.TRANSPARENT
    }

    override fun releaseObjects() {

    }

    override fun setListeners() {

    }

    // WebView Event
    override fun onLoading() {
        showToolbarLoadingCircle(true)
    }

    override fun onLoadFinished() {
        // Checking the URL means only the blank page's finish event clears the history; a finish
        // event for any other page is ignored.
        if (clearHistoryPending && webView.url == "about:blank") {
            clearHistoryPending = false
            webView.clearHistory()
        }
        showToolbarLoadingCircle(false)
    }

    // Menu Click Event
    override fun onOptionClick(optionID: Int) {
        when(optionID){
            // Refresh option
            56832 -> refreshWeb()
            else ->{}
        }
    }

    fun webViewGoBack(){
        // Back first steps through the pages visited inside the WebView; only when none are left
        // does it close the web view.
        if (webView.canGoBack()){
            webView.goBack()
        }else{
            closeWebView()
        }
    }
}
