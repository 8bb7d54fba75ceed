/*
 * Reads the accent colour from a context's theme.
 */
package vpn.video.downloader.utils

import android.content.Context
import android.util.TypedValue

object ThemeUtils {

    /**
     * The colorAccent of the context's theme.
     */
    @JvmStatic
    fun getAccentColor(context: Context): Int {
        val value = TypedValue()
        // Resolving references turns an attribute that points at a colour resource into its value.
        context.theme.resolveAttribute(androidx.appcompat.R.attr.colorAccent, value, true)
        return value.data
    }
}
