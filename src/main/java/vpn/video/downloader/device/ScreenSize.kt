/*
 * Counts the device as a tablet when the size bits of its screen layout are large or extra large.
 */
package vpn.video.downloader.device

import android.content.Context
import android.content.res.Configuration
import javax.inject.Inject

/**
 * The size class of this device's screen.
 */
class ScreenSize @Inject constructor(private val context: Context) {

    fun isTablet(): Boolean =
        context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
}
