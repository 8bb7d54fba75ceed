/*
 * Installs five apps, opens the phone booster from MainActivity, checks its temperature and app
 * list, then optimizes and expects the result screen and the booster no longer due.
 */
package vpn.video.downloader.cleaner_utils.boost

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import vpn.video.downloader.R
import vpn.video.downloader.cleaner_utils.*
import vpn.video.downloader.utils.CleanerUtils

@RunWith(RobolectricTestRunner::class)
class BoostPhoneTest {

    @get:Rule
    val work = WorkInPlace()

    @Test
    fun boosterShowsATemperatureAndAppsThenOptimizes() {
        (1..5).forEach { install("com.example.app$it") }
        val main = openMain()
        main.showBoostPhoneMenu()
        idle()
        val view = main.menu<BoostPhoneMenuFragment>().requireView()
        // The text, with "°C" removed, must parse to a number between 35 and 55.
        assertTrue(view.text(R.id.tv_temperature_value).removeSuffix("°C").toInt() in 35..55)
        assertTrue(view.rows(R.id.rv_applications) == 5)

        view.click(R.id.tv_button_optimize)
        idle(2000)
        assertTrue(view.shown(R.id.layout_fragment_result_screen))
        assertFalse(CleanerUtils.isNeedClean(app, CleanerUtils.CleanerType.PHONE_BOOSTER))
    }
}
