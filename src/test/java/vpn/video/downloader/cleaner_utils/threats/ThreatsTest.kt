/*
 * Covers the threats scanner and its detail screen, starting from three packages installed in
 * setUp. The scan lists apps that hold granted dangerous permissions and sends one to the system
 * uninstaller for a result. A RESULT_OK ends in the result screen, and trusting an app takes it
 * off the list. The install notification opens ThreatDetailActivity for one package, which lists
 * its permission groups and can mark the app trusted. Another test checks that detail screen with
 * ads removed, across a recreate and after an uninstall result.
 */
package vpn.video.downloader.cleaner_utils.threats

import android.Manifest.permission.CAMERA
import android.Manifest.permission.INTERNET
import android.Manifest.permission.READ_CONTACTS
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import vpn.video.downloader.R
import vpn.video.downloader.browser.activity.BrowserActivity
import vpn.video.downloader.cleaner_utils.*
import vpn.video.downloader.cleaner_utils.install_app.InstallAppReceiver
import vpn.video.downloader.utils.CleanerUtils

@RunWith(RobolectricTestRunner::class)
class ThreatsTest {

    @get:Rule
    val work = WorkInPlace()

    @Before
    fun setUp() {
        // Camera and contacts are dangerous permissions and are granted here, so this app is the
        // one the scan finds.
        install("com.example.cam", arrayOf(CAMERA, READ_CONTACTS))
        // INTERNET is a normal permission, so this app stays off the list.
        install("com.example.net", arrayOf(INTERNET))
        // Here the dangerous permission is requested but not granted, and the test expects this
        // app to stay off the list.
        install("com.example.asked", arrayOf(CAMERA), granted = false)
    }

    @Test
    fun scanListsAppsHoldingDangerousPermissionsAndRemovesOne() {
        val main = openMain()
        main.showThreatsMenu()
        idle()
        val view = main.menu<ThreatsMenuFragment>().requireView()
        // Only com.example.cam qualifies, giving one row, and the count text is asserted exactly
        // as shown, "1 apps".
        assertEquals(1, view.rows(R.id.rvApps))
        assertEquals("1 apps with dangerous permissions", view.text(R.id.tvAppsFound))
        // The message ends with the short permission names, joined by a comma and a line break.
        assertTrue(view.row(R.id.rvApps, 0).text(R.id.tv_message).endsWith("CAMERA,\nREAD_CONTACTS"))

        view.clickRow(R.id.rvApps, 0, R.id.tv_remove_app)
        // The uninstall is started for a result, so the menu learns the outcome when the result
        // comes back.
        val uninstall = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.intent.action)
        assertEquals("package:com.example.cam", uninstall.intent.dataString)
        // Feeding RESULT_OK back counts as a removal: after the delay the result screen shows and
        // the threats cleaner is no longer due.
        shadowOf(main).receiveResult(uninstall.intent, Activity.RESULT_OK, null)
        idle(2000)
        assertTrue(view.shown(R.id.layout_fragment_result_screen))
        assertFalse(CleanerUtils.isNeedClean(app, CleanerUtils.CleanerType.CHECK_THREATS))
    }

    @Test
    fun installNotificationOpensTheAppsPermissionGroupsAndTrustsIt() {
        // The install broadcast carries the package name in an extra rather than as intent data.
        InstallAppReceiver().onReceive(app, Intent(Intent.ACTION_INSTALL_PACKAGE).putExtra(InstallAppReceiver.KEY_PACKAGE_NAME, "com.example.cam"))
        val intent = tapNotification(InstallAppReceiver.INSTALL_APP_NOTIFICATION_ID, R.id.tvCheckButton)
        val activity = Robolectric.buildActivity(ThreatDetailActivity::class.java, intent).setup().get()
        idle(2000)
        val view = activity.supportFragmentManager.fragments.single().requireView()
        assertEquals("cam", view.text(R.id.tvBoost))
        // CAMERA and READ_CONTACTS fall into two separate groups, which are listed in this order.
        assertEquals(listOf("Camera", "Contacts"), (0..1).map { view.row(R.id.rvPermissionGroup, it).text(R.id.tv_title) })

        // Trusting records the package in ThreatsManager, finishes the detail activity and starts
        // the browser with ACTION_HISTORY.
        view.click(R.id.tvTrustApp)
        assertTrue(ThreatsManager(app).isTrustedApp("com.example.cam"))
        assertTrue(activity.isFinishing)
        assertEquals(BrowserActivity.ACTION_HISTORY, shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun withAdsRemovedTheDetailStillListsThePermissionGroups() {
        // The adRemoved flag is written to the preferences file of the same name with commit, so
        // it is stored before the activity reads it.
        app.getSharedPreferences("adRemoved", Context.MODE_PRIVATE).edit().putBoolean("adRemoved", true).commit()
        val intent = Intent(app, ThreatDetailActivity::class.java).putExtra(ThreatDetailActivity.KEY_PACKAGE_NAME, "com.example.cam")
        val controller = Robolectric.buildActivity(ThreatDetailActivity::class.java, intent).setup()
        idle(2000)
        val view = controller.get().supportFragmentManager.fragments.single().requireView()
        assertEquals(2, view.rows(R.id.rvPermissionGroup))
        assertTrue(view.shown(R.id.cvTrustMenu))
        // turned, the screen is made again and shows one detail
        val turned = controller.recreate().get()
        idle(2000)
        val screen = turned.supportFragmentManager.fragments.single().requireView()
        assertEquals(2, screen.rows(R.id.rvPermissionGroup))
        // back from the uninstaller, the list is read again with no interstitial tried
        screen.click(R.id.tvUninstall)
        // The uninstaller returns RESULT_OK, after which the screen keeps its back button and its
        // trust menu.
        shadowOf(turned).receiveResult(shadowOf(turned).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        idle(2000)
        assertTrue(screen.shown(R.id.iv_back) && screen.shown(R.id.cvTrustMenu))
        // No log line under the fragment's tag starting with onAdLoadFailed shows that no
        // interstitial load was attempted.
        assertTrue(ShadowLog.getLogsForTag("ThreatsDetailFragment").none { it.msg.startsWith("onAdLoadFailed") })
    }

    @Test
    fun trustedAppsLeaveTheScanAndACancelledUninstallKeepsTheList() {
        // a label given as styled text
        install("com.example.mic", arrayOf(android.Manifest.permission.RECORD_AUDIO),
            label = SpannableString("Mic").apply { setSpan(StyleSpan(Typeface.BOLD), 0, 3, 0) })
        val main = openMain()
        main.showThreatsMenu()
        idle()
        val view = main.menu<ThreatsMenuFragment>().requireView()
        assertEquals(2, view.rows(R.id.rvApps))
        // The SpannableString label is shown by its text, so the row's name compares equal to the
        // plain string "Mic".
        assertTrue((0..1).any { view.row(R.id.rvApps, it).text(R.id.tv_name) == "Mic" })

        view.clickRow(R.id.rvApps, 0, R.id.tv_remove_app)
        val uninstall = shadowOf(main).nextStartedActivityForResult
        // RESULT_CANCELED changes nothing: both apps stay listed, the list stays on screen and no
        // result screen appears.
        shadowOf(main).receiveResult(uninstall.intent, Activity.RESULT_CANCELED, null)
        idle()
        assertEquals(2, view.rows(R.id.rvApps))
        assertTrue(view.shown(R.id.rvApps) && view.shown(R.id.iv_back))

        // Trusting one row removes it from the list at once without ending the scan, while Trust
        // all trusts the rest and then shows the result screen after the delay.
        view.clickRow(R.id.rvApps, 0, R.id.tv_trust_app)
        assertEquals(1, view.rows(R.id.rvApps))
        assertFalse(view.shown(R.id.layout_fragment_result_screen))
        view.click(R.id.tvTrustAll)
        idle(2000)
        assertTrue(view.shown(R.id.layout_fragment_result_screen))
        // Both apps end up trusted, one through its row and the other through Trust all, whichever
        // was in row 0.
        assertTrue(listOf("com.example.cam", "com.example.mic").all { ThreatsManager(app).isTrustedApp(it) })
    }
}
