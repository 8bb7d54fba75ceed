/*
 * Checks the start page's search overlay using StartTab's simulated touches. A page stored in
 * history is offered as a suggestion, and later its title appears as a recent entry; tapping the
 * suggestion opens the page and tapping the recent entry searches for the title. An empty search
 * is refused with a toast, and the keyboard opening then closing dismisses the overlay. Each test
 * builds its own StartTab, so every activity starts from the start tab.
 */
package vpn.video.downloader.startpage.search

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import vpn.video.downloader.R
import vpn.video.downloader.database.history.HistoryDatabase
import vpn.video.downloader.startpage.LocalNetworkOnly
import vpn.video.downloader.startpage.StartTab

@RunWith(RobolectricTestRunner::class)
class StartPageSearchTest {

    @get:Rule
    val network = LocalNetworkOnly()

    private fun StartTab.openOverlay(): View {
        tap(activity.findViewById(R.id.search_view_start_page))
        // The !! fails the test at once if the tap did not add a SearchFragment.
        return searchOverlay()!!.requireView()
    }

    private fun StartTab.row(overlay: View, list: Int, title: String): View {
        val rv = overlay.findViewById<RecyclerView>(list)
        // Rows fill in after the overlay opens, so this polls (up to idleUntil's 30 s) until a row
        // titled [title] is laid out. The lookup on the next line then cannot miss.
        waitUntil { (0 until rv.childCount).any { rv.getChildAt(it).findViewById<TextView>(R.id.title).text == title } }
        return (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.findViewById<TextView>(R.id.title).text == title }
    }

    @Test
    fun aHistoryMatchOpensItsPageAndARecentTitleIsSearchedFor() {
        // The entry is written and awaited before StartTab builds the activity, so the overlay can
        // find it from its first query.
        HistoryDatabase(RuntimeEnvironment.getApplication() as Application)
            .visitHistoryEntry("https://kotlinlang.org/docs/home.html", "Kotlin docs").blockingAwait()
        val start = StartTab()

        var overlay = start.openOverlay()
        // "docs" occurs in both the stored title and the stored URL, so either kind of match
        // yields the row.
        overlay.findViewById<TextView>(R.id.et_search).text = "docs"
        start.tap(start.row(overlay, R.id.rv_suggestion, "Kotlin docs"))
        assertEquals("https://kotlinlang.org/docs/home.html", start.currentUrl())

        start.home()
        overlay = start.openOverlay()
        start.tap(start.row(overlay, R.id.rv_history, "Kotlin docs"))
        val engine = start.activity.searchEngineProvider.get().provideSearchEngine()
        // The title is sent as a query, with its space encoded as '+' and appended to the engine's
        // query prefix, e.g. "Kotlin docs" becomes "Kotlin+docs".
        assertEquals(engine.queryUrl + "Kotlin+docs", start.currentUrl())
    }

    @Test
    fun anEmptySearchAsksForWordsAndClosingTheKeyboardClosesTheOverlay() {
        val start = StartTab()
        val overlay = start.openOverlay()

        start.tap(overlay.findViewById(R.id.iv_search_icon))
        assertEquals(start.activity.getString(R.string.please_type_search), ShadowToast.getTextOfLatestToast())
        // The start page is still shown, so the empty query opened nothing.
        assertTrue(start.activity.isShowStartPage)

        start.keyboard(200)
        // A keyboard can only be seen closing if it was showing, hence 200 px first and then back
        // to the full height.
        start.keyboard(0)
        assertNull(start.searchOverlay())
    }
}
