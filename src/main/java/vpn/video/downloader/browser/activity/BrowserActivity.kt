/*
 * The base browser window. It links TabsManager's tab list to the screen and routes the start
 * page, its menus and the search box. onCreate injects dependencies and builds the toolbar, search
 * box, bottom bar, drawers, sheets and media detector panel, then restores tabs asynchronously and
 * shows either the start page or the current tab. showStartTab and hideStartTab switch between the
 * start page container and the tab container, and isShowStartPage records which one shows. Menus
 * are fragments stacked in fl_menu and mirrored by menuStack; a back press removes the top menu
 * before it touches drawers, the media panel or page history. Subclasses supply the incognito
 * mode, cookie handling and history updates.
 */
package vpn.video.downloader.browser.activity

import android.app.NotificationManager
import android.app.ProgressDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebStorage
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener
import com.applovin.mediation.ads.MaxInterstitialAd
import com.google.android.exoplayer2.MediaItem
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import unnamed.AdsWrapper
import vpn.video.downloader.BrowserApp
import vpn.video.downloader.IncognitoActivity
import vpn.video.downloader.MainActivity
import vpn.video.downloader.R
import vpn.video.downloader.browser.BrowserRouter
import vpn.video.downloader.browser.BrowserView
import vpn.video.downloader.browser.SearchBoxModel
import vpn.video.downloader.browser.TabsManager
import vpn.video.downloader.browser.fragment.BookmarksFragment
import vpn.video.downloader.browser.fragment.TabsFragment
import vpn.video.downloader.cleaner_utils.audio.AudioMenuFragment
import vpn.video.downloader.cleaner_utils.base_cleaners.BaseClearMenuFragment
import vpn.video.downloader.cleaner_utils.base_cleaners.BaseClearMenuView
import vpn.video.downloader.cleaner_utils.battery.BatteryMenuFragment
import vpn.video.downloader.cleaner_utils.boost.BoostPhoneMenuFragment
import vpn.video.downloader.cleaner_utils.clear.ClearMenuFragment
import vpn.video.downloader.cleaner_utils.clear.ClearMenuView
import vpn.video.downloader.cleaner_utils.downloads.DownloadsMenuFragment
import vpn.video.downloader.cleaner_utils.history.HistoryMenuFragment
import vpn.video.downloader.cleaner_utils.history.HistoryMenuView
import vpn.video.downloader.cleaner_utils.inapp_player.InappPlayerFragment
import vpn.video.downloader.cleaner_utils.inapp_player.InappPlayerView
import vpn.video.downloader.cleaner_utils.junk.JunksMenuFragment
import vpn.video.downloader.cleaner_utils.lock.LockMenuFragment
import vpn.video.downloader.cleaner_utils.lock.LockMenuView
import vpn.video.downloader.cleaner_utils.photo.PhotosMenuFragment
import vpn.video.downloader.cleaner_utils.popular_videos.PopularVideosMenuFragment
import vpn.video.downloader.cleaner_utils.popular_videos.PopularVideosMenuView
import vpn.video.downloader.cleaner_utils.screenshots.ScreenshotsMenuFragment
import vpn.video.downloader.cleaner_utils.threats.ThreatsMenuFragment
import vpn.video.downloader.cleaner_utils.video.VideoGalleryFragment
import vpn.video.downloader.database.Bookmark
import vpn.video.downloader.database.HistoryEntry
import vpn.video.downloader.database.bookmark.BookmarkRepository
import vpn.video.downloader.database.favourites.FavouritesRepository
import vpn.video.downloader.database.history.HistoryRepository
import vpn.video.downloader.database.sites.BaseSitesRepository
import vpn.video.downloader.databinding.ActivityMainBinding
import vpn.video.downloader.databinding.DialogBlockDetectedBinding
import vpn.video.downloader.di.DatabaseScheduler
import vpn.video.downloader.di.MainScheduler
import vpn.video.downloader.di.NetworkScheduler
import vpn.video.downloader.di.injector
import vpn.video.downloader.dialog.LightningDialogBuilder
import vpn.video.downloader.favicon.FaviconModel
import vpn.video.downloader.files.FilesMenuFragment
import vpn.video.downloader.files.FilesMenuView
import vpn.video.downloader.html.bookmark.BookmarkPageFactory
import vpn.video.downloader.html.history.HistoryPageFactory
import vpn.video.downloader.html.homepage.HomePageFactory
import vpn.video.downloader.media_detector.DownloadableVideo
import vpn.video.downloader.media_detector.MediaDetector
import vpn.video.downloader.media_detector.UpdateMediaListCallback
import vpn.video.downloader.myvideo.data.VideoData
import vpn.video.downloader.network.NetworkConnectivityModel
import vpn.video.downloader.premium.PremiumFragment
import vpn.video.downloader.premium.PremiumModel
import vpn.video.downloader.premium.PremiumView
import vpn.video.downloader.proxy.ProxyFetcher
import vpn.video.downloader.proxy.ProxyModel
import vpn.video.downloader.proxy.ProxyViewData
import vpn.video.downloader.proxy_menu.ProxyMenuFragment
import vpn.video.downloader.proxy_menu.ProxyMenuView
import vpn.video.downloader.search.SearchEngineProvider
import vpn.video.downloader.search.SuggestionsAdapter
import vpn.video.downloader.settings.activity.SettingsActivity
import vpn.video.downloader.ssl.SSLState
import vpn.video.downloader.startpage.BaseStartPageFragment
import vpn.video.downloader.startpage.BrowserProtectionModel
import vpn.video.downloader.startpage.IStartPageVariantView
import vpn.video.downloader.startpage.StartPageType
import vpn.video.downloader.startpage.StartPageVariant3Fragment
import vpn.video.downloader.startpage.StartPageVariant4Fragment
import vpn.video.downloader.startpage.defaulbrowser.DefaultBrowserSetUpFragment
import vpn.video.downloader.toast
import vpn.video.downloader.utils.AnalyticUtils
import vpn.video.downloader.utils.InfoService
import vpn.video.downloader.utils.RemoteConfigUtils
import vpn.video.downloader.utils.UrlUtils
import vpn.video.downloader.video.VideoActionManager
import vpn.video.downloader.video.VideoDownloadDialog
import vpn.video.downloader.video.VideoFormat
import vpn.video.downloader.video.VideoInfo
import vpn.video.downloader.video.menu.DataVideo
import vpn.video.downloader.video.menu.VideoManager
import vpn.video.downloader.video.menu.VideoMenuFragment
import vpn.video.downloader.video.menu.VideoMenuView
import vpn.video.downloader.view.DownloadPageInitializer
import vpn.video.downloader.view.HistoryPageInitializer
import vpn.video.downloader.view.HomePageInitializer
import vpn.video.downloader.view.LightningView
import vpn.video.downloader.view.NoOpInitializer
import vpn.video.downloader.view.SearchView
import vpn.video.downloader.view.UrlInitializer

/**
 * The browser window: tabs of web pages under a toolbar with the search box, the start page, the
 * bottom bar, the tabs and bookmarks drawers, the media detector panel, and the menus (cleaners,
 * files, videos, proxy, premium) shown over the page.
 */
abstract class BrowserActivity : ThemableBrowserActivity(), BrowserView, BrowserRouter {

    /**
     * Each dependency is a dagger Lazy, so it is built on its first get() rather than at
     * injection. Later get() calls return that same instance.
     */
    @Inject lateinit var bookmarkManager: Lazy<BookmarkRepository>
    @Inject lateinit var videoManager: Lazy<VideoManager>
    @Inject lateinit var videoActionManager: Lazy<VideoActionManager>
    @Inject lateinit var historyModel: Lazy<HistoryRepository>
    @Inject lateinit var favouritesModel: Lazy<FavouritesRepository>
    @Inject lateinit var bookmarksDialogBuilder: Lazy<LightningDialogBuilder>
    @Inject lateinit var searchBoxModel: Lazy<SearchBoxModel>
    @Inject lateinit var searchEngineProvider: Lazy<SearchEngineProvider>
    @Inject lateinit var networkConnectivityModel: Lazy<NetworkConnectivityModel>
    @Inject lateinit var faviconModel: Lazy<FaviconModel>
    @Inject lateinit var inputMethodManager: Lazy<InputMethodManager>
    @Inject lateinit var clipboardManager: Lazy<ClipboardManager>
    @Inject lateinit var notificationManager: Lazy<NotificationManager>
    /**
     * The database scheduler runs history, bookmark and favourites work. Results come back on the
     * main scheduler before they touch views.
     */
    @Inject @DatabaseScheduler lateinit var databaseScheduler: Lazy<Scheduler>
    @Inject lateinit var historyRepository: Lazy<HistoryRepository>
    @Inject lateinit var baseSitesRepository: Lazy<BaseSitesRepository>
    @Inject @NetworkScheduler lateinit var networkScheduler: Lazy<Scheduler>
    @Inject @MainScheduler lateinit var mainScheduler: Lazy<Scheduler>
    @Inject lateinit var tabsManager: Lazy<TabsManager>
    @Inject lateinit var homePageFactory: Lazy<HomePageFactory>
    @Inject lateinit var bookmarkPageFactory: Lazy<BookmarkPageFactory>
    @Inject lateinit var historyPageFactory: Lazy<HistoryPageFactory>
    @Inject lateinit var historyPageInitializer: Lazy<HistoryPageInitializer>
    @Inject lateinit var downloadPageInitializer: Lazy<DownloadPageInitializer>
    @Inject lateinit var homePageInitializer: Lazy<HomePageInitializer>
    @Inject lateinit var proxyFetcher: Lazy<ProxyFetcher>
    @Inject lateinit var mediaDetector: Lazy<MediaDetector>
    @Inject lateinit var proxyModel: Lazy<ProxyModel>
    @Inject lateinit var premiumModel: Lazy<PremiumModel>
    @Inject lateinit var browserProtectionModel: Lazy<BrowserProtectionModel>

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityMainBinding
        private set

    /**
     * Ads are off once the user subscribed; the flag is kept in the "adRemoved" preferences that
     * the menus read.
     */
    val pref: SharedPreferences by lazy { getSharedPreferences("adRemoved", Context.MODE_PRIVATE) }
    /**
     * Copied from pref in onCreate and onResume, and after the premium screen updates. The ad
     * loaders in this class return early while it is true.
     */
    var adRemoved = false
    /**
     * True while the start page shows. handleBackClick goes back in the current tab only while it
     * is false, and onTabsInitialized reads it before offering the default-browser screen.
     */
    var isShowStartPage = false
    /**
     * The onAdShow callbacks of the menus set it to false.
     */
    var canShowAd = true
    /**
     * Cleared on the first call to showRewardedIfNeed, so each activity instance loads at most one
     * rewarded ad.
     */
    var canShowRewarded = true
    /**
     * The ad-click callbacks of the menus set it to true.
     */
    var isItemMenuSelected = false
    var maxInterstitialAd: MaxInterstitialAd? = null
    var retryAttempt = 0

    /**
     * Read from the preferences on every access. initializeDrawers consults it once to place the
     * tabs fragment, while openTabs consults it on each call.
     */
    val shouldShowTabsInDrawer: Boolean
        get() = userPreferences.showTabsInDrawer

    val backgroundDrawable: Drawable = ColorDrawable(0xFFFFFFFF.toInt())

    private lateinit var searchView: SearchView
    private var suggestionsAdapter: SuggestionsAdapter? = null
    private val disposables = CompositeDisposable()
    private var tabsView: TabsFragment? = null
    private var bookmarksView: BookmarksFragment? = null
    private var startPageFragment: BaseStartPageFragment? = null
    /**
     * The fragments shown in fl_menu, from bottom to top. Only the last one is visible and
     * resumed; those below it are hidden and capped at STARTED.
     */
    private val menuStack = mutableListOf<Fragment>()
    /**
     * The view currently inside content_frame, so setTabView can skip re-adding it.
     */
    private var currentTabView: View? = null
    /**
     * Non-null while a page's fullscreen view is shown; a back press then leaves fullscreen first.
     */
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null
    /**
     * The page's pending file chooser callback. Each one receives exactly one onReceiveValue,
     * either from the launcher result or from the next showFileChooser call.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var billingClient: BillingClient? = null
    /**
     * The cleaner menu that receives results from cleanerResultLauncher. It is set when a cleaner
     * is shown and cleared when that menu is popped.
     */
    private var activeCleaner: BaseClearMenuView? = null
    /**
     * A click on a found video opens the download sheet for that video.
     */
    private val mediaDetectorAdapter = MediaDetectorAdapter { showDownloadSheet(it) }

    /**
     * Registered when the activity is constructed, because registerForActivityResult may only be
     * called before the activity is started. For a cancelled pick, parseResult gives null, which
     * the page receives as no files.
     */
    private val fileChooserLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            filePathCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data))
            // Cleared so that a later showFileChooser does not deliver a second value to the same
            // callback.
            filePathCallback = null
        }

    /**
     * Passes the result of whatever activity the cleaner launched back to that cleaner. If the
     * cleaner was popped meanwhile, activeCleaner is null and the result is dropped.
     */
    private val cleanerResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            activeCleaner?.onActivityResult(result)
        }

    /**
     * Subscribed on the database scheduler at every resume, with errors ignored.
     */
    abstract fun updateCookiePreference(): Completable

    abstract fun isIncognito(): Boolean

    /**
     * Called when a page has finished loading in a tab.
     */
    abstract fun updateHistory(title: String?, url: String)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before anything else, because every following step reads injected fields.
        injector.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The listener measures the toolbar after layout; onConfigurationChanged adds another one
        // for each configuration change.
        toolbar.viewTreeObserver.addOnGlobalLayoutListener(
            ToolbarHeightLayoutListener(toolbar, resources.configuration, this)
        )

        // Read before the screens are built, so the ad code reached from them sees the stored
        // flag.
        adRemoved = pref.getBoolean("adRemoved", false)
        initializeSearch()
        initializeBottomBar()
        initializeDrawers()
        initializeSheets()
        initializeMediaDetector()

        // Registered before initializeTabs, so the badge follows each tab that restoring adds.
        // currentTab stays null until the restore finishes.
        tabsManager.get().addTabNumberChangedListener { updateTabNumber(it) }
        // The restore completes asynchronously, and onTabsInitialized runs on the main scheduler
        // afterwards. A restore error is only printed, and nothing is shown in that case.
        disposables.add(
            tabsManager.get().initializeTabs(this, intent, isIncognito(), userPreferences.restoreLostTabsEnabled)
                .subscribe({ onTabsInitialized() }, { it.printStackTrace() })
        )
        updateHistoryCount()
        initializeProxy()
        initializeBilling()
    }

    /**
     * A null current tab, or one with an empty url, shows the start page; any other tab is shown
     * in the tab container.
     */
    private fun onTabsInitialized() {
        tabsView?.tabsInitialized()
        val tab = tabsManager.get().currentTab
        if (tab == null || tab.url.isEmpty()) {
            showStartTab()
        } else {
            showTab(tab)
        }
        // The remote start-page flag offers the default-browser sheet over the start page while
        // web links open elsewhere.
        if (isShowStartPage && !isIncognito() && BrowserApp.get()?.mStartPageDefaultBrowserEnabled == true &&
            packageManager.resolveActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://")), PackageManager.MATCH_DEFAULT_ONLY)
                ?.activityInfo?.packageName != packageName
        ) {
            // The condition compares the package that resolves a plain http VIEW intent with this
            // app's package. A null resolution also differs from it, so the screen is offered in
            // that case too.
            goDefaultBrowserScreen()
        }
        handlePushFlags()
        // VIEW and WEB_SEARCH intents were already opened by initializeTabs, so only the app's own
        // actions are handled here; this avoids a second tab for the same url.
        intent?.let { if (it.action != Intent.ACTION_VIEW && it.action != Intent.ACTION_WEB_SEARCH) handleNewIntent(it) }
    }

    /**
     * Acts on what a push notification asked the splash screen to keep.
     */
    private fun handlePushFlags() {
        if (pref.getBoolean("needSpecificUrl", false)) {
            // A blank or missing url opens nothing, yet the flag below is still cleared, so the
            // request is dropped.
            pref.getString("specificUrl", null)?.takeIf { it.isNotBlank() }?.let { goUrlInNewTab(it) }
            pref.edit().putBoolean("needSpecificUrl", false).apply()
        }
        if (pref.getBoolean("need_clear_history", false)) {
            // Each flag is cleared before its menu opens, so the action runs only once per push.
            pref.edit().putBoolean("need_clear_history", false).apply()
            showClearMenu()
        }
        if (pref.getBoolean("need_video_folder", false)) {
            pref.edit().putBoolean("need_video_folder", false).apply()
            showVideoMenu()
        }
        if (pref.getBoolean("need_junk_clean", false)) {
            pref.edit().putBoolean("need_junk_clean", false).apply()
            showJunksMenu()
        }
    }

    private fun initializeSearch() {
        searchView = findViewById(R.id.search)
        // The IME search and go actions, and an Enter key event from a hardware keyboard, all run
        // the search. Any other action returns false and is left to the view.
        searchView.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_GO ||
                event?.keyCode == KeyEvent.KEYCODE_ENTER
            ) {
                searchTheWeb(searchView.text.toString())
                true
            } else false
        }
        suggestionsAdapter = SuggestionsAdapter(this, false, isIncognito())
        searchView.setAdapter(suggestionsAdapter)
        searchView.setOnItemClickListener { _, _, position, _ ->
            val item = suggestionsAdapter?.getItem(position) ?: return@setOnItemClickListener
            // A search suggestion submits its title as a query; other kinds of suggestion open
            // their url.
            searchTheWeb(if (item.type == SuggestionsAdapter.Type.SEARCH) item.title else item.url)
        }
    }

    private fun initializeBottomBar() {
        binding.llBbHome.setOnClickListener { showStartTab() }
        binding.llBbTabs.setOnClickListener { openTabs() }
        binding.llBbMenu.setOnClickListener { toggleSettingsSheet() }
        binding.llBbClearHistory.setOnClickListener { showHistoryMenu() }
        // The start page is shown first, since startPageSearch posts to the start page fragment
        // that showStartTab creates.
        findViewById<View>(R.id.menu_search).setOnClickListener { hideSettingsSheet(); showStartTab(); startPageSearch() }
        findViewById<View>(R.id.menu_forward).setOnClickListener { hideSettingsSheet(); tabsManager.get().currentTab?.goForward() }
        findViewById<View>(R.id.menu_share).setOnClickListener { hideSettingsSheet(); shareCurrentPage() }
        findViewById<View>(R.id.menu_desktop).setOnClickListener { hideSettingsSheet(); toggleDesktopSite() }
        // The downloads and history pages open in a fresh tab, so the page in the current tab is
        // kept.
        findViewById<View>(R.id.menu_download).setOnClickListener { hideSettingsSheet(); openPageInNewTab { it.loadDownloadsPage() } }
        findViewById<View>(R.id.menu_history).setOnClickListener { hideSettingsSheet(); openPageInNewTab { it.loadHistoryPage() } }
        findViewById<View>(R.id.menu_files).setOnClickListener { hideSettingsSheet(); showFilesMenu() }
        findViewById<View>(R.id.menu_incognito).setOnClickListener {
            hideSettingsSheet()
            startActivity(IncognitoActivity.createIntent(this))
            overridePendingTransition(R.anim.slide_up_in, R.anim.fade_out_scale)
        }
        findViewById<View>(R.id.menu_settings).setOnClickListener {
            hideSettingsSheet()
            startActivity(Intent(this, SettingsActivity::class.java))
        }
        findViewById<ImageView>(R.id.ivCurrentProxyToolbar).setOnClickListener { showProxyMenu() }
        findViewById<View>(R.id.animToolbarPremium).setOnClickListener { showPremium() }
    }

    private fun initializeDrawers() {
        val tabs = TabsFragment()
        val bookmarks = BookmarksFragment()
        tabsView = tabs
        bookmarksView = bookmarks
        // When tabs are not in the drawer, the tabs fragment lives in the bottom sheet, and the
        // left drawer is locked closed so it cannot be swiped open.
        val tabsContainer = if (shouldShowTabsInDrawer) R.id.left_drawer else R.id.fl_tabs_bottom_sheet
        // commitNow makes tabsView and bookmarksView attached before onCreate goes on to restore
        // tabs, which calls them.
        supportFragmentManager.beginTransaction()
            .replace(tabsContainer, tabs, TAG_TABS_FRAGMENT)
            .replace(R.id.right_drawer, bookmarks, TAG_BOOKMARK_FRAGMENT)
            .commitNow()
        if (!shouldShowTabsInDrawer) {
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, GravityCompat.START)
        }
    }

    private fun initializeSheets() {
        listOf(R.id.bottom_sheet_settings, R.id.bottom_sheet_tabs, R.id.bottomSheetDownload).forEach {
            // All three sheets start hidden; onBackPressed and toggleSettingsSheet rely on those
            // states.
            BottomSheetBehavior.from(findViewById<View>(it)).state = BottomSheetBehavior.STATE_HIDDEN
        }
        findViewById<View>(R.id.ivClose).setOnClickListener { hideSheet(R.id.bottomSheetDownload) }
    }

    private fun initializeMediaDetector() {
        val drawer = binding.clMediaDetectorDrawer
        drawer.rvMediaDetector.layoutManager = LinearLayoutManager(this)
        drawer.rvMediaDetector.adapter = mediaDetectorAdapter
        drawer.ivMediaDetectorBack.setOnClickListener { binding.clMediaDetectorDrawer.root.visibility = View.GONE }
        // A full list update replaces the adapter's items, and a single find appends one; both
        // refresh the badges. onDestroy removes the callbacks.
        mediaDetector.get().addCallback(object : UpdateMediaListCallback {
            override fun onListUpdated(downloadableVideoList: List<DownloadableVideo>) {
                mediaDetectorAdapter.clearList()
                downloadableVideoList.forEach { mediaDetectorAdapter.addVideoItem(it) }
                updateMediaCount()
            }

            override fun onNewVideoFound(downloadableVideo: DownloadableVideo) {
                mediaDetectorAdapter.addVideoItem(downloadableVideo)
                updateMediaCount()
            }
        })
    }

    private fun updateMediaCount() {
        val count = mediaDetectorAdapter.itemCount
        binding.clMediaDetectorDrawer.tvMediaDetectorCountDetected.text = count.toString()
        // The panel counter and the toolbar label show the same count. The label is hidden at 0.
        binding.tvAdsCount.text = count.toString()
        binding.rlAdsLabel.visibility = if (count > 0) View.VISIBLE else View.GONE
        // The listener is set again on every update; a click shows the panel, which its back arrow
        // hides again.
        binding.rlAdsLabel.setOnClickListener { binding.clMediaDetectorDrawer.root.visibility = View.VISIBLE }
    }

    /**
     * The download sheet for a video the media detector found: its name (renamed through a
     * dialog), then the download through the VideoManager.
     */
    private fun showDownloadSheet(video: DownloadableVideo) {
        // HLS videos get the HLS protocol. Other videos use their url's scheme, or "https" when
        // the url has none.
        val protocol = if (video.format == DownloadableVideo.Format.HLS) VideoManager.PROTOCOL_HLS else Uri.parse(video.downloadUrl).scheme ?: "https"
        val format = VideoFormat(video.format.name, video.downloadUrl, protocol, thumbnail = video.thumbnailUrl)
        val videoInfo = VideoInfo(video.name, video.name, video.originalUrl, video.thumbnailUrl, listOf(format))
        // There is one download sheet, and its listeners are replaced on every opening, so the
        // buttons act on the video shown most recently.
        findViewById<TextView>(R.id.tv_download_name).text = video.name
        findViewById<View>(R.id.tvRename).setOnClickListener {
            // The rename field starts with the current title. VideoNameListener receives the field
            // and the VideoInfo when OK is pressed.
            val editText = android.widget.EditText(this).apply { setText(videoInfo.title) }
            AlertDialog.Builder(this)
                .setTitle("Rename")
                .setView(editText)
                .setPositiveButton("OK", VideoNameListener(editText, this, videoInfo))
                .setNegativeButton("Cancel", null)
                .show()
        }
        findViewById<View>(R.id.tvDownloadButton).setOnClickListener {
            hideSheet(R.id.bottomSheetDownload)
            // The name is copied from the title when Download is clicked, not when the sheet
            // opens.
            videoInfo.name = videoInfo.title
            // The format dialog lists the http(s) files; a stream has no other form to choose.
            if (format.protocol == VideoManager.PROTOCOL_HLS) {
                videoManager.get().startDownload(videoInfo, format, DownloadStartCallback(this))
            } else {
                // Every other protocol goes through the format dialog, whose choice reaches
                // videoDownloadListener.onSelectVideo.
                VideoDownloadDialog(this, videoDownloadListener).apply { updateVideoInfo(videoInfo) }.showDialog()
            }
        }
        // The ad is requested before the sheet expands, and it fills its slot whenever it arrives.
        loadDownloadSheetAd()
        BottomSheetBehavior.from(findViewById<View>(R.id.bottomSheetDownload)).state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * The download sheet's native ad; its slot shows only once an ad has arrived.
     */
    private fun loadDownloadSheetAd() {
        val sheet = findViewById<View>(R.id.bottomSheetDownload)
        val adView = sheet.findViewById<NativeAdView>(R.id.native_download_video)
        // Hidden on every opening, so a previous video's ad does not stay. It shows again only if
        // this request delivers an ad, and never while ads are removed.
        adView.visibility = View.GONE
        if (adRemoved) return
        val adUnitId = getString(R.string.ad_native_video)
        AdLoader.Builder(this, adUnitId)
            .forNativeAd { nativeAd ->
                AnalyticUtils.logPaidAdImpressionNative(this, nativeAd, adUnitId)
                sheet.findViewById<TextView>(R.id.nativeTitle).text = nativeAd.headline
                adView.mediaView = sheet.findViewById(R.id.nativeBanner)
                adView.callToActionView = sheet.findViewById<TextView>(R.id.nativeActionButton).apply { text = nativeAd.callToAction }
                // The media view and call-to-action view are assigned before setNativeAd, so the
                // ad view registers them.
                adView.setNativeAd(nativeAd)
                adView.visibility = View.VISIBLE
            }
            .withAdListener(DownloadVideoAdListener(this, adUnitId))
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    private val videoDownloadListener = object : VideoDownloadDialog.OnClickListener {
        // A format picked in the dialog starts the download through the VideoManager, with the
        // same start callback as the HLS path.
        override fun onSelectVideo(videoInfo: VideoInfo, videoFormat: VideoFormat) =
            videoManager.get().startDownload(videoInfo, videoFormat, DownloadStartCallback(this@BrowserActivity))

        override fun onCancelClick() = Unit
        // The dialog's folder button opens the video menu.
        override fun onFolderClick() = showVideoMenu()
    }

    private fun initializeProxy() {
        // The proxy icon is dimmed while no proxy host is stored.
        findViewById<ImageView>(R.id.ivCurrentProxyToolbar).alpha = if (userPreferences.proxyHost.isEmpty()) 0.4f else 1f
        // Nothing is fetched when no host is stored or the model already holds a proxy. Otherwise
        // the list is fetched off the main thread to find the entry for the stored host.
        if (userPreferences.proxyHost.isEmpty() || proxyModel.get().getCurrentProxy() != null) return
        disposables.add(
            proxyFetcher.get().proxyList
                .subscribeOn(networkScheduler.get())
                .observeOn(mainScheduler.get())
                .subscribe({ list ->
                    list.find { it.ip == userPreferences.proxyHost }?.let { proxyModel.get().setCurrentProxy(it) }
                }, EmptyThrowableCallback)
        )
    }

    private fun initializeBilling() {
        // Incognito windows create no billing client, so onDestroy has nothing to end.
        if (isIncognito()) return
        try {
            val client = BillingClient.newBuilder(this)
                .setListener(PurchasesUpdatedListener { _, _ -> })
                .enablePendingPurchases()
                .build()
            billingClient = client
            client.startConnection(SubscriptionStateListener(client, this))
        } catch (e: Exception) {
            // A failed setup is printed, and the activity goes on with billingClient left null.
            e.printStackTrace()
        }
    }

    // ---- intents

    /**
     * VIEW urls open in a new tab; the app's own actions open their screens.
     */
    fun handleNewIntent(intent: Intent) {
        // An unknown action, or a VIEW intent without a url, does nothing.
        when (intent.action) {
            Intent.ACTION_VIEW, Intent.ACTION_WEB_SEARCH -> tabsManager.get().urlFromIntent(intent)?.let { goUrlInNewTab(it) }
            ACTION_JUNK_CLEAN, ACTION_CLEAN_JUNK -> showJunksMenu()
            ACTION_CLEAN_BATTERY -> showBatterySaverMenu()
            ACTION_CLEAN_THREATS -> showThreatsMenu()
            ACTION_CLEAN_BOOSTER -> showBoostPhoneMenu()
            ACTION_CLEAR_HISTORY -> {
                // Both history actions clear the "need_history" flag before their menu opens.
                pref.edit().putBoolean("need_history", false).apply()
                showClearMenu()
            }
            ACTION_HISTORY -> {
                pref.edit().putBoolean("need_history", false).apply()
                showHistoryMenu()
            }
            ACTION_SERVICE_SEARCH -> {
                showStartTab()
                startPageSearch()
            }
            ACTION_SERVICE_PROXY -> showProxyMenu()
            ACTION_SERVICE_VIDEO, ACTION_VIDEO_FOLDER -> showVideoMenu()
            ACTION_SERVICE_CLEAR -> showClearMenu()
            ACTION_SERVICE_SETTINGS -> startActivity(Intent(this, SettingsActivity::class.java))
            "info.guardianproject.panic.action.TRIGGER" -> panicClean()
        }
    }

    // ---- tabs

    private fun showTab(tab: LightningView) {
        // The start page is hidden first so the tab container is visible. A tab without a web view
        // leaves the container as it was.
        hideStartTab()
        tab.webView?.let { setTabView(it) }
        // Progress below 100 counts as loading, so the search box shows the url rather than the
        // page title.
        updateUrl(tab.url, tab.progress < 100)
        updateProgress(tab.progress)
        setBackButtonEnabled(tab.canGoBack())
        setForwardButtonEnabled(tab.canGoForward())
        tabsView?.tabChanged(tabsManager.get().indexOfCurrentTab())
    }

    fun tabClicked(position: Int) {
        // An out-of-range position does nothing.
        val tab = tabsManager.get().switchToTab(position) ?: return
        closeDrawers(null)
        hideSheet(R.id.bottom_sheet_tabs)
        // A tab with an empty url shows the start page instead of its blank web view.
        if (tab.url.isEmpty()) showStartTab() else showTab(tab)
        tabsView?.tabChanged(position)
    }

    fun tabCloseClicked(position: Int) {
        val manager = tabsManager.get()
        // deleteTab reports whether the closed tab was current; only in that case is another tab
        // shown.
        val wasCurrent = manager.deleteTab(position)
        tabsView?.tabRemoved(position)
        // Closing the last tab leaves a fresh blank tab at position 0, so the window always keeps
        // one tab.
        if (manager.size() == 0) {
            removeTabView()
            manager.newTab(this, NoOpInitializer(), isIncognito())
            manager.switchToTab(0)
            showStartTab()
        } else if (wasCurrent) {
            // Shows the tab that moved into the closed position, or the new last tab. Example:
            // with four tabs, closing current position 3 shows min(3, 2) = 2; closing current
            // position 1 shows min(1, 2) = 1, the tab that was at 2.
            tabClicked(minOf(position, manager.size() - 1))
        }
        tabsView?.tabsInitialized()
    }

    fun newTabButtonClicked() {
        closeDrawers(null)
        hideSheet(R.id.bottom_sheet_tabs)
        showNewTab()
    }

    fun closeAllTabsClicked() {
        tabsView?.showClearAllProgress()
        val manager = tabsManager.get()
        // shutdown destroys every tab. The container is emptied before a blank tab is made current
        // at position 0.
        manager.shutdown()
        removeTabView()
        manager.newTab(this, NoOpInitializer(), isIncognito())
        manager.switchToTab(0)
        tabsView?.hideClearAllProgress()
        tabsView?.tabsInitialized()
        closeDrawers(null)
        showStartTab()
    }

    private fun openTabs() {
        if (shouldShowTabsInDrawer) {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        } else {
            BottomSheetBehavior.from(findViewById<View>(R.id.bottom_sheet_tabs)).state = BottomSheetBehavior.STATE_EXPANDED
        }
        tabsView?.tabsInitialized()
    }

    /**
     * The loader runs after switchToTab, so the new tab is already current when its page loads.
     */
    private fun openPageInNewTab(load: (LightningView) -> Unit) {
        val manager = tabsManager.get()
        val tab = manager.newTab(this, NoOpInitializer(), isIncognito())
        manager.switchToTab(tab)
        load(tab)
        showTab(tab)
        tabsView?.tabAdded()
    }

    /**
     * Opens the typed text: an address as it is, words through the search engine.
     */
    fun searchTheWeb(query: String) {
        // Text that is blank after trimming is ignored.
        val text = query.trim()
        if (text.isEmpty()) return
        val searchUrl = searchEngineProvider.get().provideSearchEngine().queryUrl + UrlUtils.QUERY_PLACE_HOLDER
        val url = UrlUtils.smartUrlFilter(text, true, searchUrl)
        searchView.clearFocus()
        // Focus is cleared before loading because updateUrl leaves the search box alone while it
        // has focus; without this, the box would keep the typed text.
        inputMethodManager.get().hideSoftInputFromWindow(searchView.windowToken, 0)
        loadInCurrentTab(url)
    }

    private fun loadInCurrentTab(url: String) {
        val manager = tabsManager.get()
        // With no current tab, as after a delete or before the restore finishes, a new blank tab
        // is made current first.
        val tab = manager.currentTab ?: manager.newTab(this, NoOpInitializer(), isIncognito()).also { manager.switchToTab(it) }
        tab.loadUrl(url)
        showTab(tab)
    }

    // ---- BrowserRouter

    override fun goUrl(url: String) = loadInCurrentTab(url)

    /**
     * A video opens as its url in the current tab.
     */
    override fun goVideoScreen(videoData: VideoData) = goUrl(videoData.url)

    override fun goUrlInNewTab(url: String) {
        val manager = tabsManager.get()
        val tab = manager.newTab(this, UrlInitializer(url), isIncognito())
        manager.switchToTab(tab)
        showTab(tab)
        tabsView?.tabAdded()
    }

    override fun goUrlInFullscreenMode(url: String) {
        // The bars stay hidden until showStartTab brings back the bottom bar or hideStartTab
        // brings back the toolbar.
        goUrlInNewTab(url)
        binding.llBottomBar.visibility = View.GONE
        findViewById<View>(R.id.toolbar_layout).visibility = View.GONE
    }

    override fun goSearch(searchString: String) = searchTheWeb(searchString)

    override fun goPremiumScreen() = showPremium()

    override fun goDefaultBrowserScreen() {
        // Pushed as a menu, so a back press removes it.
        showMenu(DefaultBrowserSetUpFragment())
    }

    override fun goVpnScreen() = showProxyMenu()

    override fun goPopularVideosScreen() = showPopularVideosMenu()

    override fun goBack() {
        handleBackClick()
    }

    // ---- BrowserView

    override fun setSearchText(site: String) {
        searchView.setText(site)
    }

    override fun closeBrowser() {
        // Exit cleanup runs while the tabs still exist, since it clears the current tab's cache;
        // shutdown destroys them afterwards.
        removeTabView()
        performExitCleanUp()
        tabsManager.get().shutdown()
        finish()
    }

    override fun setTabView(view: View) {
        // The same view is already attached, so nothing is done.
        if (currentTabView == view) return
        removeTabView()
        (view.parent as? ViewGroup)?.removeView(view)
        // A view can have only one parent, so it is detached from any other parent first; adding
        // it while it still had one would throw.
        findViewById<FrameLayout>(R.id.content_frame).addView(
            view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        )
        currentTabView = view
        view.requestFocus()
    }

    override fun removeTabView() {
        findViewById<FrameLayout>(R.id.content_frame).removeAllViews()
        currentTabView = null
    }

    override fun updateTabNumber(number: Int) {
        binding.tvBbTabsNum.text = number.toString()
    }

    override fun notifyTabViewAdded() {
        tabsView?.tabAdded()
    }

    override fun notifyTabViewRemoved(position: Int) {
        tabsView?.tabRemoved(position)
    }

    override fun notifyTabViewChanged(position: Int) {
        tabsView?.tabChanged(position)
    }

    override fun notifyTabViewInitialized() {
        tabsView?.tabsInitialized()
    }

    override fun updateUrl(url: String?, isLoading: Boolean) {
        // Skipped while the user is typing, so their text is not overwritten. A null url changes
        // nothing.
        if (url == null || searchView.hasFocus()) return
        val title = tabsManager.get().currentTab?.title
        // The title is always the current tab's, whichever tab reported the url.
        searchView.setText(searchBoxModel.get().getDisplayContent(url, title, isLoading))
        bookmarksView?.handleUpdatedUrl(url)
    }

    override fun updateProgress(progress: Int) {
        // Looked up on every call; a layout without the bar makes this a no-op.
        binding.root.findViewById<com.anthonycr.progress.AnimatedProgressBar>(R.id.progress_view)?.progress = progress
    }

    override fun setBackButtonEnabled(enabled: Boolean) = setControlsEnabled(enabled, R.id.action_back)

    /**
     * The forward state also dims the forward item in the settings sheet.
     */
    override fun setForwardButtonEnabled(enabled: Boolean) = setControlsEnabled(enabled, R.id.action_forward, R.id.menu_forward)

    /**
     * A back or forward control with nothing to go to is dimmed and takes no touch.
     */
    private fun setControlsEnabled(enabled: Boolean, vararg ids: Int) = ids.forEach {
        findViewById<View>(it)?.apply {
            isEnabled = enabled
            alpha = if (enabled) 1f else 0.4f
        }
    }

    override fun updateSslState(sslState: SSLState) {
        val icon = when (sslState) {
            SSLState.Valid -> R.drawable.ic_ssl_lock
            is SSLState.Invalid -> R.drawable.ic_ssl_warning
            // 0 means no drawable, so a page without SSL shows no icon.
            SSLState.None -> 0
        }
        searchView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
    }

    override fun showSnackbar(resource: Int) {
        toast(getString(resource))
    }

    /**
     * Goes back one step: the menu on top, an open drawer or sheet, the page's history, then from
     * a page to the start page. Returns false when there is no step left.
     */
    override fun handleBackClick(): Boolean {
        // Example: with one menu open over a page that has history, the first back press pops the
        // menu and the second goes back a page.
        if (menuStack.isNotEmpty()) {
            popMenu()
            return true
        }
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START) || binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            closeDrawers(null)
            return true
        }
        if (binding.clMediaDetectorDrawer.root.visibility == View.VISIBLE) {
            binding.clMediaDetectorDrawer.root.visibility = View.GONE
            return true
        }
        val tab = tabsManager.get().currentTab
        if (!isShowStartPage && tab != null) {
            // With no history the tab stays open, but the start page is shown over it.
            if (tab.canGoBack()) tab.goBack() else showStartTab()
            return true
        }
        // Returns false only on the start page, or with no tab, when nothing else is open;
        // onBackPressed then offers to exit.
        return false
    }

    override fun onBackPressed() {
        if (customView != null) {
            // Fullscreen video is left before anything else.
            onHideCustomView()
            return
        }
        listOf(R.id.bottom_sheet_settings, R.id.bottom_sheet_tabs, R.id.bottomSheetDownload).forEach {
            val sheet = findViewById<View>(it)
            val behavior = BottomSheetBehavior.from(sheet)
            // a sheet of no height (the tabs sheet while the tabs are in the drawer) shows nothing to close
            if (behavior.state != BottomSheetBehavior.STATE_HIDDEN && sheet.height > 0) {
                behavior.state = BottomSheetBehavior.STATE_HIDDEN
                // Only the first open sheet in list order closes on each press.
                return
            }
        }
        if (!handleBackClick()) {
            showExitDialog()
        }
    }

    override fun showMainScreen() {
        // Each pop restores the bottom bar and refreshes the history count once the stack is
        // empty; the start page then shows.
        clearMenus()
        showStartTab()
    }

    override fun showNewTab() {
        val manager = tabsManager.get()
        val tab = manager.newTab(this, NoOpInitializer(), isIncognito())
        manager.switchToTab(tab)
        tabsView?.tabAdded()
        // The new tab is blank, so the start page is shown for it.
        showStartTab()
    }

    override fun showLastTab() {
        val manager = tabsManager.get()
        if (manager.size() == 0) return
        // Goes through tabClicked so the drawers and the tabs sheet close as well.
        tabClicked(manager.size() - 1)
    }

    override fun showStartTab() {
        isShowStartPage = true
        binding.flStartPage.visibility = View.VISIBLE
        findViewById<View>(R.id.content_frame).visibility = View.GONE
        // The start page hides the toolbar, while the bottom bar stays visible.
        findViewById<View>(R.id.toolbar_layout).visibility = View.GONE
        binding.llBottomBar.visibility = View.VISIBLE
        setBackButtonEnabled(false)
        setForwardButtonEnabled(false)
        // hideStartTab removes the fragment and clears this field, so each showing builds a new
        // fragment and chooses the variant again.
        if (startPageFragment == null) {
            // VARIANT_4 selects the fourth layout. Any other value, or no app instance, selects
            // the third.
            val fragment = when (BrowserApp.get()?.startPageVariant) {
                StartPageType.VARIANT_4 -> StartPageVariant4Fragment.createFragment()
                else -> StartPageVariant3Fragment.createFragment()
            }
            fragment.setRouterCallback(this)
            startPageFragment = fragment
            // commitAllowingStateLoss still adds the fragment after state is saved, but that
            // fragment is then not restored with the saved state.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_start_page, fragment, TAG_START_PAGE)
                .commitAllowingStateLoss()
        }
    }

    override fun hideStartTab() {
        isShowStartPage = false
        binding.flStartPage.visibility = View.GONE
        findViewById<View>(R.id.content_frame).visibility = View.VISIBLE
        findViewById<View>(R.id.toolbar_layout).visibility = View.VISIBLE
        // The start page takes back presses while it is attached, so it leaves with the view.
        startPageFragment?.let {
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        }
        startPageFragment = null
    }

    /**
     * Opens the start page's search overlay.
     */
    private fun startPageSearch() {
        // Posted, so it runs after the start page transaction already queued on the main thread. A
        // start page that is not an IStartPageVariantView ignores the call.
        Handler(Looper.getMainLooper()).post {
            (startPageFragment as? IStartPageVariantView)?.showSearchView()
        }
    }

    override fun isEnabledProtectedMode(): Boolean = browserProtectionModel.get().isEnabledProtectedMode()

    override fun enableProtectedMode(url: String) {
        // Protected mode is enabled before the url loads, so that load already sees it.
        browserProtectionModel.get().enableProtectedMode()
        goUrl(url)
    }

    override fun showTipsProtectedMode() {
        toast("Protected mode hides the pages you visit from history")
    }

    override fun startInfoService() {
        InfoService.start(this)
    }

    override fun showCoolerMenu() = Unit

    fun handleBoosterStart() {
        // The bottom bar is hidden while a booster runs; handleBoosterEnd shows it again.
        binding.llBottomBar.visibility = View.GONE
    }

    fun handleBoosterEnd() {
        binding.llBottomBar.visibility = View.VISIBLE
    }

    // ---- menus: each shows over the page in fl_menu; back removes the top one

    private fun showMenu(fragment: Fragment) {
        // Drawers and the settings sheet close first, so the menu is not covered.
        closeDrawers(null)
        hideSettingsSheet()
        val transaction = supportFragmentManager.beginTransaction()
        // The previous top menu is hidden and capped at STARTED, so only the new top menu is
        // resumed.
        menuStack.lastOrNull()?.let { transaction.hide(it).setMaxLifecycle(it, Lifecycle.State.STARTED) }
        // commitAllowingStateLoss lets a menu open even after state is saved, as from an intent or
        // push flag.
        transaction.add(R.id.fl_menu, fragment).commitAllowingStateLoss()
        // menuStack changes at once, before the transaction runs, so back presses always see the
        // new top.
        menuStack.add(fragment)
        binding.flMenu.visibility = View.VISIBLE
        binding.llBottomBar.visibility = View.GONE
    }

    private fun popMenu() {
        // Popping an empty stack does nothing.
        val top = menuStack.removeLastOrNull() ?: return
        val transaction = supportFragmentManager.beginTransaction().remove(top)
        // The menu below becomes visible and resumed again.
        menuStack.lastOrNull()?.let { transaction.show(it).setMaxLifecycle(it, Lifecycle.State.RESUMED) }
        transaction.commitAllowingStateLoss()
        // Results launched by the popped cleaner no longer reach it.
        if (top == activeCleaner) activeCleaner = null
        if (menuStack.isEmpty()) {
            binding.flMenu.visibility = View.GONE
            binding.llBottomBar.visibility = View.VISIBLE
            // The history count is refreshed only when the last menu closes, since menus can clear
            // history.
            updateHistoryCount()
        }
    }

    private fun clearMenus() {
        // Pops one menu at a time, so the same rules apply as for back presses.
        while (menuStack.isNotEmpty()) popMenu()
    }

    /**
     * Shared by the cleaner menus. Moving from one cleaner to another replaces the top menu
     * instead of stacking, so back returns to whatever lay under the first cleaner.
     */
    private val cleanerCallback: BaseClearMenuView.IMenuCallback = object : BaseClearMenuView.IMenuCallback {
        override fun onJunksClick() {
            replaceTopMenu { showJunksMenu() }
        }

        override fun onBatteryClick() {
            replaceTopMenu { showBatterySaverMenu() }
        }

        override fun onBoosterClick() {
            replaceTopMenu { showBoostPhoneMenu() }
        }

        override fun onBrowsingDataClick() {
            replaceTopMenu { showClearMenu() }
        }

        override fun onThreatsClick() {
            replaceTopMenu { showThreatsMenu() }
        }

        override fun onBackClick() {
            handleBackClick()
        }

        // Cleaners launch through the shared launcher, and results come back through
        // activeCleaner.
        override fun launchActivityForResult(intent: Intent) = cleanerResultLauncher.launch(intent)
        override fun onBoosterStart() = handleBoosterStart()
        override fun onBoosterEnd() = handleBoosterEnd()
        override fun onAdClicked() {
            isItemMenuSelected = true
        }
    }

    private fun replaceTopMenu(show: () -> Unit) {
        // Popping first makes the new cleaner the top menu over the same base.
        popMenu()
        show()
    }

    private fun showCleaner(fragment: BaseClearMenuFragment) {
        // Set before showing; a cleaner shown later replaces it.
        activeCleaner = fragment
        showMenu(fragment)
    }

    override fun showBoostPhoneMenu() {
        showCleaner(BoostPhoneMenuFragment.createFragment(cleanerCallback))
    }

    override fun showJunksMenu() {
        showCleaner(JunksMenuFragment.createFragment(cleanerCallback))
    }

    override fun showBatterySaverMenu() {
        showCleaner(BatteryMenuFragment.createFragment(cleanerCallback))
    }

    override fun showThreatsMenu() {
        val fragment = ThreatsMenuFragment.createFragment(cleanerCallback)
        // The threats cleaner is told to search once it resumes.
        fragment.setSearchAfterResume(true)
        showCleaner(fragment)
    }

    override fun showClearMenu() {
        // Unlike the cleaner callback, every link here pushes a new menu over the clear menu, so
        // back returns to it.
        showMenu(ClearMenuFragment.createFragment(historyRepository.get(), object : ClearMenuView.IMenuCallback {
            override fun onBackClick() {
                handleBackClick()
            }

            override fun onBoosterClick() = showBoostPhoneMenu()
            override fun onBoosterStart() = handleBoosterStart()
            override fun onBoosterEnd() = handleBoosterEnd()
            override fun onThreatsClick() = showThreatsMenu()
            override fun onBrowsingDataClick() = showHistoryMenu()
            override fun onBatteryClick() = showBatterySaverMenu()
            override fun onHistoryClearedAll() = updateHistoryCount()
            override fun onHistoryItemClick(entry: HistoryEntry) {
                // A history entry closes every menu, then loads in the current tab.
                clearMenus()
                goUrl(entry.url)
            }

            override fun onJunksClick() = showJunksMenu()
            override fun onMediaVideoClick() = showVideoGallery()
            override fun onMediaDownloadsClick() = showDownloadsMenu()
            override fun onMediaPhotosClick() = showPhotosMenu()
            override fun onMediaScreenshotsClick() = showScreenshotsMenu()
            override fun onMediaAudioClick() = showAudioMenu()
            override fun onExploreClick() = showMainScreen()
            override fun onAdClick() {
                isItemMenuSelected = true
            }

            override fun onAdClosed() = Unit
            override fun onAdShow() {
                canShowAd = false
            }
        }))
    }

    override fun showHistoryMenu() {
        showMenu(HistoryMenuFragment.createFragment(object : HistoryMenuView.IMenuCallback {
            override fun onBackClick() {
                handleBackClick()
            }

            override fun onHistoryItemClick(entry: HistoryEntry) {
                clearMenus()
                goUrl(entry.url)
            }

            override fun onHistoryClearedAll() = updateHistoryCount()
        }))
    }

    private fun showVideoGallery() {
        var fragment: VideoGalleryFragment? = null
        fragment = VideoGalleryFragment.createFragment(VideoGalleryCallback(false, this, null))
        // needUpdate is called on each new gallery before it is shown; the photos, audio and
        // downloads menus below follow the same order.
        fragment.needUpdate()
        showMenu(fragment)
    }

    override fun showPhotosMenu(openFromFiles: Boolean) {
        // openFromFiles passes to the callback; the files menu passes true and the clear menu
        // passes none.
        val fragment = PhotosMenuFragment.createFragment(PhotosMenuCallback(openFromFiles, this, null))
        fragment.needUpdate()
        showMenu(fragment)
    }

    override fun showAudioMenu(openFromFiles: Boolean) {
        val fragment = AudioMenuFragment.createFragment(AudioMenuCallback(openFromFiles, this, null))
        fragment.needUpdate()
        showMenu(fragment)
    }

    override fun showScreenshotsMenu(openFromFiles: Boolean) {
        showMenu(ScreenshotsMenuFragment.createFragment(ScreenshotsMenuCallback(openFromFiles, this, null)))
    }

    override fun showDownloadsMenu() {
        val fragment = DownloadsMenuFragment.createFragment(object : vpn.video.downloader.cleaner_utils.downloads.DownloadsMenuView.IMenuCallback {
            override fun onAdShow() {
                canShowAd = false
            }

            override fun onAdClick() {
                isItemMenuSelected = true
            }

            override fun onAdClosed() = Unit
            override fun onBoosterStart() = handleBoosterStart()
            override fun onBoosterEnd() = handleBoosterEnd()
            override fun onBackClick() {
                handleBackClick()
            }
        })
        fragment.needUpdate()
        showMenu(fragment)
    }

    override fun showPopularVideosMenu() {
        showMenu(PopularVideosMenuFragment.createFragment(object : PopularVideosMenuView.IMenuCallback {
            override fun onBackClick() {
                handleBackClick()
            }

            override fun onVideoItemClick(popularVideo: vpn.video.downloader.sitecategory.StartPageFetcher.PopularVideo) {
                // A popular video without a url closes the menus and loads nothing.
                clearMenus()
                popularVideo.url?.let { goUrl(it) }
            }
        }))
    }

    /**
     * One callback object, kept as a field, serves every video menu this activity opens.
     */
    private val videoMenuCallback: VideoMenuView.IMenuCallback = object : VideoMenuView.IMenuCallback {
        override fun onVideoClick() = Unit
        override fun onVideoDownloaded() = Unit
        override fun onHlsVideoClick(mediaItem: MediaItem) = showInappVideo(mediaItem)
        override fun onRegularVideoClick(dataVideo: DataVideo) = playRegularVideo(dataVideo)
        override fun onBackClick() {
            handleBackClick()
        }

        override fun onAdClick() {
            isItemMenuSelected = true
        }

        override fun onAdClosed() = Unit
        override fun onAdShow() {
            canShowAd = false
        }

        override fun onLockMenuClick() {
            // The lock menu is pushed over the video menu, so back returns to the video menu.
            showMenu(LockMenuFragment.createFragment(object : LockMenuView.IMenuCallback {
                override fun onBackClick() {
                    handleBackClick()
                }
            }))
        }

        override fun onExploreClick() = showMainScreen()
        override fun onVideoShareClick(dataVideo: DataVideo) = shareVideo(dataVideo)
    }

    override fun showVideoMenu() {
        showMenu(VideoMenuFragment.createFragment(videoMenuCallback))
    }

    override fun showFilesMenu() {
        showMenu(FilesMenuFragment.createFragment(object : FilesMenuView.IMenuCallback {
            override fun onBackClick() {
                handleBackClick()
            }

            override fun onManageVideoClick() = showVideoMenu()
            override fun onExploreClick() = showMainScreen()
            override fun onVideoDownloaded() = Unit
            override fun onHlsVideoClick(m3u8: MediaItem) = showInappVideo(m3u8)
            override fun onRegularVideoClick(dataVideo: DataVideo) = playRegularVideo(dataVideo)
            override fun onBatterySaverClick() = showBatterySaverMenu()
            override fun onBoostPhoneClick() = showBoostPhoneMenu()
            override fun onOptimizeClick() = showJunksMenu()
            override fun onVideoGalleryCleanClick() = showVideoGallery()
            override fun onPhotosClick() = showPhotosMenu(true)
            override fun onAudioClick() = showAudioMenu(true)
            override fun onJunksCleanClick() = showJunksMenu()
            override fun onHistoryCleanClick() = showHistoryMenu()
            override fun onScreenshotsCleanClick() = showScreenshotsMenu(true)
            override fun onAdShow() {
                canShowAd = false
            }

            override fun onAdClick() {
                isItemMenuSelected = true
            }

            override fun onAdClosed() = Unit
            override fun onVideoClick() = showVideoMenu()
        }))
    }

    override fun showInappVideo(mediaItem: MediaItem) {
        val fragment = InappPlayerFragment.createFragment(object : InappPlayerView.IMenuCallback {
            override fun onBackClick() {
                handleBackClick()
            }
        })
        // The player exists once the view does, so the fragment is shown before it gets the video.
        showMenu(fragment)
        // Runs the add at once, so the fragment's view and player exist before prepareVideo.
        supportFragmentManager.executePendingTransactions()
        fragment.prepareVideo(mediaItem)
        fragment.playVideo()
    }

    private fun playRegularVideo(dataVideo: DataVideo) {
        val fragment = InappPlayerFragment.createFragment(object : InappPlayerView.IMenuCallback {
            override fun onBackClick() {
                handleBackClick()
            }
        })
        // The player exists once the view does, so the fragment is shown before it gets the video.
        showMenu(fragment)
        // Same as in showInappVideo: the view must exist before the video is prepared.
        supportFragmentManager.executePendingTransactions()
        fragment.prepareRegularVideo(dataVideo)
        fragment.playVideo()
    }

    private fun shareVideo(dataVideo: DataVideo) {
        // A file of the videos folder has no address: the file itself is shared, as the video gallery opens files.
        dataVideo.file?.let { file ->
            val uri = androidx.core.content.FileProvider.getUriForFile(this, "vpn.video.downloader.fileprovider", file)
            // The content uri comes from the app's FileProvider, and the read grant lets the
            // receiving app open it.
            val sharingIntent = Intent(Intent.ACTION_SEND).setType("video/*").putExtra(Intent.EXTRA_STREAM, uri)
            startActivity(Intent.createChooser(sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), "Share Video"))
            return
        }
        @Suppress("DEPRECATION")
        val progressDialog = ProgressDialog.show(this, "Process", "Please wait")
        // Uri.encode escapes characters such as "&" and "=", so the whole video uri stays one
        // query value.
        Firebase.dynamicLinks.createDynamicLink()
            .setLink(Uri.parse("https://share-links.example/video?video_url=" + Uri.encode(dataVideo.uri.toString())))
            .setDomainUriPrefix("https://share-links.example")
            .setAndroidParameters(DynamicLink.AndroidParameters.Builder(packageName).build())
            .buildShortDynamicLink()
            .addOnSuccessListener { ShareLinkCallback(progressDialog, this).invoke(it) }
            .addOnFailureListener {
                progressDialog.dismiss()
                toast("Failed to share the link")
            }
    }

    override fun showProxyMenu() {
        showMenu(ProxyMenuFragment.createFragment(object : ProxyMenuView.IMenuCallback {
            override fun onBackClick() {
                handleBackClick()
            }

            override fun onProxySelect(proxyViewData: ProxyViewData) = connectProxy(proxyViewData)

            override fun onProxyDisconnectSelect(proxyViewData: ProxyViewData) = disconnectProxy()

            override fun onProxyConnected(proxyViewData: ProxyViewData) {
                proxyModel.get().setCurrentProxy(proxyViewData)
            }
        }, userPreferences))
        // The rewarded skip action runs REWARDED_SKIP_DELAY (16 s) after the proxy menu opens.
        Handler(Looper.getMainLooper()).postDelayed({ RewardedSkipAction(this).invoke() }, REWARDED_SKIP_DELAY)
    }

    /**
     * Keeps the proxy in the settings the tabs read and applies it to them.
     */
    fun connectProxy(proxy: ProxyViewData) {
        with(userPreferences) {
            // connectProxy writes the selected host, port and credentials with choice 3. Each tab
            // then re-reads its preferences so the proxy applies.
            proxyChoice = PROXY_CHOICE_MANUAL
            proxyHost = proxy.ip
            proxyPort = proxy.port
            proxyLogin = proxy.login
            proxyPass = proxy.pass
        }
        tabsManager.get().allTabs.forEach { it.initializePreferences() }
        findViewById<ImageView>(R.id.ivCurrentProxyToolbar).alpha = 1f
        // Tells the top menu, if it is a ProxyMenuView, that it may connect.
        menuStack.lastOrNull().let { (it as? ProxyMenuView)?.allowConnectToProxy(proxy) }
    }

    fun disconnectProxy() {
        with(userPreferences) {
            // Resets every proxy field and clears the model's current proxy, then lets the tabs
            // re-read the settings.
            proxyChoice = 0
            proxyHost = ""
            proxyPort = 0
            proxyLogin = ""
            proxyPass = ""
        }
        proxyModel.get().setCurrentProxy(null)
        tabsManager.get().allTabs.forEach { it.initializePreferences() }
        findViewById<ImageView>(R.id.ivCurrentProxyToolbar).alpha = 0.4f
    }

    private var proxyConnectDialog: AlertDialog? = null

    /**
     * The block-detected offer: "enable proxy" opens the proxy menu, "don't show" stops the offer
     * for good, close dismisses it.
     */
    override fun showProxyConnectDialogAfterFailure(host: String) {
        // Once "don't show" was chosen, the dialog never appears again.
        if (pref.getBoolean("block_detected_dont_show", false)) return
        // An open dialog is dismissed first, so at most one is on screen.
        hideProxyConnectDialogAfterFailure()
        val binding = DialogBlockDetectedBinding.inflate(layoutInflater)
        binding.tvBlockDetectedBtnEnableProxy.setOnClickListener {
            hideProxyConnectDialogAfterFailure()
            showProxyMenu()
        }
        binding.tvBlockDetectedBtnDontShow.setOnClickListener {
            pref.edit().putBoolean("block_detected_dont_show", true).apply()
            hideProxyConnectDialogAfterFailure()
        }
        binding.ivBlockDetectedCloseButton.setOnClickListener { hideProxyConnectDialogAfterFailure() }
        proxyConnectDialog = AlertDialog.Builder(this).setView(binding.root).show()
    }

    override fun hideProxyConnectDialogAfterFailure() {
        proxyConnectDialog?.dismiss()
        proxyConnectDialog = null
    }

    override fun showPremium() {
        showMenu(PremiumFragment.createFragment(RemoteConfigUtils.getPremiumVariant(this), object : PremiumView.ICallback {
            override fun closePremiumBanner() {
                handleBackClick()
            }

            override fun updatePremium() {
                // The premium screen re-reads the stored flag, then shows or hides the toolbar
                // premium button to match.
                adRemoved = pref.getBoolean("adRemoved", false)
                if (adRemoved) hidePremiumButton() else showPremiumButton()
            }
        }))
    }

    override fun hidePremium() {
        // Pops only when the premium screen is the top menu.
        if (menuStack.lastOrNull() is PremiumFragment) popMenu()
    }

    fun showPremiumButton() {
        findViewById<View>(R.id.animToolbarPremium).visibility = View.VISIBLE
    }

    fun hidePremiumButton() {
        findViewById<View>(R.id.animToolbarPremium).visibility = View.GONE
    }

    override fun showBlockedLocalFileDialog(onPositiveClick: () -> Unit) {
        AlertDialog.Builder(this)
            .setTitle("Open a local file?")
            .setMessage("The page wants to open a file of this device.")
            .setPositiveButton("Open") { _, _ -> onPositiveClick() }
            .setNegativeButton("Cancel", null)
            .show()
    }

    override fun hideExitDialog() = Unit

    override fun showExitDialog() {
        AlertDialog.Builder(this)
            .setTitle("Exit the browser?")
            .setPositiveButton("Exit") { _, _ -> closeActivity() }
            .setNegativeButton("Cancel", null)
            .show()
    }

    // ---- ads

    fun loadInterstitial(placeName: String, onLoaded: Runnable, onAction: Runnable, onClose: Runnable) {
        // No interstitial is loaded while ads are removed.
        if (adRemoved) return
        AdsWrapper.loadInterstitial(this, placeName, INTERSTITIAL_AD_UNIT_ID, InterstitialAdCallback(placeName, this, onLoaded, onAction, onClose))
    }

    /**
     * Offers a rewarded ad, if one is ready, to skip the wait on the proxy screen.
     */
    fun showRewardedIfNeed() {
        if (adRemoved || !canShowRewarded) return
        // Cleared before loading, so a second call loads nothing, even when the first load fails.
        canShowRewarded = false
        AdsWrapper.loadRewarded(this, REWARDED_AD_UNIT_ID, object : AdsWrapper.RewardedAdListener("proxy_rewarded", REWARDED_AD_UNIT_ID) {})
    }

    // ---- bookmarks

    fun bookmarkItemClicked(bookmark: Bookmark) {
        closeDrawers(null)
        goUrl(bookmark.url)
    }

    /**
     * Bookmarks the page showing, or removes its bookmark.
     */
    fun bookmarkButtonClicked() {
        val tab = tabsManager.get().currentTab ?: return
        // Only pages whose url starts with "http" can be bookmarked.
        val url = tab.url.takeIf { it.startsWith("http") } ?: return
        val repository = bookmarkManager.get()
        // isEmpty gives true when no bookmark exists, which adds one titled with the url if the
        // page title is blank. Otherwise the bookmark is deleted, and the bookmarks view reloads
        // afterwards.
        disposables.add(
            repository.findBookmarkForUrl(url)
                .isEmpty
                .flatMap { isNew ->
                    if (isNew) repository.addBookmarkIfNotExists(Bookmark(url, tab.title.ifBlank { url }))
                    else repository.deleteBookmark(Bookmark(url, tab.title))
                }
                .subscribeOn(databaseScheduler.get())
                .observeOn(mainScheduler.get())
                .subscribe({ bookmarksView?.reload() }, { it.printStackTrace() })
        )
    }

    fun toggleDesktopSite() {
        val tab = tabsManager.get().currentTab ?: return
        val settings = tab.webView?.settings ?: return
        // A user agent that contains DESKTOP_MARK is reset to the WebView default (null); any
        // other is replaced by the desktop agent. The page reloads to apply it.
        settings.userAgentString = if (settings.userAgentString?.contains(DESKTOP_MARK) == true) null else DESKTOP_USER_AGENT
        tab.reload()
    }

    private fun shareCurrentPage() {
        val tab = tabsManager.get().currentTab ?: return
        // A blank tab has nothing to share.
        if (tab.url.isEmpty()) return
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, tab.title)
            putExtra(Intent.EXTRA_TEXT, tab.url)
        }
        startActivity(Intent.createChooser(intent, "Share"))
    }

    // ---- history

    fun addItemToHistory(title: String?, url: String) {
        // Incognito visits are not recorded.
        if (isIncognito()) return
        // History first, then favourites (titled with the url when there is no title); the badge
        // refreshes after both.
        disposables.add(
            historyModel.get().visitHistoryEntry(url, title)
                .andThen(favouritesModel.get().visit(url, title ?: url))
                .subscribeOn(databaseScheduler.get())
                .observeOn(mainScheduler.get())
                .subscribe({ updateHistoryCount() }, EmptyThrowableCallback)
        )
    }

    private fun updateHistoryCount() {
        if (isIncognito()) {
            // Incognito windows never show the history badge.
            binding.tvCountHistory.visibility = View.GONE
            return
        }
        val callback = HistoryCountCallback { count ->
            binding.tvCountHistory.text = count.toString()
            // A count of 0 hides the badge.
            binding.tvCountHistory.visibility = if (count > 0) View.VISIBLE else View.GONE
        }
        disposables.add(
            historyModel.get().count()
                .subscribeOn(databaseScheduler.get())
                .observeOn(mainScheduler.get())
                .subscribe { count, error -> callback(count, error) }
        )
    }

    fun saveOpenTabs() {
        // Saves only when tab restore is on, matching the restore flag that onCreate passes to
        // initializeTabs.
        if (userPreferences.restoreLostTabsEnabled) {
            tabsManager.get().saveState()
        }
    }

    /**
     * The panic trigger: closes every tab and clears history, cookies and cache at once.
     */
    fun panicClean() {
        // The saved tabs file is removed first, so the next start restores nothing.
        tabsManager.get().clearSavedState()
        // Blocks the calling thread until history is deleted, ignoring errors, so history is gone
        // before the window closes.
        historyModel.get().deleteHistory().subscribeOn(databaseScheduler.get()).onErrorComplete().blockingAwait()
        clearCookiesAndStorage()
        // Each tab's web view clears the app's WebView cache, and closeBrowser then runs the exit
        // cleanup and destroys the tabs.
        tabsManager.get().allTabs.forEach { it.webView?.clearCache(true) }
        closeBrowser()
    }

    /**
     * Clears what the user asked to be cleared on exit.
     */
    fun performExitCleanUp() {
        val currentTab = tabsManager.get().currentTab
        if (userPreferences.clearCacheExit && currentTab != null && !isIncognito()) {
            // clearCache on one WebView clears the cache shared by every WebView of the app, so
            // the current tab suffices.
            currentTab.webView?.clearCache(true)
        }
        if (userPreferences.clearHistoryExitEnabled && !isIncognito()) {
            // Deletion on exit runs asynchronously and is not awaited.
            historyModel.get().deleteHistory().subscribeOn(databaseScheduler.get()).onErrorComplete().subscribe()
        }
        if (userPreferences.clearCookiesExitEnabled && !isIncognito()) {
            CookieManager.getInstance().removeAllCookies(null)
        }
        if (userPreferences.clearWebStorageExitEnabled && !isIncognito()) {
            WebStorage.getInstance().deleteAllData()
        }
        if (isIncognito()) {
            // Incognito windows always clear cookies and web storage, whatever the settings.
            clearCookiesAndStorage()
        }
    }

    private fun clearCookiesAndStorage() {
        CookieManager.getInstance().removeAllCookies(null)
        WebStorage.getInstance().deleteAllData()
    }

    fun closeDrawers(runnable: (() -> Unit)?) {
        val drawer = binding.drawerLayout
        // With no drawer open, the runnable runs at once; otherwise DrawerCloseListener receives
        // it and the drawers close.
        if (!drawer.isDrawerOpen(GravityCompat.START) && !drawer.isDrawerOpen(GravityCompat.END)) {
            runnable?.invoke()
            return
        }
        drawer.addDrawerListener(DrawerCloseListener(runnable, this))
        drawer.closeDrawers()
    }

    // ---- toolbar

    fun setWebViewTranslation(translation: Float) {
        // With no tab view attached, nothing moves.
        currentTabView?.translationY = translation
    }

    fun setWebViewTranslation(translation: Int) = setWebViewTranslation(translation.toFloat())

    private fun toggleSettingsSheet() {
        val behavior = BottomSheetBehavior.from(findViewById<View>(R.id.bottom_sheet_settings))
        behavior.state = if (behavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            BottomSheetBehavior.STATE_EXPANDED
        } else {
            BottomSheetBehavior.STATE_HIDDEN
        }
    }

    private fun hideSettingsSheet() = hideSheet(R.id.bottom_sheet_settings)

    private fun hideSheet(id: Int) {
        BottomSheetBehavior.from(findViewById<View>(id)).state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun showFileChooser(callback: ValueCallback<Array<Uri>>, intent: Intent): Boolean {
        // A callback still pending gets null before it is replaced, since each callback must be
        // answered.
        filePathCallback?.onReceiveValue(null)
        filePathCallback = callback
        return try {
            fileChooserLauncher.launch(intent)
            true
        } catch (e: Exception) {
            // If the intent cannot be launched, the callback is dropped and false tells the page
            // that no chooser opened.
            filePathCallback = null
            false
        }
    }

    fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        if (customView != null) {
            // Only one fullscreen view at a time; a second request is refused by telling its
            // callback the view was hidden.
            callback.onCustomViewHidden()
            return
        }
        customView = view
        customViewCallback = callback
        binding.flFullscreen.addView(view)
        binding.flFullscreen.visibility = View.VISIBLE
    }

    fun onHideCustomView() {
        binding.flFullscreen.removeAllViews()
        binding.flFullscreen.visibility = View.GONE
        customView = null
        // The page is told only after the view has left the screen.
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }

    // ---- lifecycle

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only replaces getIntent(); nothing in this class acts on the new intent here.
        setIntent(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean = super.onCreateOptionsMenu(menu)

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_new_tab) {
            showNewTab()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        tabsManager.get().resumeAll()
        // The other window (incognito or not) may have switched the shared cookie setting.
        updateCookiePreference().subscribeOn(databaseScheduler.get()).onErrorComplete().subscribe()
        // Picks up a purchase made while the window was paused.
        adRemoved = pref.getBoolean("adRemoved", false)
    }

    override fun onPause() {
        super.onPause()
        tabsManager.get().pauseAll()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // Each change adds a new listener that carries the new configuration.
        toolbar.viewTreeObserver.addOnGlobalLayoutListener(ToolbarHeightLayoutListener(toolbar, newConfig, this))
    }

    override fun onDestroy() {
        // Disposes pending subscriptions before super.onDestroy, so late results do not touch the
        // views.
        disposables.clear()
        mediaDetector.get().removeCallbacks()
        // Ends the billing connection when a client was built; incognito windows have none.
        billingClient?.endConnection()
        super.onDestroy()
    }

    companion object {
        private const val TAG_TABS_FRAGMENT = "tabs_fragment"
        private const val TAG_BOOKMARK_FRAGMENT = "bookmark_fragment"
        private const val TAG_START_PAGE = "start_page"
        private const val INTERSTITIAL_AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID"
        private const val REWARDED_AD_UNIT_ID = "YOUR_REWARDED_AD_UNIT_ID"
        /**
         * 16,000 ms, that is 16 s, used by showProxyMenu.
         */
        private const val REWARDED_SKIP_DELAY = 16_000L
        /**
         * The proxyChoice value that connectProxy stores.
         */
        private const val PROXY_CHOICE_MANUAL = 3
        /**
         * Both DESKTOP_USER_AGENT and this check in toggleDesktopSite use this substring.
         */
        private const val DESKTOP_MARK = "X11; Linux x86_64"
        private const val DESKTOP_USER_AGENT = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36"

        /**
         * ACTION_JUNK_CLEAN and ACTION_CLEAN_JUNK both open the junk menu; only ACTION_CLEAN_JUNK
         * has a creator below.
         */
        const val ACTION_JUNK_CLEAN = "vpn.video.downloader.junk_clean"
        const val ACTION_CLEAN_JUNK = "vpn.video.downloader.clean_junk"
        const val ACTION_CLEAN_BATTERY = "vpn.video.downloader.clean_battery"
        const val ACTION_CLEAN_THREATS = "vpn.video.downloader.clean_threats"
        const val ACTION_CLEAN_BOOSTER = "vpn.video.downloader.clean_booster"
        const val ACTION_CLEAR_HISTORY = "vpn.video.downloader.clear_history"
        const val ACTION_HISTORY = "vpn.video.downloader.history"
        const val ACTION_SERVICE_SEARCH = "vpn.video.downloader.service_search"
        const val ACTION_SERVICE_PROXY = "vpn.video.downloader.service_proxy"
        const val ACTION_SERVICE_VIDEO = "vpn.video.downloader.service_video"
        const val ACTION_SERVICE_CLEAR = "vpn.video.downloader.service_clear"
        const val ACTION_SERVICE_SETTINGS = "vpn.video.downloader.service_settings"
        const val ACTION_VIDEO_FOLDER = "vpn.video.downloader.video_folder"

        /**
         * Targets MainActivity with FLAG_ACTIVITY_NEW_TASK, which is needed when the intent is
         * started from a context that is not an activity.
         */
        private fun intentFor(context: Context, action: String) =
            Intent(context, MainActivity::class.java).setAction(action).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        @JvmStatic fun createCleanJunkIntent(context: Context) = intentFor(context, ACTION_CLEAN_JUNK)
        @JvmStatic fun createCleanBatteryIntent(context: Context) = intentFor(context, ACTION_CLEAN_BATTERY)
        @JvmStatic fun createCleanThreatsIntent(context: Context) = intentFor(context, ACTION_CLEAN_THREATS)
        @JvmStatic fun createCleanBoosterIntent(context: Context) = intentFor(context, ACTION_CLEAN_BOOSTER)
        @JvmStatic fun createClearHistoryIntent(context: Context) = intentFor(context, ACTION_CLEAR_HISTORY)
        @JvmStatic fun createHistoryIntent(context: Context) = intentFor(context, ACTION_HISTORY)
        @JvmStatic fun createServiceSearchIntent(context: Context) = intentFor(context, ACTION_SERVICE_SEARCH)
        @JvmStatic fun createServiceProxyIntent(context: Context) = intentFor(context, ACTION_SERVICE_PROXY)
        @JvmStatic fun createServiceVideoIntent(context: Context) = intentFor(context, ACTION_SERVICE_VIDEO)
        @JvmStatic fun createServiceClearIntent(context: Context) = intentFor(context, ACTION_SERVICE_CLEAR)
        @JvmStatic fun createServiceSettingsIntent(context: Context) = intentFor(context, ACTION_SERVICE_SETTINGS)
        @JvmStatic fun createVideoFolderIntent(context: Context) = intentFor(context, ACTION_VIDEO_FOLDER)

        /**
         * A VIEW intent carrying the url as data; initializeTabs opens it in a tab when the window
         * is created.
         */
        @JvmStatic
        fun createBrowserViewIntent(context: Context, url: String): Intent =
            Intent(context, MainActivity::class.java)
                .setAction(Intent.ACTION_VIEW)
                .setData(Uri.parse(url))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
