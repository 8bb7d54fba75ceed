/*
 * After a native ad click, waits one second, then replaces the start page with the browser content
 * frame, records that the start page is hidden and a menu item is selected, and switches to the
 * last tab.
 */
package vpn.video.downloader.browser.activity

import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import vpn.video.downloader.R
import vpn.video.downloader.utils.AdUtils

class DownloadVideoAdListener(
        private val activity: BrowserActivity,
        name: String
) : AdUtils.CustomNativeAdListener(name){

    override fun onAdClicked() {
        super.onAdClicked()
        Handler().postDelayed({
            activity.findViewById<FrameLayout>(R.id.content_frame).visibility = View.VISIBLE
            activity.findViewById<FrameLayout>(R.id.fl_start_page).visibility = View.GONE
            activity.isShowStartPage = false
            activity.isItemMenuSelected = true
            activity.tabsManager.get().switchToTab(activity.tabsManager.get().last())
        }, 1000)
    }
}
