package vpn.video.downloader.database.downloads

/**
 * A file the user downloaded; contentSize is the size as shown.
 */
data class DownloadEntry(
    val url: String,
    val title: String,
    val contentSize: String
)
