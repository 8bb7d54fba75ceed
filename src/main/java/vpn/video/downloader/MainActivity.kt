/*
 * The normal, non-incognito browser screen built on BrowserActivity. On creation it may finish at
 * once when the app reports a default-browser setup; otherwise it clears three cleaner
 * notifications and registers a notification channel. It routes new intents either to a panic
 * clean-up or to tab handling. It saves open tabs when paused, records history, and moves to the
 * back on exit after clean-up. Ctrl+Shift+P opens IncognitoActivity.
 */
package vpn.video.downloader

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.webkit.CookieManager

import io.reactivex.Completable

import vpn.video.downloader.browser.activity.BrowserActivity
import vpn.video.downloader.cleaner_utils.install_app.InstallAppReceiver
import vpn.video.downloader.cleaner_utils.power.PowerConnectedReceiver
import vpn.video.downloader.cleaner_utils.uninstall_app.UninstallAppReceiver

class MainActivity : BrowserActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.d("SplashActivity", "Main: onCreate")
        super.onCreate(savedInstanceState)

        // super.onCreate has already run, so the base setup happens even when the screen finishes
        // here. A null BrowserApp, or a false flag, makes the comparison false, so the screen
        // continues.
        if (BrowserApp.get()?.isDefaultBrowserSetup == true) {
            finish()
            return
        }

        (this.getSystemService(NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(PowerConnectedReceiver.BATTERY_NOTIFICATION_ID)
        (this.getSystemService(NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(UninstallAppReceiver.UNINSTALL_APP_NOTIFICATION_ID)
        (this.getSystemService(NOTIFICATION_SERVICE) as? NotificationManager)?.cancel(InstallAppReceiver.INSTALL_APP_NOTIFICATION_ID)

        // Creating a channel that already exists with the same ID does not change it, so repeating
        // this on each onCreate is harmless.
        createNotificationChannel()
    }

    companion object {
        /**
         * Fixed channel ID; notifications posted elsewhere must use this same string to land in
         * this channel.
         */
        private const val CHANNEL_ID = "VDBrowser.NotificationChannel"
    }

    private fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            // "VD Info" is the user-visible channel name shown in system notification settings.
            val channel = NotificationChannel(CHANNEL_ID, "VD Info", importance)
            channel.enableVibration(true)
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            val notificationManager =
                this.getSystemService(NOTIFICATION_SERVICE) as? NotificationManager
            notificationManager?.createNotificationChannel(channel)
        }
    }

    override fun updateCookiePreference(): Completable = Completable.fromAction {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(userPreferences.cookiesEnabled)
    }

    override fun onNewIntent(intent: Intent?) {
        // A panic-trigger action wipes browsing data through panicClean. In that branch neither
        // handleNewIntent nor super.onNewIntent runs, so the intent is not handled as a page or
        // tab request.
        if (intent?.action == "info.guardianproject.panic.action.TRIGGER") {
            panicClean()
        } else {
            Log.d("LOGI88338", "ONI action = ${intent?.action}")
            Log.d("LOGI88338", "ONI extras = ${intent?.extras.bundleToString()}")

            if (intent != null) {
                handleNewIntent(intent)
            }
            super.onNewIntent(intent)
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs after super.onPause on every pause, so open tabs can be restored later;
        // IncognitoActivity does not do this.
        saveOpenTabs()
    }

    override fun updateHistory(title: String?, url: String) {
        addItemToHistory(title, url)
    }

    override fun closeActivity() {
        closeDrawers { // don't call performExitCleanUp for the incognito activity
            performExitCleanUp()
            moveTaskToBack(true)
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            // Ctrl+Shift+P on key down opens the incognito screen with a slide-up animation.
            // Returning true consumes the event, so it never reaches the base handler.
            if (event.isCtrlPressed && event.keyCode == KeyEvent.KEYCODE_P && event.isShiftPressed) {
                startActivity(IncognitoActivity.createIntent(this))
                overridePendingTransition(R.anim.slide_up_in, R.anim.fade_out_scale)
                return true
            }
        }
        // Every other key, and the matching key's release, goes to the default dispatch.
        return super.dispatchKeyEvent(event)
    }

    override fun isIncognito(): Boolean = false
}
