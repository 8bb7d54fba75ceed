package vpn.video.downloader

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.preference.Preference
import android.preference.PreferenceFragment
import android.view.View
import android.webkit.WebResourceRequest
import android.widget.FrameLayout
import android.widget.ListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import java.time.Duration
import vpn.video.downloader.settings.activity.SettingsActivity
import vpn.video.downloader.settings.fragment.NotificationSettingsFragment
import vpn.video.downloader.utils.InfoService

/**
 * What the tests do as a user (and as Android) would: let time pass, tap a notification's button,
 * tap a settings entry, start the app.
 */
fun letTimePass(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

/**
 * Taps a button of the notification's expanded view and returns the intent that the tap sent,
 * if it started an activity.
 */
fun Notification.tapButton(viewId: Int): Intent? {
    val app = RuntimeEnvironment.getApplication()
    shadowOf(app).clearNextStartedActivities()
    (bigContentView ?: contentView).apply(app, FrameLayout(app)).findViewById<View>(viewId).performClick()
    letTimePass()
    return shadowOf(app).nextStartedActivity
}

/**
 * Taps the entry with this key on a settings screen, as a finger on its list would.
 */
@Suppress("DEPRECATION")
fun PreferenceFragment.tapEntry(key: String) {
    val adapter = preferenceScreen.rootAdapter
    val position = (0 until adapter.count).first { (adapter.getItem(it) as Preference).key == key }
    view!!.findViewById<ListView>(android.R.id.list).performItemClick(null, position, 0)
    letTimePass()
}

@Suppress("DEPRECATION")
val SettingsActivity.shownScreen: PreferenceFragment
    get() = fragmentManager.findFragmentById(R.id.settings_container) as PreferenceFragment

/**
 * The browser window is open; 3 s after the start BrowserApp starts InfoService, which Android
 * then creates with that intent.
 */
fun startAppWithInfoService(): Pair<ActivityController<MainActivity>, ServiceController<InfoService>> {
    val app = RuntimeEnvironment.getApplication()
    val main = Robolectric.buildActivity(MainActivity::class.java).setup()
    letTimePass(3)
    val start = shadowOf(app).nextStartedService
    assertEquals(InfoService::class.java.name, start.component?.className)
    val service = Robolectric.buildService(InfoService::class.java, start).create().startCommand(0, 1)
    letTimePass()
    return main to service
}

/**
 * Check opens [check] (and returns its intent); Disable opens the Notifications settings screen;
 * No removes the notification.
 */
fun assertNotificationButtons(id: Int, check: Class<*>): Intent {
    val app = RuntimeEnvironment.getApplication()
    val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
    val notification = notifications.getNotification(id)
    val checked = notification.tapButton(R.id.tvCheckButton)!!
    assertEquals(check.name, checked.component?.className)
    assertNotNull(app.packageManager.resolveActivity(checked, 0))
    val settings = Robolectric.buildActivity(SettingsActivity::class.java, notification.tapButton(R.id.tvDisable)).setup().get()
    assertTrue(settings.shownScreen is NotificationSettingsFragment)
    notification.tapButton(R.id.tvNoButton)
    assertNull(notifications.getNotification(id))
    return checked
}

/**
 * FileProvider keeps the roots it read in a static map; each test has its own storage folders,
 * as each start of the app does, so the map is emptied before a test that shares files.
 */
fun forgetFileProviderRoots() {
    androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        .let { (it.get(null) as MutableMap<*, *>).clear() }
}

/** A GET request for [url] as the WebView hands it to its client. */
fun webRequest(url: String, mainFrame: Boolean = false, gesture: Boolean = false) = object : WebResourceRequest {
    override fun getUrl(): Uri = Uri.parse(url)
    override fun isForMainFrame() = mainFrame
    override fun isRedirect() = false
    override fun hasGesture() = gesture
    override fun getMethod() = "GET"
    override fun getRequestHeaders(): Map<String, String> = emptyMap()
}
