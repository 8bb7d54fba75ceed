/*
 * Holds one app's label, package name, optional icon and permission text; equality and hashing use
 * only the package name.
 */
package vpn.video.downloader.cleaner_utils.threats

import android.graphics.drawable.Drawable

data class AppData(
    val label: String,
    val packageName: String,
    val packageLogo: Drawable?,
    val permissions: String
) {
    override fun equals(other: Any?): Boolean {
        other as AppData?
        return other?.packageName == this.packageName
    }

    override fun hashCode(): Int = packageName.hashCode()
}
