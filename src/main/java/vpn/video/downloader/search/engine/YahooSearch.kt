package vpn.video.downloader.search.engine

import vpn.video.downloader.R

/**
 * Yahoo's web search.
 */
class YahooSearch : BaseSearchEngine(
    "https://search.yahoo.com/favicon.ico",
    "https://search.yahoo.com/search?p=",
    R.string.search_engine_yahoo
)
