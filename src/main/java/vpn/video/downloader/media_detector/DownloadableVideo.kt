/*
 * One found video, with its file name and HLS-or-regular format derived from the last path segment
 * of the download URL.
 */
package vpn.video.downloader.media_detector

data class DownloadableVideo(
    val originalUrl: String,
    val downloadUrl: String,
    val thumbnailUrl: String,
) {
    val name: String = fetchName()
    /**
     * Must stay declared after name, because fetchFormat reads name while the object is being
     * constructed.
     */
    val format: Format = fetchFormat()

    private fun fetchName(): String {
        return downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1)
    }

    private fun fetchFormat(): Format {
        return if (name.contains(".m3u8")) Format.HLS else Format.REGULAR_FORMAT
    }

    enum class Format {
        REGULAR_FORMAT,
        HLS,
    }
}
