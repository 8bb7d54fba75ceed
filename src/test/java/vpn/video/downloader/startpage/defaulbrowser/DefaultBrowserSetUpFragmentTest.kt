package vpn.video.downloader.startpage.defaulbrowser

import android.view.View
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vpn.video.downloader.AppLaunch
import vpn.video.downloader.AppLaunch.Companion.anotherBrowserAndNoDefault
import vpn.video.downloader.AppLaunch.Companion.answerRoleRequest
import vpn.video.downloader.R
import vpn.video.downloader.startpage.StartPageVariant3Fragment

/** J02 on the start page: the remote start-page flag offers the default-browser sheet (goDefaultBrowserScreen). */
@RunWith(RobolectricTestRunner::class)
class DefaultBrowserSetUpFragmentTest {

    @Test
    fun theSheetOverTheStartPageStaysAfterARefusalAndClosesOnceTheAppIsTheBrowser() {
        anotherBrowserAndNoDefault()
        val browser = AppLaunch(mapOf("start_page_default_browser_enabled" to true)).browser().get()
        fun sheet() = browser.supportFragmentManager.fragments.filterIsInstance<DefaultBrowserSetUpFragment>().singleOrNull()
        assertTrue(sheet()!!.isVisible)

        browser.findViewById<View>(R.id.tv_continue_button).performClick()
        answerRoleRequest(browser, granted = false)
        assertTrue(sheet()!!.isVisible)

        browser.findViewById<View>(R.id.tv_continue_button).performClick()
        answerRoleRequest(browser, granted = true)
        assertNull(sheet())
        assertTrue(browser.supportFragmentManager.fragments.any { it is StartPageVariant3Fragment && it.isVisible })
    }
}
