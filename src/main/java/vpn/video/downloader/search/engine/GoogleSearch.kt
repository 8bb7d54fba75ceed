package vpn.video.downloader.search.engine

import vpn.video.downloader.R

/**
 * Google's web search.
 */
class GoogleSearch : BaseSearchEngine(
    "https://www.google.com/favicon.ico",
    "https://www.google.com/search?ie=UTF-8&oe=UTF-8&q=",
    R.string.search_engine_google
)
