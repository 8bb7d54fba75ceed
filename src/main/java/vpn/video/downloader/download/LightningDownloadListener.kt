/*
 * Connects a WebView's download events to DownloadHandler. The listener injects itself from its
 * activity when it is constructed. Each download the view reports is forwarded with the activity
 * as context and the injected user preferences.
 */
package vpn.video.downloader.download

import android.app.Activity
import android.webkit.DownloadListener
import javax.inject.Inject
import vpn.video.downloader.database.downloads.DownloadsRepository
import vpn.video.downloader.di.injector
import vpn.video.downloader.preference.UserPreferences

/**
 * Passes a tab's file download to the DownloadHandler.
 */
class LightningDownloadListener(private val activity: Activity) : DownloadListener {

    @Inject lateinit var mUserPreferences: UserPreferences
    @Inject lateinit var mDownloadHandler: DownloadHandler
    @Inject lateinit var downloadsRespository: DownloadsRepository

    init {
        // Injection runs in init, so the lateinit fields are set before any download callback can
        // arrive.
        activity.injector.inject(this)
    }

    override fun onDownloadStart(
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        // The returned file name, or null on failure, is ignored here; the handler shows its own
        // toast in both cases.
        mDownloadHandler.onDownloadStart(activity, mUserPreferences, url, userAgent, contentDisposition, mimetype, contentLength)
    }
}
