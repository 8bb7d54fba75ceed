/*
 * Hosts the threat-details screen for one package. It dismisses the install-app notification,
 * reads the package name from the launching intent, builds a ThreatsDetailFragment with a
 * callback, shows it in menuFrame and starts its boost. The fragment calls back for analytics
 * events, for launching intents whose results are routed to threatsDetailView.onActivityResult,
 * and for leaving the screen. Both the callback's back action and the system back press end in
 * nextScreen, which closes this activity and opens the browser's history view.
 */
package vpn.video.downloader.cleaner_utils.threats

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction

import vpn.video.downloader.R
import vpn.video.downloader.browser.activity.BrowserActivity
import vpn.video.downloader.cleaner_utils.install_app.InstallAppReceiver
import vpn.video.downloader.utils.AnalyticUtils

class ThreatDetailActivity : AppCompatActivity() {

    companion object {
        const val TAG = "ThreatDetailActivity"
        const val KEY_PACKAGE_NAME = "extra_package_name"
    }

    private lateinit var threatsDetailView: ThreatsDetailView
    /**
     * Registered as a property initializer so it exists before the activity starts, as the result
     * API requires. The result lambda relies on threatsDetailView having been assigned in
     * onCreate.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            threatsDetailView.onActivityResult(result)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        notificationManager?.cancel(InstallAppReceiver.INSTALL_APP_NOTIFICATION_ID)
        setContentView(R.layout.activity_threat_details)

        // A missing extra becomes an empty package name instead of null.
        val packageName = intent.getStringExtra(KEY_PACKAGE_NAME) ?: ""

        AnalyticUtils.sendEvent("Trigger threat details: show screen")
        threatsDetailView = ThreatsDetailFragment.createFragment(
            packageName,
            object : ThreatsDetailView.IMenuCallback {
                override fun onBackToClearClick() {
                    AnalyticUtils.sendEvent("Trigger threat details: back button click")
                    nextScreen()
                }

                override fun onBoosterStart() {
                }

                override fun onBoosterEnd() {
                }

                override fun launchActivityForResult(intent: Intent) {
                    resultLauncher.launch(intent)
                }

                override fun onAdClicked() {
                    AnalyticUtils.sendEvent("Trigger threat details: click native")
                }


                override fun onInterstitialShowed() {
                    AnalyticUtils.sendEvent("Trigger threat details: show interstitial")
                }
            }
        )
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // The cast requires createFragment to return a ThreatsDetailFragment; any other
        // ThreatsDetailView would throw ClassCastException here.
        transaction.replace(
            R.id.menuFrame,
            threatsDetailView as ThreatsDetailFragment,
        )
        transaction.addToBackStack("ThreatDetailsFragment")
        transaction.commitAllowingStateLoss()
        // commitAllowingStateLoss only schedules the transaction, so boost is called before the
        // fragment is necessarily attached.
        threatsDetailView.boost()
    }

    /**
     * Writes need_history=true to the adRemoved preferences and starts the history intent. finish
     * only marks this activity to close, so the calls after it still run.
     */
    private fun nextScreen() {
        finish()
        val adRemovedPref = getSharedPreferences("adRemoved", MODE_PRIVATE).edit()
        adRemovedPref?.putBoolean("need_history", true)?.apply()
        startActivity(BrowserActivity.createHistoryIntent(this))
    }

    /**
     * Default back handling is skipped entirely: super is not called, the back-stack entry added
     * in onCreate is never popped, and the screen always leaves through nextScreen.
     */
    override fun onBackPressed() {
        AnalyticUtils.sendEvent("Trigger threat details: back click")
        nextScreen()
    }
}
