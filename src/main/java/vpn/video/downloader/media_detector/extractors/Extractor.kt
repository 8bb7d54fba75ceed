/*
 * Defines the extractor contract: extract resolves a page URL, and onInterceptorRequest receives
 * intercepted responses; each reports its outcome through Callback.
 */
package vpn.video.downloader.media_detector.extractors

import android.webkit.WebView

import vpn.video.downloader.media_detector.DownloadableVideo

interface Extractor {
    interface Callback {
        fun onSuccess(downloadableVideo: DownloadableVideo)
        fun onError(throwable: Throwable)
    }

    fun extract(webView: WebView?, url: String, callback: Callback)

    fun onInterceptorRequest(requestUrl: String, responseBody: String?, callback: Callback)
}
