/*
 * Hosts the junk-files menu fragment and routes its events. On creation it clears the install and
 * uninstall notifications, records an analytics event, and builds the fragment with a callback.
 * That callback's category clicks finish this activity and open the browser activity with the
 * matching clean intent. Both the menu's back button and system back go through nextScreen, which
 * sets a preference flag before opening history clearing.
 */
package vpn.video.downloader.cleaner_utils.junk

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import vpn.video.downloader.R
import vpn.video.downloader.browser.activity.BrowserActivity
import vpn.video.downloader.cleaner_utils.base_cleaners.BaseClearMenuView
import vpn.video.downloader.cleaner_utils.install_app.InstallAppReceiver
import vpn.video.downloader.cleaner_utils.uninstall_app.UninstallAppReceiver
import vpn.video.downloader.utils.AnalyticUtils

class JunkFilesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_junk_files)

        // The cast is nullable, so if the service is unavailable, cancelling the install and
        // uninstall notifications is skipped.
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.cancel(InstallAppReceiver.INSTALL_APP_NOTIFICATION_ID)
        notificationManager?.cancel(UninstallAppReceiver.UNINSTALL_APP_NOTIFICATION_ID)

        AnalyticUtils.sendEvent("Trigger junk files: show screen")
        Log.d("LOGI88338", "NI action = ${intent?.action}")

        // finish() only schedules closing, so the startActivity calls that follow it in each
        // handler still run from this context.
        val fragment = JunksMenuFragment.createFragment(object : BaseClearMenuView.IMenuCallback {
            override fun onBackClick() {
                AnalyticUtils.sendEvent("Trigger junk files: back button click")
                nextScreen()
            }

            override fun onJunksClick() {
                finish()
                startActivity(BrowserActivity.createCleanJunkIntent(this@JunkFilesActivity))
            }

            override fun onBatteryClick() {
                finish()
                startActivity(BrowserActivity.createCleanBatteryIntent(this@JunkFilesActivity))
            }

            override fun onThreatsClick() {
                finish()
                startActivity(BrowserActivity.createCleanThreatsIntent(this@JunkFilesActivity))
            }

            override fun onBoosterClick() {
                finish()
                startActivity(BrowserActivity.createCleanBoosterIntent(this@JunkFilesActivity))
            }

            override fun onBrowsingDataClick() {
                finish()
                startActivity(BrowserActivity.createClearHistoryIntent(this@JunkFilesActivity))
            }

            override fun onAdClicked() {
                AnalyticUtils.sendEvent("Trigger junk files: click native")
            }

            // This host ignores activity-result launches and booster start and end events.
            override fun launchActivityForResult(intent: Intent) {}

            override fun onBoosterEnd() {}

            override fun onBoosterStart() {}
        })
        // Adding only when there is no saved state avoids stacking a second fragment over the one
        // the fragment manager restores after recreation.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.menuFrame, fragment)
                addToBackStack("JunkFilesFragment")
                // Unlike commit(), this does not throw if state was already saved, but the add may
                // then be lost on restore.
                commitAllowingStateLoss()
            }
        }
        fragment.setStartAfterResume(true)
    }

    private fun nextScreen() {
        finish()
        // The need_history flag goes into the adRemoved preference file, and apply() writes it in
        // the background.
        val sp = getSharedPreferences("adRemoved", Context.MODE_PRIVATE)
        sp.edit()?.putBoolean("need_history", true)?.apply()
        startActivity(BrowserActivity.createClearHistoryIntent(this))
    }

    /**
     * Without a super call, back never pops the fragment back stack or closes the activity by
     * itself; it always ends in nextScreen.
     */
    override fun onBackPressed() {
        AnalyticUtils.sendEvent("Trigger junk files: back click")
        nextScreen()
    }

    companion object {
        const val ACTION_UNINSTALL_APP = "uninstall_app"

        const val ACTION_INSTALL_APP = "install_app"
    }
}
