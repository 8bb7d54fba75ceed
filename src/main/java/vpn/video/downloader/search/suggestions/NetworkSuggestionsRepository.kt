package vpn.video.downloader.search.suggestions

import io.reactivex.Single
import java.io.IOException
import java.net.URLEncoder
import java.nio.charset.Charset
import okhttp3.Call
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

/**
 * Asks a search engine's suggestion endpoint over HTTP.
 *
 * Subclasses give the endpoint url for a query and read the engine's answer; this class sends the
 * request (built by [requestFactory], which adds the app's cache control), decodes the body and
 * turns each suggested phrase into a [SearchSuggestion] whose url searches it on the engine whose
 * query url is [searchUrl]. Disposing the returned Single cancels the request.
 *
 * @param encoding the charset the endpoint answers in, used when the response names none.
 * @param searchUrl the engine's query url, to which the encoded phrase is appended.
 */
abstract class NetworkSuggestionsRepository(
    private val httpClient: OkHttpClient,
    private val requestFactory: RequestFactory,
    private val encoding: String,
    private val searchUrl: String
) : SuggestionsRepository {

    /**
     * The endpoint url asking for suggestions for [query] (trimmed and not empty).
     */
    protected abstract fun createQueryUrl(query: String): HttpUrl

    /**
     * The suggested phrases in [responseBody], in the engine's order. May throw on a malformed
     * body; [parseResults] turns that into an empty list.
     */
    protected abstract fun parseSuggestions(responseBody: String): List<String>

    override fun resultsForSearch(rawQuery: String): Single<List<SearchSuggestion>> =
        Single.create { emitter ->
            val query = rawQuery.trim()
            if (query.isEmpty()) {
                emitter.onSuccess(emptyList())
                return@create
            }
            val call = httpClient.newCall(requestFactory.createSuggestionsRequest(createQueryUrl(query), encoding))
            emitter.setCancellable { call.cancel() }
            emitter.onSuccess(execute(call))
        }

    /**
     * The suggestions in an answer of the endpoint: blank and repeated phrases dropped, each with
     * the url searching it. An answer that cannot be read gives an empty list.
     */
    fun parseResults(responseBody: String): List<SearchSuggestion> {
        val phrases = try {
            parseSuggestions(responseBody)
        } catch (e: Exception) {
            // org.json and the XML pull parser each throw their own checked exceptions.
            return emptyList()
        }
        return phrases
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
            .map { SearchSuggestion(it, searchUrl + URLEncoder.encode(it, UTF_8)) }
    }

    private fun execute(call: Call): List<SearchSuggestion> = try {
        call.execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) {
                emptyList()
            } else {
                val fallback = Charset.forName(encoding)
                parseResults(body.source().readString(body.contentType()?.charset(fallback) ?: fallback))
            }
        }
    } catch (e: IOException) {
        // No network, unknown host, timeout, or cancelled because the caller disposed.
        emptyList()
    }
}

/**
 * The charset the suggestion endpoints are asked to answer in.
 */
internal const val UTF_8 = "UTF-8"
