/*
 * Calls each suggestions repository's parseResults directly on a fixed body, so no request is made
 * even though each repository is built with a client and a request factory. Google bodies are XML,
 * while DuckDuckGo, Baidu and Naver bodies are JSON in different shapes. Each parser yields
 * SearchSuggestion titles, each paired with a search URL built by form-encoding the title onto the
 * engine's query URL.
 */
package vpn.video.downloader.search.suggestions

import android.app.Application
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SuggestionsParsingTest {

    private val requestFactory = object : RequestFactory {
        override fun createSuggestionsRequest(httpUrl: HttpUrl, encoding: String): Request =
            Request.Builder().url(httpUrl).build()
    }
    private val client = OkHttpClient()

    @Test
    fun googleXmlGivesPhrasesWithEncodedSearchUrls() {
        val body = """<?xml version="1.0"?><toplevel>
            <CompleteSuggestion><suggestion data="c++ &amp; c#"/></CompleteSuggestion>
            <CompleteSuggestion><suggestion data="café au lait"/></CompleteSuggestion>
            <CompleteSuggestion><suggestion data="100% cotton"/></CompleteSuggestion>
            </toplevel>"""

        val results = GoogleSuggestionsRepository(client, requestFactory, "en").parseResults(body)

        // Titles are form-encoded: a space becomes +, while +, &, # and % become %2B, %26, %23 and
        // %25, and é becomes its UTF-8 bytes %C3%A9.
        val search = "https://www.google.com/search?ie=UTF-8&oe=UTF-8&q="
        assertEquals(
            listOf(
                SearchSuggestion("c++ & c#", search + "c%2B%2B+%26+c%23"),
                SearchSuggestion("café au lait", search + "caf%C3%A9+au+lait"),
                SearchSuggestion("100% cotton", search + "100%25+cotton")
            ),
            results
        )
    }

    @Test
    fun googleBodyThatIsNoXmlGivesNothing() {
        // A body that is not well-formed XML gives an empty list, not an exception.
        assertEquals(emptyList<SearchSuggestion>(), GoogleSuggestionsRepository(client, requestFactory, "en").parseResults("<toplevel><"))
    }

    @Test
    fun duckDuckGoJsonGivesPhrasesWithoutRepeats() {
        // A repeated phrase is listed once, at its first position, and an entry without a phrase
        // key is skipped.
        val body = """[{"phrase":"kotlin flow"},{"phrase":"kotlin & java"},{"phrase":"kotlin flow"},{"other":1}]"""

        val results = DuckDuckGoSuggestionsRepository(client, requestFactory).parseResults(body)

        assertEquals(
            listOf(
                SearchSuggestion("kotlin flow", "https://duckduckgo.com/?q=kotlin+flow"),
                SearchSuggestion("kotlin & java", "https://duckduckgo.com/?q=kotlin+%26+java")
            ),
            results
        )
    }

    @Test
    fun baiduOpenSearchJsonGivesThePhraseList() {
        // The second element of the top-level array is the phrase list, and the first, the query,
        // is not returned.
        val results = BaiduSuggestionsRepository(client, requestFactory).parseResults("""["北京",["北京时间","北京天气"]]""")
        assertEquals(listOf("北京时间", "北京天气"), results.map { it.title })
        assertEquals("https://www.baidu.com/s?ie=utf-8&wd=%E5%8C%97%E4%BA%AC%E6%97%B6%E9%97%B4", results[0].url)
    }

    @Test
    fun naverJsonGivesTheFirstElementOfEachEntry() {
        // Each entry in the first items array is itself an array whose first element is the title;
        // later elements such as "0" are ignored.
        val body = """{"query":["seoul"],"items":[[["seoul weather"],["seoul map","0"]]]}"""
        val results = NaverSuggestionsRepository(client, requestFactory).parseResults(body)
        assertEquals(listOf("seoul weather", "seoul map"), results.map { it.title })
    }
}
