package vpn.video.downloader.search.engine

import vpn.video.downloader.R

/**
 * Bing's web search.
 */
class BingSearch : BaseSearchEngine(
    "https://www.bing.com/favicon.ico",
    "https://www.bing.com/search?q=",
    R.string.search_engine_bing
)
