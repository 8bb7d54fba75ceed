package vpn.video.downloader.html

/**
 * The template of a page that lists entries: [PageTemplate.TITLE] stands for the page title and
 * [PageTemplate.LIST] for the list items.
 */
interface ListPageReader {

    fun provideHtml(): String
}
