package vpn.video.downloader.search.suggestions

import okhttp3.HttpUrl
import okhttp3.Request

/**
 * Makes the HTTP request that asks a search engine for suggestions.
 */
interface RequestFactory {

    fun createSuggestionsRequest(httpUrl: HttpUrl, encoding: String): Request
}
