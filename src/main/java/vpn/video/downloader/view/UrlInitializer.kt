/*
 * Opens a new tab at a fixed address, sending the given headers.
 */
package vpn.video.downloader.view

import android.webkit.WebView

/**
 * Loads the given url.
 */
class UrlInitializer(private val url: String) : TabInitializer {

    override fun initialize(webView: WebView, headers: Map<String, String>) {
        webView.loadUrl(url, headers)
    }
}
