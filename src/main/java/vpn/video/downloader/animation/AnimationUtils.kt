/*
 * Builds a one-shot flip animation for an ImageView. The view turns edge-on, its drawable is
 * swapped while it is invisible, and it then turns back face-on; the caller starts the returned
 * Animation.
 */
package vpn.video.downloader.animation

import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView
import androidx.annotation.DrawableRes

object AnimationUtils {
    // Flips the image around the Y axis, swapping in the new drawable at the halfway point.
    @JvmStatic
    fun createRotationTransitionAnimation(imageView: ImageView, @DrawableRes drawableRes: Int): Animation =
        object : Animation() {
            // Guards the swap so setImageResource runs only once, although applyTransformation is
            // called on every frame of the second half.
            private var setFinalDrawable = false
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (interpolatedTime < 0.5f) {
                    // First half: rotation runs from 0 to 90 degrees; at time 0.25 it is 45, and
                    // at 90 the view is edge-on.
                    imageView.rotationY = interpolatedTime * 90f * 2
                } else {
                    if (!setFinalDrawable) {
                        setFinalDrawable = true
                        imageView.setImageResource(drawableRes)
                    }
                    // Second half starts at -90 and returns to 0; time 0.75 gives -90 + 0.25 * 180
                    // = -45.
                    imageView.rotationY = -90 + (interpolatedTime - 0.5f) * 90f * 2
                }
            }
        }.apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
        }
}
