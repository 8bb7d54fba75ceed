/*
 * Slides the toolbar layout up out of view while moving the web view up to meet it.
 */
package vpn.video.downloader.browser.activity

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout
import vpn.video.downloader.R

/**
 * The animation used to hide the [R.id.toolbar_layout].
 */
class HideActionBarAnimation(private val mHeight: Int, private val activity: BrowserActivity) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        // With a height of 100 at time 0.25, the toolbar sits at -25 and the web view translation
        // is 75; at time 1 these reach -100 and 0.
        val newTopMargin = -mHeight * interpolatedTime
        activity.findViewById<LinearLayout>(R.id.toolbar_layout).translationY = newTopMargin
        activity.setWebViewTranslation(mHeight + newTopMargin)

    }
}
