package vpn.video.downloader.startpage.defaulbrowser

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import vpn.video.downloader.AppLaunch
import vpn.video.downloader.AppLaunch.Companion.anotherBrowserAndNoDefault
import vpn.video.downloader.AppLaunch.Companion.answerRoleRequest
import vpn.video.downloader.R
import vpn.video.downloader.startpage.StartPageVariant3Fragment

/** On the start page, the remote start-page flag offers the default-browser sheet (goDefaultBrowserScreen). */
@RunWith(RobolectricTestRunner::class)
class DefaultBrowserSetUpFragmentTest {

    @Test
    fun theSheetOverTheStartPageStaysAfterARefusalAndClosesOnceTheAppIsTheBrowser() {
        anotherBrowserAndNoDefault()
        // Frames come only as time passes, as on a device; the strips' endless scroll re-posts itself every frame.
        ShadowChoreographer.setPaused(true)
        val browser = AppLaunch(mapOf("start_page_default_browser_enabled" to true)).browser().get()
        fun sheet() = browser.supportFragmentManager.fragments.filterIsInstance<DefaultBrowserSetUpFragment>().singleOrNull()
        assertTrue(sheet()!!.isVisible)
        AppLaunch.idle(100) // a few frames lay out the sheet
        for (strip in listOf(R.id.rv_animation, R.id.rv_animation_2, R.id.rv_animation_3)) {
            assertTrue(browser.findViewById<RecyclerView>(strip).childCount > 0)
        }

        browser.findViewById<View>(R.id.tv_continue_button).performClick()
        answerRoleRequest(browser, granted = false)
        assertTrue(sheet()!!.isVisible)

        browser.findViewById<View>(R.id.tv_continue_button).performClick()
        answerRoleRequest(browser, granted = true)
        AppLaunch.idle(100) // the sheet leaves with the next frame
        assertNull(sheet())
        assertTrue(browser.supportFragmentManager.fragments.any { it is StartPageVariant3Fragment && it.isVisible })
    }
}
