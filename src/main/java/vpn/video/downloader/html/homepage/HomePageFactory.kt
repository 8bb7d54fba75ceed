/*
 * Builds the home page for whichever search engine is current and emits its file url. It fills the
 * title, icon and query-url placeholders with escaped values.
 */
package vpn.video.downloader.html.homepage

import android.app.Application
import android.text.TextUtils
import io.reactivex.Single
import javax.inject.Inject
import vpn.video.downloader.html.HtmlPageFactory
import vpn.video.downloader.html.PageTemplate
import vpn.video.downloader.html.writePage
import vpn.video.downloader.search.SearchEngineProvider

/**
 * Builds the home page, a search box for the current search engine, as [FILENAME] in the app's
 * files dir.
 */
class HomePageFactory @Inject constructor(
    private val application: Application,
    private val searchEngineProvider: SearchEngineProvider,
    private val homePageReader: HomePageReader
) : HtmlPageFactory {

    /**
     * fromCallable defers the engine lookup and the file write to subscription, so each
     * subscription uses the engine current at that moment and rewrites the file. No scheduler is
     * set, so this runs on the subscribing thread.
     */
    override fun buildPage(): Single<String> = Single.fromCallable {
        val engine = searchEngineProvider.provideSearchEngine()
        val html = homePageReader.provideHtml()
            .replace(PageTemplate.TITLE, TextUtils.htmlEncode(application.getString(engine.titleRes)))
            .replace(PageTemplate.ICON, TextUtils.htmlEncode(engine.iconUrl))
            .replace(PageTemplate.QUERY_URL, TextUtils.htmlEncode(engine.queryUrl))
        // A failed write makes the Single error instead of emitting a url.
        writePage(application.filesDir, FILENAME, html)
    }

    companion object {
        const val FILENAME = "homepage.html"
    }
}
