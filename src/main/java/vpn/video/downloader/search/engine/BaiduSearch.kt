package vpn.video.downloader.search.engine

import vpn.video.downloader.R

/**
 * Baidu's web search.
 */
class BaiduSearch : BaseSearchEngine(
    "https://www.baidu.com/favicon.ico",
    "https://www.baidu.com/s?ie=utf-8&wd=",
    R.string.search_engine_baidu
)
