/*
 * Shows the battery-saver screen opened from the charging notification. It dismisses that
 * notification, records analytics and hosts a battery menu fragment. The fragment's callback turns
 * each cleaner choice into finishing this screen and starting the matching BrowserActivity intent.
 * Back, from either the menu's back button or the system back key, goes through nextScreen to the
 * clear-history intent.
 */
package vpn.video.downloader.cleaner_utils.power

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import vpn.video.downloader.bundleToString
import vpn.video.downloader.R
import vpn.video.downloader.browser.activity.BrowserActivity
import vpn.video.downloader.cleaner_utils.base_cleaners.BaseClearMenuView
import vpn.video.downloader.cleaner_utils.battery.BatteryMenuFragment
import vpn.video.downloader.utils.AnalyticUtils

class BatterySaverActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)?.cancel(PowerConnectedReceiver.BATTERY_NOTIFICATION_ID)
        setContentView(R.layout.activity_battery_saver)
        AnalyticUtils.sendEvent("Trigger battery saver: show screen")

        // From the notification the action is "test_battery_action", set in
        // PowerConnectedReceiver.getCheckIntent; the extras are logged as a string for debugging.
        Log.d("LOGI88338", "NI action = ${intent?.action}")
        Log.d("LOGI88338", "NI extras = ${intent?.extras?.let { it.bundleToString() }}")

        // Every cleaner choice finishes this screen before opening BrowserActivity through its
        // intent factory. The ad, result-launch and booster start/end hooks do not navigate.
        val menuFragment = BatteryMenuFragment.createFragment(object : BaseClearMenuView.IMenuCallback {
            override fun onBackClick() {
                AnalyticUtils.sendEvent("Trigger battery saver: back button click")
                nextScreen()
            }

            override fun onJunksClick() {
                finish()
                startActivity(BrowserActivity.createCleanJunkIntent(this@BatterySaverActivity))
            }

            override fun onBatteryClick() {
                finish()
                startActivity(BrowserActivity.createCleanBatteryIntent(this@BatterySaverActivity))
            }

            override fun onThreatsClick() {
                finish()
                startActivity(BrowserActivity.createCleanThreatsIntent(this@BatterySaverActivity))
            }

            override fun onBoosterClick() {
                finish()
                startActivity(BrowserActivity.createCleanBoosterIntent(this@BatterySaverActivity))
            }

            override fun onBrowsingDataClick() {
                finish()
                startActivity(BrowserActivity.createClearHistoryIntent(this@BatterySaverActivity))
            }

            override fun onAdClicked() {
                AnalyticUtils.sendEvent("Trigger battery saver: click interstitial")
            }

            override fun launchActivityForResult(intent: Intent) {}
            override fun onBoosterEnd() {}
            override fun onBoosterStart() {}
        })

        // A recreated screen keeps its restored menu, which reaches this callback through
        // setCallback.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.menuFrame, menuFragment)
                addToBackStack("BatterySaverFragment")
                commitAllowingStateLoss()
            }
        }

        menuFragment.setStartAfterResume(true)
    }

    /**
     * Shared by the menu's back button and the system back key; the two paths differ only in the
     * analytics event sent before it.
     */
    private fun nextScreen() {
        finish()
        startActivity(BrowserActivity.createClearHistoryIntent(this))
    }

    override fun onBackPressed() {
        AnalyticUtils.sendEvent("Trigger battery saver: back click")
        nextScreen()
    }
}
