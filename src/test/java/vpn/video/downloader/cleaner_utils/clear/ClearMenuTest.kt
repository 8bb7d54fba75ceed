/*
 * Drives the clear menu inside MainActivity under Robolectric, with the WorkInPlace rule applied
 * around each test. The first test records junk files as the last clean and stores one history
 * visit. It then checks the cleaner counter and the order of the five cards, cleans browsing data
 * through the fourth card, and checks that the counter rises on return. The second test checks
 * that the menu container starts hidden, is shown with a fully opaque background, and is hidden
 * again after back.
 */
package vpn.video.downloader.cleaner_utils.clear

import android.graphics.drawable.ColorDrawable
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vpn.video.downloader.R
import vpn.video.downloader.cleaner_utils.*
import vpn.video.downloader.cleaner_utils.history.HistoryMenuFragment
import vpn.video.downloader.utils.CleanerUtils
import vpn.video.downloader.utils.CleanerUtils.CleanerType

@RunWith(RobolectricTestRunner::class)
class ClearMenuTest {

    @get:Rule
    val work = WorkInPlace()

    @Test
    fun cardsPutDueCleanersFirstAndBrowsingDataClearsTheHistory() {
        // Junk files become the one cleaner counted as done, which gives a counter of 1/5 and puts
        // the junk card last, after the four cleaners still due.
        CleanerUtils.setLastCleanType(app, CleanerType.JUNK_FILES)
        val main = openMain()
        // The stored visit gives the history screen something to delete, and blockingAwait makes
        // the write finish before the menu reads the repository.
        main.historyRepository.get().visitHistoryEntry("https://example.org/", "Example").blockingAwait()
        main.showClearMenu()
        idle()
        val view = main.menu<ClearMenuFragment>().requireView()
        assertEquals("1/5", view.text(R.id.tvCleanersCounter))
        val titles = listOf(R.id.tvCleanerCard1Title, R.id.tvCleanerCard2Title, R.id.tvCleanerCard3Title,
            R.id.tvCleanerCard4Title, R.id.tvCleanerCard5Title).map { view.text(it) }
        assertEquals(listOf(R.string.cleaner_battery_saver_title, R.string.cleaner_threats_title, R.string.monitor_temp,
            R.string.cleaner_browsing_data_title, R.string.cleaner_junks_title).map { main.getString(it) }, titles)

        // In the order asserted above, card 4 is browsing data, so tapping it opens the history
        // menu on top of the clear menu.
        view.click(R.id.cvCleanerCard4)
        val history = main.menu<HistoryMenuFragment>().requireView()
        history.click(R.id.tvClean)
        // An empty repository together with the browsing-data cleaner no longer being due shows
        // that the clean removed the rows and also recorded the run.
        assertEquals(0, main.historyRepository.get().count().blockingGet())
        assertFalse(CleanerUtils.isNeedClean(app, CleanerType.BROWSING_DATA))

        // back on the clear menu, its cards count the cleaning just done
        main.onBackPressed()
        idle()
        // view is still the clear menu's view taken before the history screen opened, so the same
        // counter now counts junk and browsing data as done: 2/5.
        assertEquals("2/5", view.text(R.id.tvCleanersCounter))
    }

    @Test
    fun theMenuCoversTheStartPageOpaquelyUntilBackClosesIt() {
        val main = openMain()
        val menus = main.findViewById<View>(R.id.fl_menu)
        assertFalse(menus.isShown)
        main.showClearMenu()
        idle()
        assertTrue(menus.isShown)
        // An alpha of 255 on the ColorDrawable means fully opaque, so nothing of the start page
        // shows through the menu.
        assertEquals(255, (menus.background as ColorDrawable).alpha)
        main.onBackPressed()
        idle()
        assertFalse(menus.isShown)
    }
}
