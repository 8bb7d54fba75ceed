/*
 * Builds a SearchEngineProvider from UserPreferences on a shared preferences file used only by
 * this test. Each test sets searchChoice or searchSuggestionChoice and checks which engine or
 * suggestions repository comes back, along with its URLs. Choice 0 is the custom URL and other
 * values index the list of all engines. A value outside that list gives Google, which is also the
 * default.
 */
package vpn.video.downloader.search

import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import vpn.video.downloader.device.ScreenSize
import vpn.video.downloader.preference.UserPreferences
import vpn.video.downloader.search.engine.CustomSearch
import vpn.video.downloader.search.engine.DuckDuckGoSearch
import vpn.video.downloader.search.engine.GoogleSearch
import vpn.video.downloader.search.suggestions.DuckDuckGoSuggestionsRepository
import vpn.video.downloader.search.suggestions.GoogleSuggestionsRepository
import vpn.video.downloader.search.suggestions.NoOpSuggestionsRepository
import vpn.video.downloader.search.suggestions.RequestFactory

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchEngineProviderTest {

    private val application = RuntimeEnvironment.getApplication()
    private val preferences = UserPreferences(
        application.getSharedPreferences("search_engine_provider_test", Context.MODE_PRIVATE),
        ScreenSize(application)
    )
    /**
     * Ignores the encoding and builds a GET for the URL as given, so no test depends on request
     * headers.
     */
    private val requestFactory = object : RequestFactory {
        override fun createSuggestionsRequest(httpUrl: HttpUrl, encoding: String): Request =
            Request.Builder().url(httpUrl).build()
    }
    private val provider = SearchEngineProvider(preferences, OkHttpClient(), requestFactory, application)

    @Test
    fun googleIsTheDefaultEngine() {
        val engine = provider.provideSearchEngine()
        assertTrue(engine is GoogleSearch)
        assertEquals("https://www.google.com/search?ie=UTF-8&oe=UTF-8&q=", engine.queryUrl)
    }

    @Test
    fun choiceZeroIsTheCustomUrl() {
        preferences.searchChoice = 0
        preferences.searchUrl = "https://search.example.org/find?query="

        val engine = provider.provideSearchEngine()

        assertTrue(engine is CustomSearch)
        assertEquals("https://search.example.org/find?query=", engine.queryUrl)
        // The icon URL keeps the custom URL's scheme and host and replaces path and query with
        // /favicon.ico.
        assertEquals("https://search.example.org/favicon.ico", engine.iconUrl)
    }

    @Test
    fun choiceIsTheIndexAmongAllEngines() {
        // Index 4 is DuckDuckGo both as the choice and in provideAllSearchEngines, so the choice
        // is a direct index into that list.
        preferences.searchChoice = 4

        val engine = provider.provideSearchEngine()

        assertTrue(engine is DuckDuckGoSearch)
        assertEquals("https://duckduckgo.com/?q=", engine.queryUrl)
        assertTrue(provider.provideAllSearchEngines()[4] is DuckDuckGoSearch)
    }

    @Test
    fun unknownChoiceFallsBackToGoogle() {
        // 99 is past the end of the list, and the provider falls back to Google rather than
        // throwing.
        preferences.searchChoice = 99
        assertTrue(provider.provideSearchEngine() is GoogleSearch)
    }

    @Test
    fun suggestionsFollowTheirOwnChoice() {
        // Suggestions default to Google no matter which engine is chosen, and the choice is stored
        // as the enum's index.
        assertTrue(provider.provideSearchSuggestions() is GoogleSuggestionsRepository)
        preferences.searchSuggestionChoice = Suggestions.DUCK.index
        assertTrue(provider.provideSearchSuggestions() is DuckDuckGoSuggestionsRepository)
        preferences.searchSuggestionChoice = Suggestions.NONE.index
        assertTrue(provider.provideSearchSuggestions() is NoOpSuggestionsRepository)
    }
}
