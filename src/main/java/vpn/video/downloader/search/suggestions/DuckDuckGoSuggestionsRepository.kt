/*
 * Gets DuckDuckGo's phrase suggestions. createQueryUrl builds the autocomplete request, and
 * parseSuggestions takes the phrase from each object in the answer. The base class sends the
 * request and builds each suggestion's url.
 */
package vpn.video.downloader.search.suggestions

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.json.JSONArray
import vpn.video.downloader.search.engine.DuckDuckGoSearch

/**
 * DuckDuckGo's suggestions. The autocomplete endpoint answers a JSON array of objects:
 * `[{"phrase":"…"},…]`.
 */
class DuckDuckGoSuggestionsRepository(
    httpClient: OkHttpClient,
    requestFactory: RequestFactory
) : NetworkSuggestionsRepository(httpClient, requestFactory, UTF_8, DuckDuckGoSearch().queryUrl) {

    override fun createQueryUrl(query: String): HttpUrl = HttpUrl.Builder()
        .scheme("https")
        .host("duckduckgo.com")
        .encodedPath("/ac/")
        .addQueryParameter("q", query)
        .build()

    override fun parseSuggestions(responseBody: String): List<String> {
        val items = JSONArray(responseBody)
        // mapNotNull skips only entries that are not objects. An object without "phrase" gives a
        // blank string, which parseResults drops.
        return (0 until items.length()).mapNotNull { index ->
            items.optJSONObject(index)?.optString("phrase")
        }
    }
}
