package vpn.video.downloader.search.engine

import vpn.video.downloader.R

/**
 * Ecosia's web search.
 */
class EcosiaSearch : BaseSearchEngine(
    "https://www.ecosia.org/favicon.ico",
    "https://www.ecosia.org/search?q=",
    R.string.search_engine_ecosia
)
