package vpn.video.downloader.search.engine

import vpn.video.downloader.R

/**
 * Naver's web search.
 */
class NaverSearch : BaseSearchEngine(
    "https://www.naver.com/favicon.ico",
    "https://search.naver.com/search.naver?ie=utf8&query=",
    R.string.search_engine_naver
)
