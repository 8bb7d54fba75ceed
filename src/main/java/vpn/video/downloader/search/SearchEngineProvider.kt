package vpn.video.downloader.search

import android.app.Application
import androidx.core.os.ConfigurationCompat
import javax.inject.Inject
import okhttp3.OkHttpClient
import vpn.video.downloader.preference.UserPreferences
import vpn.video.downloader.search.engine.BaiduSearch
import vpn.video.downloader.search.engine.BaseSearchEngine
import vpn.video.downloader.search.engine.BingSearch
import vpn.video.downloader.search.engine.CustomSearch
import vpn.video.downloader.search.engine.DuckDuckGoSearch
import vpn.video.downloader.search.engine.EcosiaSearch
import vpn.video.downloader.search.engine.GoogleSearch
import vpn.video.downloader.search.engine.NaverSearch
import vpn.video.downloader.search.engine.YahooSearch
import vpn.video.downloader.search.engine.YandexSearch
import vpn.video.downloader.search.suggestions.BaiduSuggestionsRepository
import vpn.video.downloader.search.suggestions.DuckDuckGoSuggestionsRepository
import vpn.video.downloader.search.suggestions.GoogleSuggestionsRepository
import vpn.video.downloader.search.suggestions.NaverSuggestionsRepository
import vpn.video.downloader.search.suggestions.NoOpSuggestionsRepository
import vpn.video.downloader.search.suggestions.RequestFactory
import vpn.video.downloader.search.suggestions.SuggestionsRepository

/**
 * The search engine and the suggestion source the user chose in settings. Every call reads the
 * current preferences, so a change applies to the next search without a new provider.
 */
class SearchEngineProvider @Inject constructor(
    private val userPreferences: UserPreferences,
    private val httpClient: OkHttpClient,
    private val requestFactory: RequestFactory,
    private val application: Application
) {

    /**
     * The engine at index UserPreferences.searchChoice of [provideAllSearchEngines]: 0 is the
     * custom url, 1 Google, and so on; an unknown index gives Google.
     */
    fun provideSearchEngine(): BaseSearchEngine =
        provideAllSearchEngines().getOrElse(userPreferences.searchChoice) { GoogleSearch() }

    /**
     * The suggestion source for UserPreferences.searchSuggestionChoice (see [Suggestions]).
     */
    fun provideSearchSuggestions(): SuggestionsRepository =
        when (Suggestions.from(userPreferences.searchSuggestionChoice)) {
            Suggestions.NONE -> NoOpSuggestionsRepository()
            Suggestions.GOOGLE -> GoogleSuggestionsRepository(httpClient, requestFactory, language())
            Suggestions.DUCK -> DuckDuckGoSuggestionsRepository(httpClient, requestFactory)
            Suggestions.BAIDU -> BaiduSuggestionsRepository(httpClient, requestFactory)
            Suggestions.NAVER -> NaverSuggestionsRepository(httpClient, requestFactory)
        }

    /**
     * Every engine the user can choose, in searchChoice order: a list index is the value stored
     * for that engine. The first is the custom url engine with the url currently set.
     */
    fun provideAllSearchEngines(): List<BaseSearchEngine> = listOf(
        CustomSearch(userPreferences.searchUrl),
        GoogleSearch(),
        BingSearch(),
        YahooSearch(),
        DuckDuckGoSearch(),
        YandexSearch(),
        BaiduSearch(),
        NaverSearch(),
        EcosiaSearch()
    )

    /**
     * The language of the app's configuration, which suggestions are asked in.
     */
    private fun language(): String =
        ConfigurationCompat.getLocales(application.resources.configuration)[0]
            ?.language
            ?.takeIf { it.isNotEmpty() }
            ?: DEFAULT_LANGUAGE

    private companion object {
        const val DEFAULT_LANGUAGE = "en"
    }
}
