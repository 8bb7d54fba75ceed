/*
 * Gets Google's phrase suggestions in a chosen language. createQueryUrl builds the toolbar
 * request, and parseSuggestions walks the XML answer to collect each suggestion's data attribute.
 * The base class sends the request and builds each search url.
 */
package vpn.video.downloader.search.suggestions

import android.util.Xml
import java.io.StringReader
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.xmlpull.v1.XmlPullParser
import vpn.video.downloader.search.engine.GoogleSearch

/**
 * Google's suggestions. The toolbar endpoint answers XML:
 * `<toplevel><CompleteSuggestion><suggestion data="…"/></CompleteSuggestion>…</toplevel>`.
 *
 * @param language the language of the suggestions (an ISO 639 code such as "en").
 */
class GoogleSuggestionsRepository(
    httpClient: OkHttpClient,
    requestFactory: RequestFactory,
    private val language: String
) : NetworkSuggestionsRepository(httpClient, requestFactory, UTF_8, GoogleSearch().queryUrl) {

    /**
     * language is sent in hl exactly as given, and the query is encoded by addQueryParameter.
     */
    override fun createQueryUrl(query: String): HttpUrl = HttpUrl.Builder()
        .scheme("https")
        .host("suggestqueries.google.com")
        .encodedPath("/complete/search")
        .addQueryParameter("output", "toolbar")
        .addQueryParameter("ie", UTF_8)
        .addQueryParameter("oe", UTF_8)
        .addQueryParameter("hl", language)
        .addQueryParameter("q", query)
        .build()

    override fun parseSuggestions(responseBody: String): List<String> {
        val parser = Xml.newPullParser()
        // The body is already decoded text, so the parser reads characters and ignores any
        // encoding named in the XML declaration.
        parser.setInput(StringReader(responseBody))
        val phrases = mutableListOf<String>()
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            // Only suggestion tags are read, in document order, and the enclosing tags are passed
            // over. A suggestion without a data attribute adds nothing.
            if (event == XmlPullParser.START_TAG && parser.name == "suggestion") {
                parser.getAttributeValue(null, "data")?.let { phrases.add(it) }
            }
            // next() throws on malformed XML, and parseResults turns that into an empty list.
            event = parser.next()
        }
        return phrases
    }
}
