/*
 * Gets Naver's phrase suggestions. createQueryUrl builds the JSON autocomplete request, and
 * parseSuggestions flattens the groups under "items" into one list of phrases. The base class
 * sends the request and builds each search url.
 */
package vpn.video.downloader.search.suggestions

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.json.JSONObject
import vpn.video.downloader.search.engine.NaverSearch

/**
 * Naver's suggestions. The autocomplete endpoint answers
 * `{"query":["…"],"items":[[["…"],["…"]],…]}`: groups of entries whose first element is the
 * phrase.
 */
class NaverSuggestionsRepository(
    httpClient: OkHttpClient,
    requestFactory: RequestFactory
) : NetworkSuggestionsRepository(httpClient, requestFactory, UTF_8, NaverSearch().queryUrl) {

    override fun createQueryUrl(query: String): HttpUrl = HttpUrl.Builder()
        .scheme("https")
        .host("ac.search.naver.com")
        .encodedPath("/nx/ac")
        .addQueryParameter("q_enc", UTF_8)
        .addQueryParameter("r_enc", UTF_8)
        .addQueryParameter("r_format", "json")
        .addQueryParameter("st", "100")
        .addQueryParameter("q", query)
        .build()

    override fun parseSuggestions(responseBody: String): List<String> {
        // A body with no "items" array gives no suggestions.
        val groups = JSONObject(responseBody).optJSONArray("items") ?: return emptyList()
        val phrases = mutableListOf<String>()
        for (group in groups.arrays()) {
            for (index in 0 until group.length()) {
                val entry = group.opt(index)
                // An entry is either an array whose first element is the phrase, or a bare value.
                // For example, [["cat"],"dog",[5]] gives cat and dog, because 5 is not a String.
                val phrase = if (entry is JSONArray) entry.opt(0) else entry
                if (phrase is String) {
                    phrases.add(phrase)
                }
            }
        }
        return phrases
    }

    /**
     * Keeps only the elements that are arrays, so a group given as a string or number is skipped.
     */
    private fun JSONArray.arrays(): List<JSONArray> = (0 until length()).mapNotNull { optJSONArray(it) }
}
