package vpn.video.downloader.view

import android.webkit.WebView
import javax.inject.Inject
import vpn.video.downloader.preference.UserPreferences

/**
 * Loads the page the user chose as home page: [UserPreferences.homepage] "about:home" is the
 * start page, "about:bookmarks" the bookmarks page, anything else a url.
 */
class HomePageInitializer @Inject constructor(
    private val userPreferences: UserPreferences,
    private val startPageInitializer: StartPageInitializer,
    private val bookmarkPageInitializer: BookmarkPageInitializer
) : TabInitializer {

    override fun initialize(webView: WebView, headers: Map<String, String>) {
        val homepage = userPreferences.homepage
        val initializer = when (homepage) {
            ABOUT_HOME -> startPageInitializer
            ABOUT_BOOKMARKS -> bookmarkPageInitializer
            else -> UrlInitializer(homepage)
        }
        initializer.initialize(webView, headers)
    }

    companion object {
        const val ABOUT_HOME = "about:home"
        const val ABOUT_BOOKMARKS = "about:bookmarks"
    }
}
