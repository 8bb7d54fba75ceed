/*
 * Checks that choices made on the settings screens take effect in the browser. A search engine
 * picked in the general settings dialog decides the URL a search loads, and the privacy switches
 * turn off JavaScript and cookie acceptance in a tab. Each test first drives SettingsActivity with
 * tapEntry on the shown screen, then builds MainActivity through searchInBrowser and inspects the
 * resulting WebView, so the settings are stored before the browser activity exists.
 */
package vpn.video.downloader.settings.activity

import android.view.inputmethod.EditorInfo
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import vpn.video.downloader.MainActivity
import vpn.video.downloader.R
import vpn.video.downloader.letTimePass
import vpn.video.downloader.shownScreen
import vpn.video.downloader.tapEntry

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    /** Types words in the browser's search box and presses Go; returns the tab's WebView. */
    private fun searchInBrowser(words: String): WebView {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        letTimePass()
        main.findViewById<EditText>(R.id.search).apply {
            setText(words)
            onEditorAction(EditorInfo.IME_ACTION_GO)
        }
        letTimePass()
        // The first child of content_frame is taken as the current tab's WebView; the cast fails
        // the test if anything else sits there.
        return main.findViewById<FrameLayout>(R.id.content_frame).getChildAt(0) as WebView
    }

    @Test
    fun searchEngineChosenInSettingsIsTheBrowsers() {
        Robolectric.buildActivity(SettingsActivity::class.java).setup().get().apply {
            shownScreen.tapEntry("general")
            shownScreen.tapEntry("search")
        }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val engines = dialog.listView.adapter
        // Picks the row by its label rather than a fixed index, so the test holds whatever order
        // the engine list has; first throws if no row reads DuckDuckGo.
        shadowOf(dialog).clickOnItem((0 until engines.count).first { engines.getItem(it).toString() == "DuckDuckGo" })

        val web = searchInBrowser("red cats")
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.startsWith("https://duckduckgo.com/?q=red"))
    }

    @Test
    fun privacySwitchesReachTheTabs() {
        Robolectric.buildActivity(SettingsActivity::class.java).setup().get().apply {
            shownScreen.tapEntry("privacy")
            shownScreen.tapEntry("javascript")
            shownScreen.tapEntry("cookies")
        }
        val web = searchInBrowser("red cats")
        assertFalse(web.settings.javaScriptEnabled)
        // Waits for cookie acceptance to turn off: it polls up to 1000 times, 10 ms apart, about
        // ten seconds in all, and stops at the first false; the assertion after it fails only if
        // acceptance is still on by then.
        for (i in 0 until 1000) {
            if (!CookieManager.getInstance().acceptCookie()) break
            Thread.sleep(10)
        }
        assertFalse(CookieManager.getInstance().acceptCookie())
    }
}
