package vpn.video.downloader.cleaner_utils

import android.app.NotificationManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import vpn.video.downloader.BrowserApp
import vpn.video.downloader.cleaner_utils.threats.ThreatDetailActivity
import vpn.video.downloader.letTimePass
import vpn.video.downloader.startAppWithInfoService
import vpn.video.downloader.assertNotificationButtons

/**
 * WorkManager runs the "AlarmWork" chain that InfoService starts. Its classes read the clock that
 * Robolectric moves (instrumentedPackages), and the app runs in its default process, as on a phone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["androidx.work"])
class AlarmWorkerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))

    /** Lets the clock run on, half a second at a time, while the workers run on their threads. */
    private fun runUntil(done: () -> Boolean) {
        for (i in 0 until 600) {
            if (done()) return letTimePass()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            Thread.sleep(50)
        }
        fail("still waiting")
    }

    @Test
    fun appInstalledAfterTheFirstRunIsReported() {
        app.applicationInfo.processName = app.packageName
        BrowserApp.previousInstalledAppList = emptyList()
        startAppWithInfoService()

        // the first run only notes what is installed
        runUntil { BrowserApp.previousInstalledAppList.isNotEmpty() }
        assertNull(notifications.getNotification(325))

        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.fresh"
            applicationInfo = ApplicationInfo().also { it.packageName = packageName }
        })
        runUntil { notifications.getNotification(325) != null }
        val check = assertNotificationButtons(325, ThreatDetailActivity::class.java)
        assertEquals("com.example.fresh", check.getStringExtra("extra_package_name"))
    }
}
