package vpn.video.downloader.browser.activity

import android.view.Window
import android.view.animation.Animation
import android.view.animation.Transformation
import vpn.video.downloader.view.Handlers

/**
 * The animation used to apply the activity's background drawable to the window.
 */
class ToolbarBackgroundAnimation(private val activity: BrowserActivity, private val window: Window): Animation() {

    /**
     * Runs on every animation frame. The window background only changes while tabs are shown in
     * the drawer, and each change is posted to the main handler.
     */
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {

        if (activity.shouldShowTabsInDrawer) {
            Handlers.MAIN.post { window.setBackgroundDrawable(activity.backgroundDrawable) }
        }
    }
}
