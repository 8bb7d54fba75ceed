/*
 * Holds the ordered list of tab views and which one is current, and tells listeners the tab count
 * after each addition, deletion and shutdown. initializeTabs is the entry point when a window
 * starts. It reads the saved urls on the disk scheduler, then on the main scheduler destroys any
 * existing tabs, opens one tab per saved url plus one for the intent, and makes the last tab
 * current. saveState writes the http urls of non-incognito tabs as a JSON array to a file in the
 * app's files folder for the next start. The list and the listener set are plain collections, not
 * synchronized.
 */
package vpn.video.downloader.browser

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.util.Log
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.io.File
import javax.inject.Inject
import org.json.JSONArray
import vpn.video.downloader.di.DatabaseScheduler
import vpn.video.downloader.di.DiskScheduler
import vpn.video.downloader.di.MainScheduler
import vpn.video.downloader.search.SearchEngineProvider
import vpn.video.downloader.utils.UrlUtils
import vpn.video.downloader.view.BookmarkPageInitializer
import vpn.video.downloader.view.DownloadPageInitializer
import vpn.video.downloader.view.HistoryPageInitializer
import vpn.video.downloader.view.HomePageInitializer
import vpn.video.downloader.view.LightningView
import vpn.video.downloader.view.NoOpInitializer
import vpn.video.downloader.view.TabInitializer
import vpn.video.downloader.view.UrlInitializer

/**
 * The open tabs of one browser window: which one shows, new and closed tabs, and the urls of the
 * open tabs kept across starts.
 */
class TabsManager @Inject constructor(
    private val application: Application,
    private val searchEngineProvider: SearchEngineProvider,
    @DatabaseScheduler private val databaseScheduler: Scheduler,
    @DiskScheduler private val diskScheduler: Scheduler,
    @MainScheduler private val mainScheduler: Scheduler,
    private val homePageInitializer: HomePageInitializer,
    private val bookmarkPageInitializer: BookmarkPageInitializer,
    private val historyPageInitializer: HistoryPageInitializer,
    private val downloadPageInitializer: DownloadPageInitializer
) {

    /**
     * The list order is the tab order; every position that callers pass indexes into this list.
     */
    private val tabList = arrayListOf<LightningView>()

    /**
     * Null after shutdown and after the current tab is deleted, until switchToTab succeeds again.
     */
    var currentTab: LightningView? = null
        private set

    /**
     * A set, so registering the same lambda instance twice notifies it only once.
     */
    private val tabNumberListeners = mutableSetOf<(Int) -> Unit>()

    /**
     * Returns the live list itself, not a copy. Callers see later changes, and iterating it while
     * tabs are added or removed fails.
     */
    val allTabs: List<LightningView>
        get() = tabList

    fun addTabNumberChangedListener(listener: (Int) -> Unit) {
        tabNumberListeners.add(listener)
    }

    /**
     * Opens the tabs saved at the last pause (unless incognito), then a tab for the intent's url,
     * if any; with no tab at all, one empty tab. Emits when done.
     */
    fun initializeTabs(activity: Activity, intent: Intent?, incognito: Boolean, restore: Boolean): Completable =
        (if (incognito || !restore) Single.just(emptyList()) else readSavedUrls().subscribeOn(diskScheduler))
            .observeOn(mainScheduler)
            .doOnSuccess { urls ->
                shutdown()
                // Opens one tab per saved url, in the order of the saved array.
                urls.forEach { newTab(activity, UrlInitializer(it), incognito) }
                // Only VIEW and WEB_SEARCH intents provide a url here; any other action is left to
                // the caller.
                val url = intent?.takeIf { it.action == Intent.ACTION_VIEW || it.action == Intent.ACTION_WEB_SEARCH }
                    ?.let { urlFromIntent(it) }
                if (url != null) {
                    newTab(activity, UrlInitializer(url), incognito)
                } else if (tabList.isEmpty()) {
                    // With no saved tabs and no intent url, one blank tab is made, so a current
                    // tab always exists afterwards.
                    newTab(activity, NoOpInitializer(), incognito)
                }
                // Makes the last tab current. Example: two saved urls plus an intent url give
                // three tabs, and position 2, the intent's tab, becomes current.
                switchToTab(tabList.size - 1)
            }
            .ignoreElement()

    /**
     * The url an ACTION_VIEW or ACTION_WEB_SEARCH intent asks for.
     */
    fun urlFromIntent(intent: Intent): String? {
        if (intent.action == Intent.ACTION_WEB_SEARCH) {
            // A web search intent without a "query" extra produces no url.
            val query = intent.getStringExtra("query") ?: return null
            // The query passes through smartUrlFilter with the engine's query url plus the
            // placeholder. A typed address stays as it is, and other text becomes a search url.
            return UrlUtils.smartUrlFilter(query, true, searchEngineProvider.provideSearchEngine().queryUrl + UrlUtils.QUERY_PLACE_HOLDER)
        }
        return intent.dataString
    }

    fun newTab(activity: Activity, tabInitializer: TabInitializer, isIncognito: Boolean): LightningView {
        val tab = LightningView(
            activity,
            tabInitializer,
            isIncognito,
            homePageInitializer,
            bookmarkPageInitializer,
            downloadPageInitializer,
            historyPageInitializer
        )
        tabList.add(tab)
        notifyTabNumber()
        return tab
    }

    /**
     * Returns true when the closed tab was the one showing.
     */
    fun deleteTab(position: Int): Boolean {
        // An out-of-range position changes nothing and returns false.
        val tab = tabList.getOrNull(position) ?: return false
        val wasCurrent = tab == currentTab
        tabList.removeAt(position)
        // currentTab is cleared, not moved to another tab; the caller chooses which tab to show
        // next.
        if (wasCurrent) currentTab = null
        tab.onDestroy()
        notifyTabNumber()
        return wasCurrent
    }

    fun switchToTab(position: Int): LightningView? {
        val tab = tabList.getOrNull(position) ?: return null
        // The previous tab is cleared before the new one is set, so at most one tab is marked as
        // the foreground tab.
        currentTab?.isForegroundTab = false
        currentTab = tab
        tab.isForegroundTab = true
        return tab
    }

    /**
     * A tab that is not in the list gives index -1, so this returns null.
     */
    fun switchToTab(tab: LightningView): LightningView? = switchToTab(tabList.indexOf(tab))

    /**
     * Throws NoSuchElementException when there are no tabs.
     */
    fun last(): LightningView = tabList.last()

    fun size(): Int = tabList.size

    /**
     * A null tab, or a tab not in the list, gives -1; so does indexOfCurrentTab when no tab is
     * current.
     */
    fun positionOf(tab: LightningView?): Int = tabList.indexOf(tab)

    fun indexOfCurrentTab(): Int = tabList.indexOf(currentTab)

    fun getTabAtPosition(position: Int): LightningView? = tabList.getOrNull(position)

    fun pauseAll() = tabList.forEach { it.onPause() }

    fun resumeAll() = tabList.forEach { it.onResume() }

    /**
     * Writes the urls of the open tabs for the next start.
     */
    fun saveState() {
        // The url list is computed on the caller's thread. Incognito tabs and urls not starting
        // with "http" (which also covers "https") are left out, so start, bookmark and history
        // pages are not saved.
        val urls = tabList.filter { !it.isIncognito }.map { it.url }.filter { it.startsWith("http") }
        Completable.fromAction {
            // The write runs on the disk scheduler. A failure is only logged and leaves the
            // earlier file in place.
            savedTabsFile().writeText(JSONArray(urls).toString())
        }.subscribeOn(diskScheduler).subscribe({}, { Log.e(TAG, "saveState", it) })
    }

    fun clearSavedState() {
        // Deletes the file on the calling thread, so the next initializeTabs that reads saved urls
        // finds none.
        savedTabsFile().delete()
    }

    private fun readSavedUrls(): Single<List<String>> = Single.fromCallable {
        val file = savedTabsFile()
        // A missing file means no tabs. A read or parse error also yields an empty list, through
        // onErrorReturnItem.
        if (!file.exists()) return@fromCallable emptyList<String>()
        val array = JSONArray(file.readText())
        (0 until array.length()).map { array.getString(it) }
    }.onErrorReturnItem(emptyList())

    private fun savedTabsFile() = File(application.filesDir, SAVED_TABS_FILE)

    fun shutdown() {
        // Destroys each tab before the list is cleared, then notifies listeners with a count of 0.
        tabList.forEach { it.onDestroy() }
        tabList.clear()
        currentTab = null
        notifyTabNumber()
    }

    private fun notifyTabNumber() {
        tabNumberListeners.forEach { it(tabList.size) }
    }

    companion object {
        private const val TAG = "TabsManager"
        private const val SAVED_TABS_FILE = "saved_tabs.json"
    }
}
