/*
 * Builds and owns one tab's WebView. The constructor injects dependencies, creates the WebView
 * with its own web client, chrome client and download listener, applies the user's settings, then
 * loads the first content through the given TabInitializer. The two clients write title, favicon,
 * progress and url back here, and the foreground flag decides whether changes reach the
 * BrowserActivity. After onDestroy the null webView turns later calls into no-ops.
 */
package vpn.video.downloader.view

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.os.Build
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import io.reactivex.Scheduler
import javax.inject.Inject
import vpn.video.downloader.browser.activity.BrowserActivity
import vpn.video.downloader.di.DatabaseScheduler
import vpn.video.downloader.di.MainScheduler
import vpn.video.downloader.di.injector
import vpn.video.downloader.dialog.LightningDialogBuilder
import vpn.video.downloader.download.LightningDownloadListener
import vpn.video.downloader.preference.UserPreferences
import vpn.video.downloader.proxy.ProxyFetcher
import vpn.video.downloader.utils.ProxyUtils

/**
 * One browser tab: its WebView with the settings the user chose, and what the tab shows (url,
 * title, favicon, progress).
 */
class LightningView(
    private val activity: Activity,
    tabInitializer: TabInitializer,
    val isIncognito: Boolean,
    private val homePageInitializer: HomePageInitializer,
    private val bookmarkPageInitializer: BookmarkPageInitializer,
    private val downloadPageInitializer: DownloadPageInitializer,
    private val historyPageInitializer: HistoryPageInitializer
) {

    @Inject lateinit var userPreferences: UserPreferences
    @Inject lateinit var dialogBuilder: LightningDialogBuilder
    @Inject lateinit var proxyFetcher: ProxyFetcher
    @Inject @DatabaseScheduler lateinit var databaseScheduler: Scheduler
    @Inject @MainScheduler lateinit var mainScheduler: Scheduler

    /**
     * null once the tab is destroyed.
     */
    var webView: WebView? = null
        private set

    var title: String = ""
        internal set

    var favicon: Bitmap? = null
        internal set

    /**
     * Starts at 100 so a tab that has not begun loading reports no load in progress; anything
     * under 100 counts as loading when the tab comes to the front.
     */
    var progress: Int = 100
        internal set

    var isForegroundTab = false
        set(value) {
            field = value
            // Becoming the foreground tab pushes the stored url and progress to the screen, since
            // background tabs' updates were not sent to it.
            if (value) uiController?.let {
                it.updateUrl(url, progress < 100)
                it.updateProgress(progress)
            }
        }

    /**
     * What the tab was last asked to load; "" for a tab that shows the start page.
     */
    var url: String = ""
        private set

    /**
     * A cast, not a stored reference: with any other activity it is null, and callers then skip
     * the UI update.
     */
    internal val uiController: BrowserActivity?
        get() = activity as? BrowserActivity

    init {
        // Injection comes first because initializePreferences reads userPreferences; the two
        // clients inject themselves when built.
        activity.injector.inject(this)
        webView = WebView(activity).apply {
            id = View.generateViewId()
            isFocusable = true
            isFocusableInTouchMode = true
            webViewClient = LightningWebClient(activity, this@LightningView)
            webChromeClient = LightningChromeClient(activity, this@LightningView)
            setDownloadListener(LightningDownloadListener(activity))
        }
        initializePreferences()
        // Runs after the settings so the first load already has JavaScript, zoom and cache set.
        // Page-factory initializers load asynchronously, so only a UrlInitializer can leave a url
        // to read right away.
        tabInitializer.initialize(webView!!, emptyMap())
        if (tabInitializer is UrlInitializer) url = webView?.url ?: ""
    }

    /**
     * Applies the user's settings to this tab's WebView.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun initializePreferences() {
        val settings = webView?.settings ?: return
        settings.javaScriptEnabled = userPreferences.javaScriptEnabled
        // Script-opened windows follow the same switch as JavaScript itself.
        settings.javaScriptCanOpenWindowsAutomatically = userPreferences.javaScriptEnabled
        settings.domStorageEnabled = true
        // The history, downloads and bookmarks pages are files of the app.
        settings.allowFileAccess = true
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.mediaPlaybackRequiresUserGesture = true
        // textSize is an index into TEXT_ZOOM clamped to its range: 3 gives 100, -1 gives 200 and
        // 9 gives 50.
        settings.textZoom = TEXT_ZOOM[userPreferences.textSize.coerceIn(TEXT_ZOOM.indices)]
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // Incognito tabs refuse third-party cookies whatever the preference says.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, !isIncognito && userPreferences.cookiesEnabled)
        }
        settings.cacheMode = if (isIncognito) WebSettings.LOAD_NO_CACHE else WebSettings.LOAD_DEFAULT
        ProxyUtils.applyProxy(userPreferences)
    }

    fun loadUrl(url: String) {
        // Stored before loading so the tab reports it even before onPageStarted replaces it with
        // the url actually shown.
        this.url = url
        webView?.loadUrl(url)
    }

    fun loadHomePage() = initialize(homePageInitializer)

    fun loadBookmarkPage() = initialize(bookmarkPageInitializer)

    fun loadDownloadsPage() = initialize(downloadPageInitializer)

    fun loadHistoryPage() = initialize(historyPageInitializer)

    private fun initialize(tabInitializer: TabInitializer) {
        // After onDestroy the null webView makes these page loads do nothing.
        webView?.let { tabInitializer.initialize(it, emptyMap()) }
    }

    /**
     * The url that the WebView shows, once it has started loading one.
     */
    internal fun onUrlChanged(url: String) {
        this.url = url
    }

    fun reload() {
        webView?.reload()
    }

    fun stopLoading() {
        webView?.stopLoading()
    }

    fun canGoBack(): Boolean = webView?.canGoBack() == true

    fun canGoForward(): Boolean = webView?.canGoForward() == true

    fun goBack() {
        webView?.goBack()
    }

    fun goForward() {
        webView?.goForward()
    }

    fun onPause() {
        webView?.onPause()
    }

    fun onResume() {
        webView?.onResume()
    }

    fun requestFocus() {
        webView?.let { if (!it.hasFocus()) it.requestFocus() }
    }

    fun onDestroy() {
        webView?.let {
            it.stopLoading()
            it.onPause()
            it.clearHistory()
            it.visibility = View.GONE
            it.removeAllViews()
            // Loading is stopped and the view emptied before destroy; the field is then cleared so
            // later calls on this tab fall through.
            it.destroy()
        }
        webView = null
    }

    companion object {
        /**
         * Percentages for WebSettings.textZoom, largest first.
         */
        private val TEXT_ZOOM = intArrayOf(200, 150, 125, 100, 75, 50)
    }
}
