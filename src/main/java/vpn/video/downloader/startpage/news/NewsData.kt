/*
 * Holds one news item; the adapter orders items by the unit markers in timeAgo.
 */
package vpn.video.downloader.startpage.news

data class NewsData(
    val url: String,
    val imageThumbnail: String,
    val domain: String,
    val source: String,
    val title: String,
    val timeAgo: String
)
