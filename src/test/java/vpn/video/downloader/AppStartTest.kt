/*
 * Checks that starting the app from its manifest launch intent ends on MainActivity with the start
 * page showing. The test builds whichever activity the launch intent names. It advances the main
 * looper in 100 ms steps until that activity starts another one, then asserts that the next
 * activity is MainActivity. Finally it sets up MainActivity with that same intent and looks at the
 * fragment in fl_start_page.
 */
package vpn.video.downloader

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vpn.video.downloader.startpage.StartPageVariant3Fragment

/**
 * The launcher that the manifest names leads to MainActivity with the start page showing.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun theLauncherReachesTheStartPage() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(Class.forName(launch.component!!.className).asSubclass(android.app.Activity::class.java), launch).setup().get()
        var next: android.content.Intent? = null
        // 160 steps of 100 ms give the launcher 16 s of looper time, and the loop keeps only the
        // first activity started. If nothing starts, next stays null and the !! below fails.
        for (i in 0 until 160) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            next = shadowOf(splash).nextStartedActivity ?: continue
            break
        }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // Runs the work posted during setup before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val start = main.supportFragmentManager.findFragmentById(R.id.fl_start_page)
        assertTrue(start is StartPageVariant3Fragment && start.isVisible)
    }
}
