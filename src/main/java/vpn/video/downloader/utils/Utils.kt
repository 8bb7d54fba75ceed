package vpn.video.downloader.utils

import android.content.res.Resources

object Utils {

    /**
     * Converts density-independent pixels to whole pixels of this screen.
     */
    @JvmStatic
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
