package vpn.video.downloader.video

/**
 * One downloadable form of a video: where it is, over which protocol ("http", "https", or "m3u8"
 * for an HLS stream), and what it shows.
 */
data class VideoFormat(
    val format_id: String,
    val url: String,
    val protocol: String,
    val title: String? = null,
    val duration: Long? = null,
    val thumbnail: String? = null
)
