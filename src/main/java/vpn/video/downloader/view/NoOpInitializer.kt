/*
 * Lets a new tab open blank: initialize ignores the WebView and headers.
 */
package vpn.video.downloader.view

import android.webkit.WebView

/**
 * Loads nothing.
 */
class NoOpInitializer : TabInitializer {

    override fun initialize(webView: WebView, headers: Map<String, String>) = Unit
}
