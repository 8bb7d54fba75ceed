package vpn.video.downloader.html.homepage

/**
 * The template of the home page: [vpn.video.downloader.html.PageTemplate.TITLE],
 * [vpn.video.downloader.html.PageTemplate.ICON] and [vpn.video.downloader.html.PageTemplate.QUERY_URL]
 * stand for the search engine's name, icon url and query url.
 */
interface HomePageReader {

    fun provideHtml(): String
}
