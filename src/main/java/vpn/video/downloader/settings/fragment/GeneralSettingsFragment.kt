/*
 * Binds the general screen's four clickable entries to UserPreferences: search engine, search url,
 * suggestion source and home page. Each summary is computed once in onCreate. Each click handler
 * then saves the new choice and rewrites that summary itself. The search engine is stored as a
 * position in provideAllSearchEngines. The home page is one of the two HOMEPAGES presets or a
 * typed url.
 */
package vpn.video.downloader.settings.fragment

import android.os.Bundle
import android.preference.Preference
import javax.inject.Inject
import vpn.video.downloader.R
import vpn.video.downloader.di.injector
import vpn.video.downloader.preference.UserPreferences
import vpn.video.downloader.search.SearchEngineProvider
import vpn.video.downloader.search.Suggestions
import vpn.video.downloader.utils.UrlUtils

/**
 * Search engine, custom search url, suggestion source and home page.
 */
@Suppress("DEPRECATION")
class GeneralSettingsFragment : AbstractSettingsFragment() {

    companion object {
        private const val SETTINGS_SEARCH_ENGINE = "search"
        private const val SETTINGS_SEARCH_URL = "search_url"
        private const val SETTINGS_SUGGESTIONS = "suggestions"
        private const val SETTINGS_HOMEPAGE = "home"

        /**
         * The home page choices besides a custom url, in dialog order.
         */
        private const val HOMEPAGE_BLANK = "about:blank"
        /**
         * Must keep the order of the first two titles in showHomepageChoices, because one position
         * selects both.
         */
        private val HOMEPAGES = listOf(UserPreferences.HOMEPAGE_DEFAULT, HOMEPAGE_BLANK)
    }

    @Inject internal lateinit var searchEngineProvider: SearchEngineProvider
    @Inject internal lateinit var userPreferences: UserPreferences

    override fun providePreferencesXmlResource() = R.xml.preference_general

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity.injector.inject(this)

        // The summary comes from provideSearchEngine, the engine in use, not from a lookup of
        // searchChoice.
        clickablePreference(
            SETTINGS_SEARCH_ENGINE,
            getString(searchEngineProvider.provideSearchEngine().titleRes),
            ::showSearchEngineChoices
        )
        clickablePreference(SETTINGS_SEARCH_URL, userPreferences.searchUrl, ::showSearchUrlInput)
        clickablePreference(
            SETTINGS_SUGGESTIONS,
            getString(suggestionsTitle(Suggestions.from(userPreferences.searchSuggestionChoice))),
            ::showSuggestionsChoices
        )
        clickablePreference(SETTINGS_HOMEPAGE, homepageSummary(), ::showHomepageChoices)
    }

    /**
     * searchChoice is the engine's position in provideAllSearchEngines().
     */
    private fun showSearchEngineChoices(preference: Preference) {
        val engines = searchEngineProvider.provideAllSearchEngines()
        val titles = engines.map { getString(it.titleRes) }.toTypedArray()
        // A stored position outside the list, such as 7 when there are five engines, gives -1
        // instead of an index that does not exist. A saved position keeps meaning the same engine
        // only while provideAllSearchEngines keeps its order.
        val checked = userPreferences.searchChoice.takeIf { it in engines.indices } ?: -1
        showListChoices(R.string.settings_search_engine, titles, checked) { which ->
            userPreferences.searchChoice = which
            preference.summary = titles[which]
        }
    }

    private fun showSearchUrlInput(preference: Preference) {
        showTextInput(R.string.settings_search_url, userPreferences.searchUrl) { url ->
            userPreferences.searchUrl = url
            preference.summary = url
        }
    }

    /**
     * searchSuggestionChoice holds the chosen Suggestions' index.
     */
    private fun showSuggestionsChoices(preference: Preference) {
        val choices = Suggestions.values()
        val titles = choices.map { getString(suggestionsTitle(it)) }.toTypedArray()
        // The check is found through Suggestions.from, and on confirm the enum's own index is
        // saved, not the list position.
        val checked = choices.indexOf(Suggestions.from(userPreferences.searchSuggestionChoice))
        showListChoices(R.string.settings_search_suggestions, titles, checked) { which ->
            userPreferences.searchSuggestionChoice = choices[which].index
            preference.summary = titles[which]
        }
    }

    /**
     * An exhaustive when with no else branch, so a new Suggestions constant fails to compile until
     * it gets a title here.
     */
    private fun suggestionsTitle(suggestions: Suggestions): Int = when (suggestions) {
        Suggestions.NONE -> R.string.settings_suggestions_none
        Suggestions.GOOGLE -> R.string.settings_suggestions_google
        Suggestions.DUCK -> R.string.settings_suggestions_duck
        Suggestions.BAIDU -> R.string.settings_suggestions_baidu
        Suggestions.NAVER -> R.string.settings_suggestions_naver
    }

    /**
     * Start page, blank page, or a url the user types; the last choice opens a text field.
     */
    private fun showHomepageChoices(preference: Preference) {
        val titles = arrayOf(
            getString(R.string.settings_homepage_start),
            getString(R.string.settings_homepage_blank),
            getString(R.string.settings_homepage_custom)
        )
        // A home page that matches neither preset checks position 2, the custom entry, because
        // HOMEPAGES.size equals that title's position.
        val checked = HOMEPAGES.indexOf(userPreferences.homepage).takeIf { it >= 0 } ?: HOMEPAGES.size
        showListChoices(R.string.settings_homepage, titles, checked) { which ->
            if (which < HOMEPAGES.size) {
                userPreferences.homepage = HOMEPAGES[which]
                preference.summary = homepageSummary()
            } else {
                // When a preset is stored, the field starts from the scheme prefix rather than the
                // preset's value.
                val current = userPreferences.homepage.takeIf { it !in HOMEPAGES } ?: "https://"
                showTextInput(R.string.settings_homepage_custom, current) { text ->
                    // What is not a url (a search, say) is not taken as a home page.
                    val url = UrlUtils.smartUrlFilter(text, false, "")
                    // An empty result saves nothing and keeps the summary, so the last stored home
                    // page stays.
                    if (url.isNotEmpty()) {
                        userPreferences.homepage = url
                        preference.summary = homepageSummary()
                    }
                }
            }
        }
    }

    /**
     * Presets show their title, and a custom url is shown as it is.
     */
    private fun homepageSummary(): String = when (userPreferences.homepage) {
        UserPreferences.HOMEPAGE_DEFAULT -> getString(R.string.settings_homepage_start)
        HOMEPAGE_BLANK -> getString(R.string.settings_homepage_blank)
        else -> userPreferences.homepage
    }
}
