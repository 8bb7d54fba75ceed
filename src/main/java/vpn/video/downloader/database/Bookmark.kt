package vpn.video.downloader.database

/**
 * A bookmarked page; folder is "" for the top level.
 */
data class Bookmark(
    val url: String,
    val title: String,
    val folder: String = "",
    val position: Int = 0
)
