package vpn.video.downloader.view

import android.annotation.SuppressLint
import android.util.Log
import android.webkit.WebView
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.subscribeBy
import vpn.video.downloader.html.HtmlPageFactory

/**
 * Builds a page on the disk scheduler and loads its url on the foreground scheduler. A page that
 * cannot be built leaves the tab as it is.
 */
abstract class HtmlPageFactoryInitializer(
    private val htmlPageFactory: HtmlPageFactory,
    private val diskScheduler: Scheduler,
    private val foregroundScheduler: Scheduler
) : TabInitializer {

    @SuppressLint("CheckResult")
    override fun initialize(webView: WebView, headers: Map<String, String>) {
        htmlPageFactory
            .buildPage()
            .subscribeOn(diskScheduler)
            .observeOn(foregroundScheduler)
            .subscribeBy(
                onSuccess = { webView.loadUrl(it, headers) },
                onError = { Log.e(TAG, "Could not build the page", it) }
            )
    }

    private companion object {
        const val TAG = "HtmlPageFactoryInit"
    }
}
