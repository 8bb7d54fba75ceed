/*
 * Holds one site's ordering position, title, URL and icon; only the position can be reassigned
 * after construction.
 */
package vpn.video.downloader.database.sites

data class SiteEntry(
    var position: Int,
    val title: String?,
    val url: String?,
    val icon: String?
)
