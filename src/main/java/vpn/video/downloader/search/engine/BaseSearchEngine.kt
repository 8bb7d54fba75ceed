package vpn.video.downloader.search.engine

import androidx.annotation.StringRes

/**
 * A web search engine. [queryUrl] ends where the query text goes, so the search url for a query is
 * queryUrl followed by the url-encoded query (callers that need a template append "%s").
 * [iconUrl] is loaded with Glide by SearchEnginesAdapter; [titleRes] names the engine in settings.
 */
open class BaseSearchEngine(
    val iconUrl: String,
    val queryUrl: String,
    @StringRes val titleRes: Int
)
