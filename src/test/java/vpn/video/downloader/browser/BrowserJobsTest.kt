/*
 * Drives MainActivity under Robolectric through its browsing features: the search box, back and
 * forward with the security icon, tabs saved across a restart, bookmarks, history and its badge,
 * incognito, the panic trigger, clearing on exit, downloads and ad blocking. Each test opens the
 * activity with open, acts through its views or handler methods, then uses idle for main-looper
 * work and waitFor for results from other threads. No page really loads. finishPage calls the
 * WebView client's start and finish callbacks by hand, and loaded reads the last URL the shadow
 * WebView was asked to load.
 */
package vpn.video.downloader.browser

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import vpn.video.downloader.IncognitoActivity
import vpn.video.downloader.MainActivity
import vpn.video.downloader.R
import vpn.video.downloader.browser.activity.BrowserActivity
import vpn.video.downloader.settings.activity.SettingsActivity
import vpn.video.downloader.shownScreen
import vpn.video.downloader.startpage.search.SearchFragment
import vpn.video.downloader.tapEntry
import vpn.video.downloader.view.LightningWebClient
import vpn.video.downloader.webRequest

/**
 * The browser's own jobs, run on MainActivity as the launcher opens it.
 */
@RunWith(RobolectricTestRunner::class)
class BrowserJobsTest {

    /**
     * setup takes the activity through create, start and resume and makes it visible. idle then
     * runs the posted work, so the first tab and the start page exist before a test acts.
     */
    private fun open(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

    /**
     * Runs only the tasks already due on the main looper. It does not move the clock, so delayed
     * work stays queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the database threads finish and the main looper deliver their results. */
    private fun waitFor(condition: () -> Boolean) {
        // Polls for at most 10 s of real time, sleeping 5 ms and idling the main looper each round
        // so results posted from other threads are delivered. If the condition is already true
        // nothing runs. When the deadline passes, check throws IllegalStateException with "timed
        // out".
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(5)
            idle()
        }
    }

    private val BrowserActivity.tabs get() = tabsManager.get()

    /**
     * Read again on each use, so after a tab switch or a new tab it returns the current tab's
     * WebView. With no current tab, !! throws NullPointerException.
     */
    private val BrowserActivity.webView: WebView get() = tabs.currentTab!!.webView!!

    /**
     * Null until something has been loaded into the current tab's WebView.
     */
    private fun BrowserActivity.loaded(): String? = shadowOf(webView).lastLoadedUrl

    private fun BrowserActivity.client() = shadowOf(webView).webViewClient as LightningWebClient

    /** What the WebView reports once a page has loaded. */
    private fun BrowserActivity.finishPage(url: String) {
        // The calls come in the order a real WebView makes them. The tests rely on the finish
        // callback for history entries, the back and forward state and the lock icon.
        client().onPageStarted(webView, url, null)
        client().onPageFinished(webView, url)
    }

    private fun BrowserActivity.type(text: String) {
        val search = findViewById<EditText>(R.id.search)
        search.setText(text)
        // IME_ACTION_GO submits the text as the keyboard's Go key would. Text that looks like an
        // address is loaded, and other text becomes a search.
        search.onEditorAction(EditorInfo.IME_ACTION_GO)
    }

    private fun BrowserActivity.historyBadge() = findViewById<TextView>(R.id.tvCountHistory)

    /**
     * blockingGet waits on the test thread for the history count.
     */
    private fun BrowserActivity.historyCount() = historyModel.get().count().blockingGet()

    /** The drawable the search box shows before the address, by its resource. */
    private fun BrowserActivity.sslIcon(): Int? =
        findViewById<TextView>(R.id.search).compoundDrawablesRelative[0]?.let { shadowOf(it).createdFromResId }

    @Test
    fun theSearchBoxLoadsAnAddressOrTheEnginesSearch() {
        val activity = open().get()
        activity.type("example.com/page")
        assertEquals("http://example.com/page", activity.loaded())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.fl_start_page).visibility)

        activity.type("cute cats")
        val engine = activity.searchEngineProvider.get().provideSearchEngine().queryUrl
        // The query is appended to the engine's queryUrl with spaces turned into plus signs: "cute
        // cats" becomes queryUrl + "cute+cats".
        assertEquals(engine + "cute+cats", activity.loaded())

        // an empty box loads nothing
        activity.type("   ")
        assertEquals(engine + "cute+cats", activity.loaded())
    }

    @Test
    fun backForwardAndTheLockFollowThePageAndTheMenuSearchIsNamedForWhatItOpens() {
        val activity = open().get()
        val back = activity.findViewById<View>(R.id.action_back)
        val forwards = listOf<View>(activity.findViewById(R.id.action_forward), activity.findViewById(R.id.menu_forward))
        // Nothing has loaded yet, so back starts disabled.
        assertFalse(back.isEnabled)
        for (url in listOf("http://one.example/", "https://two.example/")) {
            activity.type(url)
            // Records the page in the shadow WebView's back and forward history before its finish
            // callback, so after two pages back is enabled.
            shadowOf(activity.webView).pushEntryToHistory(url)
            activity.finishPage(url)
        }
        // The last page finished is https, so the lock shows.
        assertEquals(R.drawable.ic_ssl_lock, activity.sslIcon())
        assertTrue(back.isEnabled)
        assertFalse(forwards.any { it.isEnabled })

        back.performClick()
        activity.finishPage("http://one.example/")
        // Back returns to the first, http, page: no icon shows, back turns off, and both forward
        // controls turn on.
        assertNull(activity.sslIcon())
        assertFalse(back.isEnabled)
        assertTrue(forwards.all { it.isEnabled })

        val error = SslError(SslError.SSL_UNTRUSTED, SslCertificate("bad.example", "nobody", "", ""), "https://bad.example/")
        // An empty SslErrorHandler subclass goes straight to the client. The untrusted-certificate
        // error switches the icon to the warning.
        activity.client().onReceivedSslError(activity.webView, object : SslErrorHandler() {}, error)
        assertEquals(R.drawable.ic_ssl_warning, activity.sslIcon())

        // Opens the bottom-bar menu. The search entry's first child carries the label, and
        // clicking the entry adds a SearchFragment.
        activity.findViewById<View>(R.id.ll_bb_menu).performClick()
        val search = activity.findViewById<ViewGroup>(R.id.menu_search)
        assertEquals("Search", (search.getChildAt(0) as TextView).text.toString())
        search.performClick()
        idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is SearchFragment && it.isAdded })
    }

    @Test
    fun tabsOpenSwitchCloseAndComeBackAfterAPause() {
        val controller = open()
        val activity = controller.get()
        val count = activity.findViewById<TextView>(R.id.tv_bb_tabs_num)
        activity.goUrl("https://one.example/")
        activity.newTabButtonClicked()
        activity.goUrl("https://two.example/")
        assertEquals(2, activity.tabs.size())
        // The bottom-bar counter shows the tab count as text.
        assertEquals("2", count.text.toString())

        activity.findViewById<View>(R.id.ll_bb_tabs).performClick()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.tabs_list)
        assertEquals(2, list.adapter!!.itemCount)

        // Positions start at 0, so 0 is one.example. Closing it leaves two.example current and the
        // counter at 1.
        activity.tabClicked(0)
        assertEquals("https://one.example/", activity.tabs.currentTab!!.url)
        activity.tabCloseClicked(0)
        assertEquals("1", count.text.toString())
        assertEquals("https://two.example/", activity.tabs.currentTab!!.url)

        activity.newTabButtonClicked()
        activity.goUrl("https://three.example/")
        // Pausing writes the open tabs to saved_tabs.json in filesDir. The test waits for the file
        // before destroying the activity so the write is not lost.
        controller.pause()
        val saved = File(activity.filesDir, "saved_tabs.json")
        waitFor { saved.exists() }
        controller.stop().destroy()

        val restored = open().get()
        // A new activity restores both tabs from that file, in their old order.
        waitFor { restored.tabs.size() == 2 }
        assertEquals(listOf("https://two.example/", "https://three.example/"), restored.tabs.allTabs.map { it.url })
    }

    @Test
    fun aBookmarkIsAddedRenamedOpenedAndDeletedFromTheDrawer() {
        val activity = open().get()
        val bookmarks = activity.bookmarkManager.get()
        activity.goUrl("https://news.example/")
        activity.finishPage("https://news.example/")
        activity.bookmarkButtonClicked()
        // The bookmark lands later, so the count is polled until it reaches 1.
        waitFor { bookmarks.count() == 1L }

        val list = activity.findViewById<RecyclerView>(R.id.bookmark_list_view)
        waitFor { list.adapter!!.itemCount == 1 }
        // Without a measure and layout the list has no view holder for position 0, and the !!
        // would fail.
        list.measure(0, 0)
        list.layout(0, 0, 400, 800)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView

        row.performLongClick()
        // Entry 2 of the long-press menu renames and entry 3 deletes, as the waits that follow
        // show.
        chooseItem(2)
        val edit = ShadowDialog.getLatestDialog() as AlertDialog
        // The first EditText in the dialog's view tree is the title field.
        editTexts(edit.window!!.decorView).first().setText("Renamed")
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { bookmarks.getAllBookmarksSorted().blockingGet().single().title == "Renamed" }

        activity.goUrl("https://other.example/")
        // Tapping the row loads its URL in the current tab, replacing other.example.
        row.performClick()
        assertEquals("https://news.example/", activity.loaded())

        row.performLongClick()
        chooseItem(3)
        waitFor { bookmarks.count() == 0L }
    }

    @Test
    fun aFinishedPageIsInHistoryAndTheBadgeFollows() {
        val activity = open().get()
        // With no history the badge is hidden.
        assertEquals(View.GONE, activity.historyBadge().visibility)
        activity.goUrl("https://one.example/")
        activity.finishPage("https://one.example/")
        activity.goUrl("https://two.example/")
        activity.finishPage("https://two.example/")
        // The badge shows the entry count once both history writes land: two finished pages give
        // "2".
        waitFor { activity.historyBadge().text.toString() == "2" }
        assertEquals(View.VISIBLE, activity.historyBadge().visibility)
        val urls = activity.historyModel.get().lastVisitedHistoryEntries(10).blockingGet().map { it.url }
        // Entries come newest first.
        assertEquals(listOf("https://two.example/", "https://one.example/"), urls)

        // the menu's history page is a file of the app, which the tab may read
        activity.findViewById<View>(R.id.menu_history).performClick()
        waitFor { activity.loaded()?.startsWith("file:") == true }
        assertTrue(File(Uri.parse(activity.loaded()).path!!).readText().contains("https://one.example/"))
        assertTrue(activity.webView.settings.allowFileAccess)
    }

    @Test
    fun ctrlShiftPOpensAnIncognitoWindowThatKeepsNoHistoryNorItsCookieSetting() {
        val controller = open()
        val main = controller.get()
        // P with the Ctrl and Shift meta state. A true result means the activity handled the key.
        val keys = KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_P, 0, KeyEvent.META_CTRL_ON or KeyEvent.META_SHIFT_ON)
        assertTrue(main.dispatchKeyEvent(keys))
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(IncognitoActivity::class.java.name, intent.component!!.className)

        // The main window is paused, as Android does when another activity comes to the front.
        controller.pause()
        val window = Robolectric.buildActivity(IncognitoActivity::class.java, intent).setup()
        val incognito = window.get()
        idle()
        incognito.goUrl("https://secret.example/")
        incognito.finishPage("https://secret.example/")
        idle()
        assertTrue(incognito.tabs.currentTab!!.isIncognito)
        // The incognito tab's finished page adds nothing to history.
        assertEquals(0, incognito.historyCount())
        // The incognito window turns cookies off in the process-wide CookieManager, and the poll
        // waits for that to happen.
        waitFor { !CookieManager.getInstance().acceptCookie() }

        // back in the normal window, its own cookie setting is on again
        window.pause()
        controller.resume()
        waitFor { CookieManager.getInstance().acceptCookie() }
    }

    @Test
    fun thePanicTriggerClosesTheTabsAndClearsHistory() {
        val controller = open()
        val activity = controller.get()
        activity.goUrl("https://one.example/")
        activity.finishPage("https://one.example/")
        waitFor { activity.historyCount() == 1 }

        // The panic trigger, delivered to the running activity, closes every tab, clears history
        // and finishes the activity.
        controller.newIntent(Intent("info.guardianproject.panic.action.TRIGGER"))
        idle()
        assertEquals(0, activity.historyCount())
        assertEquals(0, activity.tabs.size())
        assertTrue(activity.isFinishing)

        // started by the trigger, the browser cleans the tabs it restored and the history
        val before = open()
        before.get().goUrl("https://two.example/")
        before.get().finishPage("https://two.example/")
        waitFor { before.get().historyCount() == 1 }
        before.pause()
        // activity.filesDir is the same app directory that the later activities use.
        val saved = File(activity.filesDir, "saved_tabs.json")
        waitFor { saved.exists() }
        before.stop().destroy()
        // Started directly by the trigger, the activity clears history, deletes the saved tabs
        // file and finishes.
        val cold = Robolectric.buildActivity(MainActivity::class.java, Intent("info.guardianproject.panic.action.TRIGGER")).setup().get()
        waitFor { cold.isFinishing }
        assertEquals(0, cold.historyCount())
        assertFalse(saved.exists())
    }

    @Test
    fun backOnTheStartPageOffersExitWhichClearsWhatTheSettingsAsk() {
        // Tapping the entries in turn opens the privacy screen and switches both clear-on-exit
        // settings, which the browser reads later.
        Robolectric.buildActivity(SettingsActivity::class.java).setup().get().apply {
            shownScreen.tapEntry("privacy")
            shownScreen.tapEntry("clear_history_exit")
            shownScreen.tapEntry("clear_cookies_exit")
        }
        val activity = open().get()
        activity.type("https://one.example/")
        activity.finishPage("https://one.example/")
        CookieManager.getInstance().setCookie("https://one.example/", "id=1")
        waitFor { activity.historyCount() == 1 }

        // The first back leaves the page for the start page. The second back, on the start page,
        // shows the exit dialog.
        activity.onBackPressed()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fl_start_page).visibility)
        activity.onBackPressed()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { activity.historyCount() == 0 }
        // getCookie returns null once no cookie is left for the URL.
        assertNull(CookieManager.getInstance().getCookie("https://one.example/"))
    }

    @Test
    fun aDownloadGoesToDownloadManagerAndTheDownloadsPage() {
        val activity = open().get()
        activity.goUrl("https://files.example/")
        // Calls the WebView's download listener as a link to a 2048-byte PDF would. One request
        // reaches DownloadManager, titled with the last path segment of the URL.
        shadowOf(activity.webView).downloadListener.onDownloadStart(
            "https://files.example/docs/report.pdf", "agent", null, "application/pdf", 2048
        )
        val manager = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, manager.requestCount)
        assertEquals("report.pdf", shadowOf(manager.getRequest(0)).title.toString())

        activity.findViewById<View>(R.id.menu_download).performClick()
        // The downloads page is also an app file loaded by file: URL, and its text lists the file
        // name.
        waitFor { activity.loaded()?.startsWith("file:") == true }
        assertTrue(File(Uri.parse(activity.loaded()).path!!).readText().contains("report.pdf"))
    }

    @Test
    fun adHostsGetAnEmptyResponseUnlessTheSiteIsWhitelisted() {
        val activity = open().get()
        activity.goUrl("https://news.example/")
        val client = activity.client()
        client.onPageStarted(activity.webView, "https://news.example/", null)

        val blocked = client.shouldInterceptRequest(activity.webView, webRequest("https://ads.doubleclick.net/ad.js"))
        assertNotNull(blocked)
        // A blocked request gets a response whose stream is empty, so read returns -1 at once. A
        // null result lets the WebView load the request normally.
        assertEquals(-1, blocked!!.data.read())
        assertNull(client.shouldInterceptRequest(activity.webView, webRequest("https://cdn.example/app.js")))

        client.whitelistModel.addUrlToWhitelist("https://news.example/")
        assertNull(client.shouldInterceptRequest(activity.webView, webRequest("https://ads.doubleclick.net/ad.js")))
        // A host that only starts with a listed domain is not blocked.
        assertFalse(client.shouldBlock("https://doubleclick.net.example/"))
    }

    /** Picks an entry of the long-press menu showing. */
    private fun chooseItem(position: Int) {
        // The long-press menu is the latest dialog. performItemClick uses the position as its id,
        // and idle runs whatever the choice posted.
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        list.performItemClick(null, position, position.toLong())
        idle()
    }

    /**
     * Collects EditTexts depth first in child order, so first() is the earliest one in the layout
     * tree.
     */
    private fun editTexts(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
