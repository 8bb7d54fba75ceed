/*
 * Starts a file download from a web page through the system DownloadManager and records it in the
 * downloads repository. onDownloadStart settles the MIME type and file name. It then builds a
 * request that saves into the user's chosen public directory, carrying the page's cookies and user
 * agent, and enqueues it. Finally it adds a repository entry on the database scheduler without
 * waiting for the result. A failure while building or enqueuing shows a toast and returns null
 * instead of throwing.
 */
package vpn.video.downloader.download

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.text.format.Formatter
import android.util.Log
import android.webkit.CookieManager
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.widget.Toast
import io.reactivex.Scheduler
import javax.inject.Inject
import javax.inject.Singleton
import vpn.video.downloader.database.downloads.DownloadEntry
import vpn.video.downloader.database.downloads.DownloadsRepository
import vpn.video.downloader.di.DatabaseScheduler
import vpn.video.downloader.di.MainScheduler
import vpn.video.downloader.di.NetworkScheduler
import vpn.video.downloader.preference.UserPreferences

/**
 * Hands a file download to the system DownloadManager, under the download directory the user
 * chose, and lists it in the downloads repository for the downloads page.
 */
@Singleton
class DownloadHandler @Inject constructor(
    @JvmField var downloadsRepository: DownloadsRepository,
    @JvmField var downloadManager: DownloadManager,
    @DatabaseScheduler @JvmField var databaseScheduler: Scheduler,
    @NetworkScheduler @JvmField var networkScheduler: Scheduler,
    @MainScheduler @JvmField var mainScheduler: Scheduler
) {

    /**
     * Returns the name the file is saved under, or null when the download could not be started.
     */
    fun onDownloadStart(
        context: Context,
        userPreferences: UserPreferences,
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimeType: String?,
        contentSize: Long
    ): String? {
        // A blank type, or the generic application/octet-stream, says nothing about the file, so
        // the type is guessed from the URL's extension instead. For example, a .mp4 URL sent as
        // application/octet-stream becomes video/mp4. The guess is null when the extension is
        // unknown.
        val type = mimeType?.takeIf { it.isNotBlank() && it != "application/octet-stream" }
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url))
        // Prefers the Content-Disposition header, falls back to the URL, and lets the type help
        // choose an extension.
        val fileName = URLUtil.guessFileName(url, contentDisposition, type)
        return try {
            val request = DownloadManager.Request(Uri.parse(url))
                .setTitle(fileName)
                .setMimeType(type)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(downloadDirectory(userPreferences), fileName)
            // Passing the WebView's cookies lets the DownloadManager fetch files that need the
            // user's session. No header is added when the site set no cookies.
            CookieManager.getInstance().getCookie(url)?.let { request.addRequestHeader("Cookie", it) }
            userAgent?.let { request.addRequestHeader("User-Agent", it) }
            downloadManager.enqueue(request)
            // An unknown length arrives as zero or negative (for example -1) and is stored as an
            // empty size string.
            val size = if (contentSize > 0) Formatter.formatFileSize(context, contentSize) else ""
            // The entry is written in the background and not awaited. A database error is only
            // logged and does not cancel the download already enqueued.
            downloadsRepository.addDownloadIfNotExists(DownloadEntry(url, fileName, size))
                .subscribeOn(databaseScheduler)
                .subscribe({}, { Log.e(TAG, "addDownload", it) })
            Toast.makeText(context, "Downloading $fileName", Toast.LENGTH_SHORT).show()
            fileName
        } catch (e: Exception) {
            // Any exception from building or enqueuing the request ends up here, so callers only
            // need to check for null.
            Log.e(TAG, "onDownloadStart", e)
            Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show()
            null
        }
    }

    /**
     * A blank preference falls back to the standard Downloads directory. The value is a directory
     * name under public external storage, not a full path.
     */
    private fun downloadDirectory(userPreferences: UserPreferences): String =
        userPreferences.downloadDirectory.takeIf { it.isNotBlank() } ?: Environment.DIRECTORY_DOWNLOADS

    companion object {
        private const val TAG = "DownloadHandler"
    }
}
