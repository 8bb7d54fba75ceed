package vpn.video.downloader.video

/**
 * A video found on a page: the page it came from, the name it will be saved under, and its
 * formats.
 */
data class VideoInfo(
    var title: String?,
    var name: String?,
    var originalUrl: String?,
    var thumbnail: String?,
    var formats: List<VideoFormat>?
)
