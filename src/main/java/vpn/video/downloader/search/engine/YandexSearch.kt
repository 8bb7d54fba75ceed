package vpn.video.downloader.search.engine

import vpn.video.downloader.R

/**
 * Yandex's web search.
 */
class YandexSearch : BaseSearchEngine(
    "https://yandex.com/favicon.ico",
    "https://yandex.com/search/?text=",
    R.string.search_engine_yandex
)
