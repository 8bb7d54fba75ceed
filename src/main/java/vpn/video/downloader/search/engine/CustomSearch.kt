package vpn.video.downloader.search.engine

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import vpn.video.downloader.R

/**
 * The engine whose url the user typed in settings (UserPreferences.searchUrl); like the others,
 * [queryUrl] ends where the query goes. The icon is the favicon of the url's host, or "" (so that
 * SearchEnginesAdapter shows its fallback) when the url is not an http(s) url.
 */
class CustomSearch(queryUrl: String) : BaseSearchEngine(
    faviconUrlOf(queryUrl),
    queryUrl,
    R.string.search_engine_custom
)

private fun faviconUrlOf(url: String): String {
    val parsed = url.toHttpUrlOrNull() ?: return ""
    return "${parsed.scheme}://${parsed.host}/favicon.ico"
}
