/*
 * Slides the toolbar layout back into view while moving the web view down by the same amount.
 */
package vpn.video.downloader.browser.activity

import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout
import vpn.video.downloader.R

/**
 * The animation used to show the [R.id.toolbar_layout].
 */
class ShowActionBarAnimation(private val mHeight: Int, private val activity: BrowserActivity) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val newTopMargin = mHeight * interpolatedTime
        // With a height of 100 at time 0.25, the toolbar sits at -75 and the web view translation
        // is 25; at time 1 these reach 0 and 100.
        activity.findViewById<LinearLayout>(R.id.toolbar_layout).translationY = newTopMargin - mHeight
        activity.setWebViewTranslation(newTopMargin)
    }
}
