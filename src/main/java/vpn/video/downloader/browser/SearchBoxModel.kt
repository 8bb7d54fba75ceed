package vpn.video.downloader.browser

import android.app.Application
import javax.inject.Inject
import vpn.video.downloader.preference.UserPreferences
import vpn.video.downloader.utils.UrlUtils

/**
 * Chooses the text the search box shows for the current tab.
 *
 * [application] is not read: it stays in the constructor DaggerAppComponent calls.
 */
class SearchBoxModel @Inject constructor(
    private val userPreferences: UserPreferences,
    @Suppress("unused") private val application: Application
) {

    /**
     * The text for a tab showing [url] with page title [title]:
     * - "" for the app's start page (blank url, the about:home page, the generated start page, or
     *   the url the user set as home page when it is no web address), so that the hint shows;
     * - the url while the page loads and for web pages;
     * - otherwise (the app's bookmarks, history and downloads pages, other non-web urls) the
     *   title, or the url when the page has no title.
     */
    fun getDisplayContent(url: String, title: String?, isLoading: Boolean): String = when {
        isStartPage(url) -> ""
        isLoading || isWebPage(url) -> url
        title.isNullOrBlank() -> url
        else -> title
    }

    private fun isStartPage(url: String): Boolean =
        url.isBlank() ||
            url.startsWith(ABOUT_HOME) ||
            UrlUtils.isStartPageUrl(url) ||
            (url == userPreferences.homepage && !isWebPage(url))

    private fun isWebPage(url: String): Boolean =
        url.startsWith(HTTP, ignoreCase = true) || url.startsWith(HTTPS, ignoreCase = true)

    private companion object {
        const val ABOUT_HOME = UserPreferences.HOMEPAGE_DEFAULT
        const val HTTP = "http://"
        const val HTTPS = "https://"
    }
}
