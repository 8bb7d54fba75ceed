/*
 * Feature id and title, plus a mutable selection flag used by FeaturesAdapter.
 */
package vpn.video.downloader.splash

data class FeatureData(
    val id: Int,
    val title: String,
    var isSelected: Boolean = false
)
