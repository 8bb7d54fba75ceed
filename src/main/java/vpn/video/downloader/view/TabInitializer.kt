package vpn.video.downloader.view

import android.webkit.WebView

/**
 * Loads the first page of a new tab.
 */
interface TabInitializer {

    fun initialize(webView: WebView, headers: Map<String, String>)
}
