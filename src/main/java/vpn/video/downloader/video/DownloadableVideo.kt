package vpn.video.downloader.video

data class DownloadableVideo(val downloadUrl: String) {
    // HLS format is in general video streams with .m3u8 extension
    val format: Format
    val name: String

    init {
        // For a URL with no "/", this gives index -1 + 1 = 0, so the whole URL. Any query string
        // is kept.
        name = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1)
        // Any name containing ".m3u8" is HLS. Every other name defaults to MP4.
        format = if (name.contains(".m3u8")) {
            Format.HLS
        } else {
            Format.MP4
        }
    }

    enum class Format {
        MP4, HLS
    }
}
