/*
 * Handles one tab's WebView client callbacks. Each intercepted request is reported to the media
 * detector with the current page url, then blocked with an empty response or left to WebView. Page
 * start and finish update the tab's url, title and SSL state, the browser screen when the tab is
 * in front, and history for non-incognito pages. Non-web links go to other apps, outside file
 * links wait for the user, SSL errors and HTTP auth are asked about, and a failed page load starts
 * a proxy reachability check.
 */
package vpn.video.downloader.view

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.util.Log
import android.view.LayoutInflater
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import java.io.ByteArrayInputStream
import javax.inject.Inject
import vpn.video.downloader.adblock.AdBlocker
import vpn.video.downloader.adblock.whitelist.WhitelistModel
import vpn.video.downloader.databinding.DialogAuthRequestBinding
import vpn.video.downloader.databinding.DialogSslWarningBinding
import vpn.video.downloader.di.injector
import vpn.video.downloader.media_detector.InterceptorRequest
import vpn.video.downloader.media_detector.MediaDetector
import vpn.video.downloader.preference.UserPreferences
import vpn.video.downloader.proxy.UrlAvailabilityChecker
import vpn.video.downloader.ssl.SSLState
import vpn.video.downloader.ssl.SslWarningPreferences

/**
 * Follows one tab's page loads: tells the browser screen, the media detector and the history;
 * answers requests to ad hosts with an empty response unless the page's site is whitelisted; asks
 * about SSL errors and HTTP authentication; checks an unreachable host through a proxy.
 */
class LightningWebClient(
    private val activity: Activity,
    private val lightningView: LightningView
) : WebViewClient() {

    @Inject lateinit var userPreferences: UserPreferences
    @Inject lateinit var sslWarningPreferences: SslWarningPreferences
    @Inject lateinit var whitelistModel: WhitelistModel
    @Inject lateinit var mediaDetector: MediaDetector
    @Inject lateinit var urlAvailabilityChecker: UrlAvailabilityChecker

    private val adBlocker: AdBlocker

    /**
     * The url of the page whose subresources are being loaded; requests run off the main thread.
     */
    @Volatile
    private var currentUrl: String = ""

    /**
     * Set again at each page start, so an SSL error stays reported only until the next page
     * begins.
     */
    private var sslState: SSLState = SSLState.None

    init {
        activity.injector.inject(this)
        // Chosen once per client, so a changed ad-block preference affects only tabs created
        // afterwards.
        adBlocker = if (userPreferences.blockAdsEnabled) {
            activity.injector.provideAssetsAdBlocker()
        } else {
            activity.injector.provideNoOpAdBlocker()
        }
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        val requestUrl = request.url.toString()
        // Called on a WebView background thread for each request, the main page included; the
        // detector sees every url before the block decision.
        mediaDetector.onInterceptorRequest(InterceptorRequest(requestUrl), currentUrl)
        // null lets WebView fetch the resource normally.
        return if (shouldBlock(requestUrl)) emptyResponse() else null
    }

    /**
     * A request is blocked when its host is an ad host and the page's site is not whitelisted.
     */
    fun shouldBlock(requestUrl: String): Boolean =
        !whitelistModel.isUrlWhitelisted(currentUrl) && adBlocker.isAd(requestUrl)

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        // Set first so requests for this page's resources are judged against its site by the
        // whitelist.
        currentUrl = url
        lightningView.onUrlChanged(url)
        lightningView.title = view.title ?: ""
        // Only the scheme is checked here: an https page counts as valid until onReceivedSslError
        // says otherwise.
        sslState = if (url.startsWith("https://")) SSLState.Valid else SSLState.None
        mediaDetector.onPageStarted(url)
        if (lightningView.isForegroundTab) {
            lightningView.uiController?.updateSslState(sslState)
            lightningView.uiController?.updateUrl(url, true)
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        lightningView.title = view.title?.takeIf { it.isNotBlank() } ?: url
        mediaDetector.onPageFinished(view, url)
        lightningView.uiController?.let { controller ->
            if (lightningView.isForegroundTab) {
                controller.updateUrl(url, false)
                controller.setBackButtonEnabled(view.canGoBack())
                controller.setForwardButtonEnabled(view.canGoForward())
            }
            // Only urls starting with http enter history, never from an incognito tab, and this
            // runs for background tabs too.
            if (!lightningView.isIncognito && url.startsWith("http")) {
                controller.updateHistory(lightningView.title, url)
            }
        }
    }

    override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
        mediaDetector.onUpdateVisitedHistory(view, url)
        mediaDetector.onPageChanged(url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        // false lets WebView load web and about: urls itself.
        if (url.startsWith("http://") || url.startsWith("https://") || url.startsWith("about:")) {
            return false
        }
        // Files under the app's own files folder open directly; any other file url loads only
        // through the dialog's callback.
        if (url.startsWith("file://") && !url.startsWith("file://" + activity.filesDir.absolutePath)) {
            lightningView.uiController?.showBlockedLocalFileDialog { view.loadUrl(url) }
            return true
        }
        return try {
            val intent = if (url.startsWith("intent:")) {
                // An intent: url is parsed into a full Intent; other schemes such as mailto:
                // become a plain view intent.
                Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse(url))
            }
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            // With the component cleared on the intent and its selector, plus the BROWSABLE
            // category, the system picks among activities that accept browsable links rather than
            // one the url names.
            intent.component = null
            intent.selector?.component = null
            activity.startActivity(intent)
            true
        } catch (e: ActivityNotFoundException) {
            Log.d(TAG, "no app for $url")
            // true even when no app matches, so WebView does not try to load the scheme itself.
            true
        } catch (e: Exception) {
            // Any other failure, such as an unparsable intent url, falls back to WebView's own
            // handling.
            false
        }
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Subresource errors are ignored; only a failed main-frame http or https load is checked.
        if (!request.isForMainFrame) return
        val url = request.url.toString()
        if (!url.startsWith("http")) return
        try {
            // The host answering through a proxy means a proxy would open the page: offer one.
            urlAvailabilityChecker.checkUrlAvailability(url, {
                lightningView.uiController?.showProxyConnectDialogAfterFailure(Uri.parse(url).host ?: url)
            }, {})
        } catch (e: Exception) {
            // Failures of the check are only logged, leaving WebView's error page as it is.
            Log.d(TAG, "checkUrlAvailability", e)
        }
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        sslState = SSLState.Invalid(error)
        if (lightningView.isForegroundTab) lightningView.uiController?.updateSslState(sslState)
        // A remembered choice for the url answers at once with no dialog; null means none was
        // kept.
        when (sslWarningPreferences.recallBehaviorForDomain(error.url)) {
            SslWarningPreferences.Behavior.PROCEED -> return handler.proceed()
            SslWarningPreferences.Behavior.CANCEL -> return handler.cancel()
            null -> Unit
        }
        val binding = DialogSslWarningBinding.inflate(LayoutInflater.from(activity))
        AlertDialog.Builder(activity)
            .setTitle("Warning")
            .setMessage("The site's security certificate is not trusted. Continue anyway?")
            .setView(binding.root)
            .setCancelable(true)
            .setOnCancelListener { handler.cancel() }
            .setPositiveButton("Continue") { _, _ ->
                if (binding.checkBoxDontAskAgain.isChecked) {
                    sslWarningPreferences.rememberBehaviorForDomain(error.url, SslWarningPreferences.Behavior.PROCEED)
                }
                handler.proceed()
            }
            .setNegativeButton("Cancel") { _, _ ->
                if (binding.checkBoxDontAskAgain.isChecked) {
                    sslWarningPreferences.rememberBehaviorForDomain(error.url, SslWarningPreferences.Behavior.CANCEL)
                }
                handler.cancel()
            }
            .show()
    }

    override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
        // The chosen proxy is answered with its kept login and password, as the search widget does.
        if (host == userPreferences.proxyHost) {
            return handler.proceed(userPreferences.proxyLogin.trim(), userPreferences.proxyPass.trim())
        }
        // Any other host gets a dialog showing the realm; cancelling or the negative button
        // refuses the request.
        val binding = DialogAuthRequestBinding.inflate(LayoutInflater.from(activity))
        binding.authRequestRealmTextview.text = realm
        AlertDialog.Builder(activity)
            .setTitle("Sign in")
            .setView(binding.root)
            .setCancelable(true)
            .setOnCancelListener { handler.cancel() }
            .setPositiveButton("Sign in") { _, _ ->
                handler.proceed(
                    binding.authRequestUsernameEdittext.text.toString().trim(),
                    binding.authRequestPasswordEdittext.text.toString().trim()
                )
            }
            .setNegativeButton("Cancel") { _, _ -> handler.cancel() }
            .show()
    }

    /**
     * A zero-length text body: the blocked resource loads as empty instead of failing with a
     * network error.
     */
    private fun emptyResponse() = WebResourceResponse("text/plain", "utf-8", ByteArrayInputStream(ByteArray(0)))

    companion object {
        private const val TAG = "LightningWebClient"
    }
}
