/*
 * Holds one installed package's label, optional icon, size, update time and file list, plus a
 * mutable selection flag that starts true.
 */
package vpn.video.downloader.cleaner_utils.junk

import android.graphics.drawable.Drawable

data class InstalledApp(
    val label: String,
    val packageName: String,
    val packageLogo: Drawable?,
    val packageSize: PackageSize,
    val lastUpdateTime: Long,
    val listFiles: List<String>,
    var isSelected: Boolean = true
) {
    /**
     * Replaces the generated string to quote label, package name and file list.
     */
    override fun toString(): String {
        return "InstalledApp(label='$label', packageName='$packageName', packageLogo=$packageLogo, packageSize=$packageSize, lastUpdateTime=$lastUpdateTime, listFiles='$listFiles', isSelected=$isSelected)"
    }
}
