/*
 * Animation interpolator that forwards each input fraction to one shared path curve, so every
 * instance produces the same decelerating timing.
 */
package vpn.video.downloader.interpolator

import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat

class BezierDecelerateInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float {
        return PATH_INTERPOLATOR.getInterpolation(input)
    }

    companion object {
        // cubic-bezier( 0.25, 0.1, 0.25, 1 )
        private val PATH_INTERPOLATOR: Interpolator = PathInterpolatorCompat.create(0.25f, 0.1f, 0.25f, 1f)
    }
}
