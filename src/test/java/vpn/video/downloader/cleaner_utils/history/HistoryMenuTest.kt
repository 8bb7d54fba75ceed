/*
 * Stores two visits, opens the history menu from the bottom bar's history button, and checks that
 * both visits are listed. It then removes one row with the clean button and opens the remaining
 * row as a page. A row's radio button changes its selection, and tapping a row's name closes the
 * menu and loads that entry's URL in the current tab.
 */
package vpn.video.downloader.cleaner_utils.history

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vpn.video.downloader.R
import vpn.video.downloader.cleaner_utils.*

@RunWith(RobolectricTestRunner::class)
class HistoryMenuTest {

    @get:Rule
    val work = WorkInPlace()

    @Test
    fun historyButtonListsVisitsDeletesTheSelectedAndOpensOne() {
        val main = openMain()
        val repository = main.historyRepository.get()
        repository.visitHistoryEntry("https://one.example/", "One").blockingAwait()
        repository.visitHistoryEntry("https://two.example/", "Two").blockingAwait()
        main.binding.llBbClearHistory.performClick()
        idle()
        val view = main.menu<HistoryMenuFragment>().requireView()
        assertEquals(2, view.rows(R.id.rvHistory))
        // Row 0's title is what survives the clean: clicking its radio button leaves that row out
        // of the deletion, and the other row is removed.
        val keep = view.row(R.id.rvHistory, 0).text(R.id.tv_name)
        view.clickRow(R.id.rvHistory, 0, R.id.rb_select)
        view.click(R.id.tvClean)
        assertEquals(listOf(keep), repository.lastVisitedHistoryEntries(10).blockingGet().map { it.title })
        assertEquals(1, view.rows(R.id.rvHistory))

        view.clickRow(R.id.rvHistory, 0, R.id.tv_name)
        // No HistoryMenuFragment left in the fragment manager shows that opening a row also closes
        // the menu.
        assertTrue(main.supportFragmentManager.fragments.none { it is HistoryMenuFragment })
        // The kept title is "One" or "Two", so lowercasing it rebuilds the host it was visited
        // with; for example "Two" maps back to the host beginning with two.
        assertEquals("https://${keep.lowercase()}.example/", main.tabsManager.get().currentTab!!.url)
    }
}
