/*
 * Receives one tab's WebView events and routes them: progress, title and favicon are stored on the
 * LightningView, and progress reaches the browser screen only for the foreground tab. Camera and
 * microphone requests go through the WebRTC permission model, which calls back to ask the user;
 * location prompts ask directly. File choosing and full-screen video go to the BrowserActivity,
 * with a fallback when the activity is not one.
 */
package vpn.video.downloader.view

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import io.reactivex.Scheduler
import javax.inject.Inject
import vpn.video.downloader.di.DiskScheduler
import vpn.video.downloader.di.injector
import vpn.video.downloader.favicon.FaviconModel
import vpn.video.downloader.preference.UserPreferences
import vpn.video.downloader.view.webrtc.WebRtcPermissionsModel

/**
 * One tab's progress, title and favicon for the browser screen; a page's camera, microphone and
 * location requests; its file chooser and full-screen video.
 */
class LightningChromeClient(
    private val activity: Activity,
    private val lightningView: LightningView
) : WebChromeClient() {

    @Inject lateinit var faviconModel: FaviconModel
    @Inject lateinit var userPreferences: UserPreferences
    @Inject lateinit var webRtcPermissionsModel: WebRtcPermissionsModel
    @Inject @DiskScheduler lateinit var diskScheduler: Scheduler

    init {
        // Injection runs in the constructor, so the four fields are set before WebView can call
        // any override.
        activity.injector.inject(this)
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        lightningView.progress = newProgress
        if (lightningView.isForegroundTab) {
            lightningView.uiController?.updateProgress(newProgress)
        }
    }

    override fun onReceivedTitle(view: WebView, title: String?) {
        // A null or blank title keeps the previous one, so a tab is not left nameless during a
        // load.
        if (!title.isNullOrBlank()) {
            lightningView.title = title
        }
    }

    override fun onReceivedIcon(view: WebView, icon: Bitmap) {
        lightningView.favicon = icon
        // Without a page url there is no key to cache under, though the bitmap is still kept on
        // the tab; caching errors are dropped.
        val url = view.url ?: return
        faviconModel.cacheFaviconForUrl(icon, url)
            .subscribeOn(diskScheduler)
            .onErrorComplete()
            .subscribe()
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        webRtcPermissionsModel.requestPermission(request) { resources, onAnswer ->
            activity.runOnUiThread {
                AlertDialog.Builder(activity)
                    .setTitle(request.origin.host)
                    .setMessage("This site wants to use: " + resources.joinToString { it.substringAfterLast('.') })
                    .setPositiveButton("Allow") { _, _ -> onAnswer(true) }
                    .setNegativeButton("Deny") { _, _ -> onAnswer(false) }
                    .setOnCancelListener { onAnswer(false) }
                    .show()
            }
        }
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        AlertDialog.Builder(activity)
            .setTitle(Uri.parse(origin).host ?: origin)
            .setMessage("This site wants to know your location.")
            .setPositiveButton("Allow") { _, _ -> callback.invoke(origin, true, false) }
            .setNegativeButton("Deny") { _, _ -> callback.invoke(origin, false, false) }
            .show()
    }

    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean {
        // false when the activity is not a BrowserActivity, so WebView treats the chooser as
        // unhandled.
        val browser = lightningView.uiController ?: return false
        return browser.showFileChooser(filePathCallback, fileChooserParams.createIntent())
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        // Without a BrowserActivity to show it, the custom view is reported hidden at once so the
        // page does not stay waiting in full screen.
        lightningView.uiController?.onShowCustomView(view, callback) ?: callback.onCustomViewHidden()
    }

    override fun onHideCustomView() {
        lightningView.uiController?.onHideCustomView()
    }
}
