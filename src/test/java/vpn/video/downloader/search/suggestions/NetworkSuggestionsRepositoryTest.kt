/*
 * Checks GoogleSuggestionsRepository's network path with clients that never reach the internet:
 * one answers every call from an interceptor, the other fails every DNS lookup. The request
 * factory records each URL it is asked for, so tests can see whether a request was made and how
 * the query was encoded. A blank query gives an empty list without a request. A failed connection
 * gives an empty list after one attempt. A served XML body is parsed into titles.
 */
package vpn.video.downloader.search.suggestions

import android.app.Application
import java.net.InetAddress
import java.net.Proxy
import java.net.UnknownHostException
import okhttp3.Dns
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkSuggestionsRepositoryTest {

    /**
     * JUnit creates a new test instance for each method, so the list starts empty in every test.
     */
    private val requestedUrls = mutableListOf<HttpUrl>()
    private val requestFactory = object : RequestFactory {
        override fun createSuggestionsRequest(httpUrl: HttpUrl, encoding: String): Request {
            requestedUrls.add(httpUrl)
            return Request.Builder().url(httpUrl).build()
        }
    }

    /** A client that answers every request itself with [xml], never touching the network. */
    private fun answering(xml: String) = OkHttpClient.Builder()
        .addInterceptor(Interceptor { chain ->
            Response.Builder()
                .request(chain.request())
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK")
                .body(xml.toResponseBody("text/xml; charset=UTF-8".toMediaType()))
                .build()
        })
        .build()

    @Test
    fun blankQueryAnswersNothingWithoutARequest() {
        val repository = GoogleSuggestionsRepository(answering("<toplevel/>"), requestFactory, "en")

        assertEquals(emptyList<SearchSuggestion>(), repository.resultsForSearch("   ").blockingGet())
        assertEquals(emptyList<HttpUrl>(), requestedUrls)
    }

    @Test
    fun unreachableHostAnswersAnEmptyList() {
        // NO_PROXY keeps any system proxy out of the path, and the lookup throws for every host,
        // so the call fails before connecting.
        val offline = OkHttpClient.Builder()
            .proxy(Proxy.NO_PROXY)
            .dns(object : Dns {
                override fun lookup(hostname: String): List<InetAddress> = throw UnknownHostException(hostname)
            })
            .build()
        val repository = GoogleSuggestionsRepository(offline, requestFactory, "en")

        // The failure becomes an empty list rather than an error, and the URL was still built
        // once.
        assertEquals(emptyList<SearchSuggestion>(), repository.resultsForSearch("cats").blockingGet())
        assertEquals(1, requestedUrls.size)
    }

    @Test
    fun answerIsParsedAndQueryIsEncodedInTheRequest() {
        val xml = """<toplevel><CompleteSuggestion><suggestion data="tom &amp; jerry"/></CompleteSuggestion></toplevel>"""
        val repository = GoogleSuggestionsRepository(answering(xml), requestFactory, "de")

        // The query is trimmed before use. " tom & j " goes out as "tom & j", encoded as
        // q=tom%20%26%20j with the space as %20 and & as %26, next to hl=de from the language
        // given.
        val results = repository.resultsForSearch(" tom & j ").blockingGet()

        assertEquals(listOf("tom & jerry"), results.map { it.title })
        val url = requestedUrls.single()
        assertEquals("suggestqueries.google.com", url.host)
        assertEquals("tom & j", url.queryParameter("q"))
        assertEquals("de", url.queryParameter("hl"))
        assertEquals(true, url.encodedQuery!!.contains("q=tom%20%26%20j"))
    }

    @Test
    fun noOpAnswersNothing() {
        assertEquals(emptyList<SearchSuggestion>(), NoOpSuggestionsRepository().resultsForSearch("cats").blockingGet())
    }
}
