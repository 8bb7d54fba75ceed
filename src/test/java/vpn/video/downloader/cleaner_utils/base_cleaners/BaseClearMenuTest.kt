/*
 * Reaches the result screen that ends every cleaner by running a threats scan from MainActivity
 * with WorkInPlace and two seconds of looper time. The tests then check the recommended and other
 * cleaner cards, the rate block with its feedback dialog or store link, the ad timer, and the path
 * with ads removed. cleanResult sets main, which the tests use for the fragment stack and strings.
 */
package vpn.video.downloader.cleaner_utils.base_cleaners

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.whinc.widget.ratingbar.RatingBar
import com.yandex.metrica.YandexMetrica
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import vpn.video.downloader.MainActivity
import vpn.video.downloader.R
import vpn.video.downloader.cleaner_utils.*
import vpn.video.downloader.cleaner_utils.battery.BatteryMenuFragment
import vpn.video.downloader.cleaner_utils.threats.ThreatsMenuFragment

/**
 * The clean flow every cleaner ends in, reached here through a threats scan that finds nothing:
 * the result screen, its cards to the other cleaners and the rate block.
 */
@RunWith(RobolectricTestRunner::class)
class BaseClearMenuTest {

    private lateinit var main: MainActivity

    @get:Rule
    val work = WorkInPlace()

    /**
     * Opens a new MainActivity, starts the threats scan, lets two seconds pass for the scan, and
     * asserts that the result layout shows.
     */
    private fun cleanResult(): View {
        main = openMain()
        main.showThreatsMenu()
        idle(2000)
        return main.menu<ThreatsMenuFragment>().requireView().also { assertTrue(it.shown(R.id.layout_fragment_result_screen)) }
    }

    @Test
    fun resultCardsRecommendADueCleanerAndOpenTheOthers() {
        val view = cleanResult()
        // The junk cleaner is recommended as due.
        assertEquals(main.getString(R.string.cleaner_junks_title), view.text(R.id.tv_recommended_title))
        // Card 4 stands for the threats cleaner just run, so it reads "done".
        assertEquals(main.getString(R.string.cleaner_threats_title), view.text(R.id.tv_cleaner_title4))
        assertEquals(main.getString(R.string.done), view.text(R.id.tv_check_and_clean4))
        view.click(R.id.cv_container4)
        // Tapping that card keeps the threats fragment on top.
        assertTrue(main.supportFragmentManager.fragments.last() is ThreatsMenuFragment)

        view.click(R.id.cv_container1)
        // Card 1 replaces the threats menu; menu<BatteryMenuFragment>() throws if the battery menu
        // did not open.
        assertTrue(main.supportFragmentManager.fragments.none { it is ThreatsMenuFragment })
        main.menu<BatteryMenuFragment>()
    }

    @Test
    fun aLowRatingAsksForFeedbackAndSendingItHidesTheRateBlock() {
        val view = cleanResult()
        assertTrue(view.shown(R.id.clear_add_rate))
        // Two stars bring up the feedback dialog.
        view.findViewById<RatingBar>(R.id.rating_bar).count = 2
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing && dialog.findViewById<View>(R.id.flFeedback).isShown)
        dialog.findViewById<View>(R.id.tvSendFeedback).performClick()
        // Sending with an empty text leaves the rate block in place.
        assertTrue(view.shown(R.id.clear_add_rate))

        dialog.findViewById<EditText>(R.id.etFeedback).setText("Too slow")
        dialog.findViewById<View>(R.id.tvSendFeedback).performClick()
        idle()
        assertFalse(dialog.isShowing)
        assertFalse(view.shown(R.id.clear_add_rate))
        // With text sent, the dialog closes, the block hides, and rate_showed is stored as true.
        assertTrue(app.getSharedPreferences("rate_app", Context.MODE_PRIVATE).getBoolean("rate_showed", false))
    }

    @Test
    fun aHighRatingOpensTheStorePage() {
        val view = cleanResult()
        // Five stars start a store view for the app's package and hide the block.
        view.findViewById<RatingBar>(R.id.rating_bar).count = 5
        val store = shadowOf(app as android.app.Application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=vpn.video.downloader", store.dataString)
        assertFalse(view.shown(R.id.clear_add_rate))
    }

    @Test
    fun afterAFailedInterstitialTheAdTimerDoesNotShowTheResultAgain() {
        cleanResult()
        // Counts reported events with the skip name, before and after the timer would fire.
        val skips = { YandexMetrica.getReportedEvents().count { it.name == "Audio screen: skip ad after 16s" } }
        val before = skips()
        // After 16 seconds no new skip event is reported, so the timer does not act again.
        idle(16000)
        assertEquals(before, skips())
    }

    @Test
    fun withAdsRemovedTheResultFollowsTheCleanAnimation() {
        // Committed before the flow runs, so the ads-removed flag is already in place.
        app.getSharedPreferences("adRemoved", Context.MODE_PRIVATE).edit().putBoolean("adRemoved", true).commit()
        val view = cleanResult()
        assertTrue(view.shown(R.id.layout_fragment_result_screen))
    }
}
