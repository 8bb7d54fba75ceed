/*
 * Feature entry with id, name and subtext, plus a mutable selection flag.
 */
package vpn.video.downloader.splash

data class ExpandedFeatureData(
    val id: Int,
    val name: String,
    val subtext: String,
    var isSelected: Boolean = false
)
