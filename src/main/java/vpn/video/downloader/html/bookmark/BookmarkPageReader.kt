package vpn.video.downloader.html.bookmark

/**
 * The template of the bookmarks page: [vpn.video.downloader.html.PageTemplate.TITLE] stands for
 * the page title and [vpn.video.downloader.html.PageTemplate.LIST] for the list items.
 */
interface BookmarkPageReader {

    fun provideHtml(): String
}
