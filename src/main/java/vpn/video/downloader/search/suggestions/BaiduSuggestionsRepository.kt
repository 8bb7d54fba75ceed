/*
 * Gets Baidu's phrase suggestions. createQueryUrl builds the OpenSearch request, and
 * parseSuggestions reads the second element of the answer. The base class sends the request, drops
 * blank phrases and builds each suggestion's url on Baidu's query url.
 */
package vpn.video.downloader.search.suggestions

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.json.JSONArray
import vpn.video.downloader.search.engine.BaiduSearch

/**
 * Baidu's suggestions. Asked in the OpenSearch form, the endpoint answers
 * `["query",["…","…"]]`.
 */
class BaiduSuggestionsRepository(
    httpClient: OkHttpClient,
    requestFactory: RequestFactory
) : NetworkSuggestionsRepository(httpClient, requestFactory, UTF_8, BaiduSearch().queryUrl) {

    /**
     * addQueryParameter encodes the query, so "a b" is sent as wd=a%20b.
     */
    override fun createQueryUrl(query: String): HttpUrl = HttpUrl.Builder()
        .scheme("https")
        .host("suggestion.baidu.com")
        .encodedPath("/su")
        .addQueryParameter("action", "opensearch")
        .addQueryParameter("ie", UTF_8)
        .addQueryParameter("wd", query)
        .build()

    override fun parseSuggestions(responseBody: String): List<String> {
        // A body with no array at index 1 gives no suggestions. A body that is not a JSON array
        // throws, and parseResults turns that into an empty list.
        val phrases = JSONArray(responseBody).optJSONArray(1) ?: return emptyList()
        // Entries that are not strings come back as text, and blank ones are dropped later by
        // parseResults.
        return (0 until phrases.length()).map { phrases.optString(it) }
    }
}
