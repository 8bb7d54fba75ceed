/*
 * Drives the start tab through user jobs: opening a pinned site and coming back with Back, adding
 * a site typed without a scheme, and searching from the overlay with history suggestions. StartTab
 * wraps the browser activity and provides tiles, tap, waitUntil and currentUrl. The
 * LocalNetworkOnly rule is in force for each test, and under it, as the test notes, the engine's
 * suggestions fail to load, so only local data shows.
 */
package vpn.video.downloader.startpage

import android.app.Application
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import vpn.video.downloader.R
import vpn.video.downloader.database.history.HistoryDatabase
import vpn.video.downloader.proxy_menu.ProxyMenuFragment

@RunWith(RobolectricTestRunner::class)
class StartPageJobsTest {

    @get:Rule
    val network = LocalNetworkOnly()

    @Test
    fun startTabShowsThePinnedSitesAndOpensOneWhichOneBackLeaves() {
        val start = StartTab()
        // The four presets come first, and the Add site tile comes after them.
        assertEquals(listOf("Instagram", "Facebook", "Games", "Booking", "Add site"), start.tiles())
        assertEquals(View.GONE, start.activity.findViewById<View>(R.id.cv_native).visibility)

        start.tap(start.tile("Booking"))

        // The tile's URL is opened as stored, with no trailing slash added.
        assertEquals("https://booking.com", start.currentUrl())
        assertFalse(start.activity.isShowStartPage)
        // An open settings sheet takes the first Back; the finger's touches left no other sheet
        // open, so the next Back goes back to the start page
        val settings = BottomSheetBehavior.from(start.activity.findViewById<View>(R.id.bottom_sheet_settings))
        start.tap(start.activity.findViewById(R.id.ll_bb_menu))
        // The sheet moves between states over time, so the test polls for the settled state
        // instead of checking at once.
        start.waitUntil { settings.state == BottomSheetBehavior.STATE_EXPANDED }
        start.activity.onBackPressed()
        start.waitUntil { settings.state == BottomSheetBehavior.STATE_HIDDEN }
        assertFalse(start.activity.isShowStartPage)
        start.activity.onBackPressed()
        start.idle()
        assertTrue(start.activity.isShowStartPage)
    }

    @Test
    fun aSiteAddedWithoutASchemeOpensWithOne() {
        val start = StartTab()
        start.tap(start.tile("Add site"))
        ShadowDialog.getLatestDialog().run {
            findViewById<EditText>(R.id.etSiteLink).setText("en.wikipedia.org")
            findViewById<EditText>(R.id.etSiteName).setText("Wikipedia")
            findViewById<Button>(R.id.btnSiteSave).performClick()
        }
        // The new tile may appear after the click returns, so the tile list is polled until the
        // name shows.
        start.waitUntil { "Wikipedia" in start.tiles() }
        // the grid takes taps once the new tile has moved in
        start.waitUntil { !start.activity.findViewById<RecyclerView>(R.id.rv_header_sites).isAnimating }

        start.tap(start.tile("Wikipedia"))

        assertEquals("https://en.wikipedia.org", start.currentUrl())
    }

    @Test
    fun searchOverlayOffersHistoryWhileTypingAndSearchesTheWords() {
        // A visited page is stored before the tab opens, so the overlay's history list has exactly
        // one row to show.
        HistoryDatabase(RuntimeEnvironment.getApplication() as Application)
            .visitHistoryEntry("https://kotlinlang.org/docs/home.html", "Kotlin docs").blockingAwait()
        val start = StartTab()
        start.tap(start.activity.findViewById(R.id.search_view_start_page))
        // !! fails the test if tapping the search view did not add the overlay fragment.
        val overlay = start.searchOverlay()!!.requireView()
        // Reads the title text of each bound row in the given list, in child order.
        fun rows(id: Int) = overlay.findViewById<RecyclerView>(id).let { rv ->
            (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.title).text.toString() }
        }
        start.waitUntil { rows(R.id.rv_history) == listOf("Kotlin docs") }

        // Offline the engine's suggestions fail to load: the history match is all that shows.
        overlay.findViewById<EditText>(R.id.et_search).setText("kotlin")
        start.waitUntil { rows(R.id.rv_suggestion) == listOf("Kotlin docs") }
        start.tap(overlay.findViewById(R.id.iv_search_icon))

        val engine = start.activity.searchEngineProvider.get().provideSearchEngine()
        // The URL must be the current engine's query URL followed by the words, so the check holds
        // whichever engine is set.
        assertTrue(start.currentUrl()!!.startsWith(engine.queryUrl))
        assertTrue(start.currentUrl()!!.endsWith("kotlin"))
        assertFalse(start.activity.isShowStartPage)

        // the proxy menu opened from the toolbar closes with one Back
        start.tap(start.activity.findViewById(R.id.ivCurrentProxyToolbar))
        assertTrue(start.activity.supportFragmentManager.fragments.any { it is ProxyMenuFragment })
        start.activity.onBackPressed()
        start.idle()
        assertFalse(start.activity.supportFragmentManager.fragments.any { it is ProxyMenuFragment })
    }
}
