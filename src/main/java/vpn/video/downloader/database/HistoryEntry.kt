package vpn.video.downloader.database

/**
 * A visited page and the time of its last visit (ms since the epoch).
 */
data class HistoryEntry(
    val url: String,
    val title: String,
    val lastTimeVisited: Long = 0L
)
