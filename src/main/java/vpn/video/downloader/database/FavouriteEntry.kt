package vpn.video.downloader.database

/**
 * A most visited page.
 */
data class FavouriteEntry(
    val url: String,
    val title: String
)
