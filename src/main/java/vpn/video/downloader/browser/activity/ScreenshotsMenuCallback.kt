/*
 * Connects the screenshots menu's callbacks to BrowserActivity. The back path sends an analytics
 * event whose name depends on whether the menu was opened from the files page, runs the activity's
 * back handling, and then commits removal of the screenshots fragment when it is not null. After
 * one second, the ad-click path hides the start page, shows the content frame, clears
 * isShowStartPage, and switches to the last tab. The other events set ad flags or call the booster
 * handlers.
 */
package vpn.video.downloader.browser.activity

import android.os.Handler
import android.view.View
import android.widget.FrameLayout

import vpn.video.downloader.R
import vpn.video.downloader.cleaner_utils.screenshots.ScreenshotsMenuFragment
import vpn.video.downloader.cleaner_utils.screenshots.ScreenshotsMenuView
import vpn.video.downloader.utils.AnalyticUtils

class ScreenshotsMenuCallback(
    private val openFromFiles: Boolean,
    private val activity: BrowserActivity,
    private val screenshotsFragment: ScreenshotsMenuFragment?
) : ScreenshotsMenuView.IMenuCallback {

    override fun onBackClick() {
        // The event name is the only thing that differs between the two entry points; the rest of
        // the back path is the same.
        if (openFromFiles) {
            AnalyticUtils.sendEvent(
                "Files page: backclickfrom_screenshots gallery",
                true
            )
        } else {
            AnalyticUtils.sendEvent(
                "Cleaner: backclickfrom_screenshots gallery",
                true
            )
        }
        activity.handleBackClick()
        // A null screenshotsFragment skips removal, after the activity's back handling has already
        // run.
        screenshotsFragment?.also {
            activity.supportFragmentManager.beginTransaction()
                .remove(it)
                .commit()
        }
    }

    override fun onAdClick() {
        // Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one.
        val handler = Handler()
        handler.postDelayed({
            activity.findViewById<FrameLayout>(R.id.content_frame).visibility = View.VISIBLE
            activity.findViewById<FrameLayout>(R.id.fl_start_page).visibility = View.GONE
            activity.isShowStartPage = false
            activity.tabsManager.get().switchToTab(activity.tabsManager.get().last())
        }, 1000)
    }

    override fun onAdShow() {
        // Showing an ad turns off canShowAd and sets isItemMenuSelected; onAdClosed leaves both
        // unchanged.
        activity.canShowAd = false
        activity.isItemMenuSelected = true
    }

    override fun onAdClosed() {
    }

    override fun onBoosterStart() {
        activity.handleBoosterStart()
    }

    override fun onBoosterEnd() {
        activity.handleBoosterEnd()
    }

}
