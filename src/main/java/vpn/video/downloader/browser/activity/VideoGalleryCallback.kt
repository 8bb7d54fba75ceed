/*
 * Forwards the video gallery's callbacks to BrowserActivity. On back, it logs an event named for
 * the entry point chosen by openFromFiles, calls handleBackClick, and then removes the gallery
 * fragment if one was given. On an ad click, it waits one second, then shows the content frame,
 * hides the start page, clears isShowStartPage, and switches to the last tab. Ad-shown events set
 * activity flags, and booster events go to the activity's handlers.
 */
package vpn.video.downloader.browser.activity

import android.os.Handler
import android.view.View
import android.widget.FrameLayout

import vpn.video.downloader.R
import vpn.video.downloader.cleaner_utils.video.VideoGalleryFragment
import vpn.video.downloader.cleaner_utils.video.VideoGalleryView
import vpn.video.downloader.utils.AnalyticUtils

class VideoGalleryCallback(
    private val openFromFiles: Boolean,
    private val activity: BrowserActivity,
    private val videoGalleryFragment: VideoGalleryFragment?
) : VideoGalleryView.IMenuCallback {

    override fun onBackClick() {
        if (openFromFiles) {
            AnalyticUtils.sendEvent("Files page: backclickfrom_video gallery", true)
        } else {
            AnalyticUtils.sendEvent("Cleaner: backclickfrom_video gallery", true)
        }
        activity.handleBackClick()
        // The fragment is removed only after the activity has handled the back action, and only
        // when it is not null.
        videoGalleryFragment?.also {
            activity.supportFragmentManager.beginTransaction()
                .remove(it)
                .commit()
        }
    }

    override fun onAdClick() {
        // The no-argument Handler uses the current thread's Looper, so callers need a thread that
        // has one.
        val handler = Handler()
        handler.postDelayed({
            activity.findViewById<FrameLayout>(R.id.content_frame).visibility = View.VISIBLE
            activity.findViewById<FrameLayout>(R.id.fl_start_page).visibility = View.GONE
            activity.isShowStartPage = false
            activity.tabsManager.get().switchToTab(activity.tabsManager.get().last())
        }, 1000)
    }

    override fun onAdShow() {
        // Clears canShowAd and sets isItemMenuSelected; onAdClosed does nothing to restore them.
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
