package vpn.video.downloader.search.engine

import vpn.video.downloader.R

/**
 * DuckDuckGo's web search.
 */
class DuckDuckGoSearch : BaseSearchEngine(
    "https://duckduckgo.com/favicon.ico",
    "https://duckduckgo.com/?q=",
    R.string.search_engine_duckduckgo
)
