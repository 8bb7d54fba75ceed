/*
 * Turns the stored downloads into one html file and emits its url. buildPage resolves the download
 * directory once per build and renders each entry with listItem as a link into that directory. It
 * then writes the filled template with writePage. No subscribeOn or observeOn is applied, so the
 * map runs on whatever thread the repository's Single emits on.
 */
package vpn.video.downloader.html.download

import android.app.Application
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import io.reactivex.Single
import java.io.File
import javax.inject.Inject
import vpn.video.downloader.database.downloads.DownloadEntry
import vpn.video.downloader.database.downloads.DownloadsRepository
import vpn.video.downloader.html.HtmlPageFactory
import vpn.video.downloader.html.ListPageReader
import vpn.video.downloader.html.PageTemplate
import vpn.video.downloader.html.writePage
import vpn.video.downloader.preference.UserPreferences

/**
 * Builds the downloads page as [FILENAME] in the app's files dir. Each download links to the file
 * of its title in the download directory: an absolute [UserPreferences.downloadDirectory] as is,
 * any other one inside external storage (the default, "Download", is external storage's Download
 * dir).
 */
class DownloadPageFactory @Inject constructor(
    private val application: Application,
    private val userPreferences: UserPreferences,
    private val manager: DownloadsRepository,
    private val listPageReader: ListPageReader
) : HtmlPageFactory {

    override fun buildPage(): Single<String> = manager
        .getAllDownloads()
        .map { entries ->
            val directory = downloadDirectory()
            val html = listPageReader.provideHtml()
                .replace(PageTemplate.TITLE, TextUtils.htmlEncode(TITLE))
                .replace(PageTemplate.LIST, entries.joinToString("\n") { listItem(it, directory) })
            writePage(application.filesDir, FILENAME, html)
        }

    /**
     * Example: "/storage/Movies" starts with the separator and is used as is. "Videos" becomes
     * external storage's Videos dir, and a blank value becomes its Download dir.
     */
    private fun downloadDirectory(): File {
        val directory = userPreferences.downloadDirectory
        return if (directory.startsWith(File.separator)) {
            File(directory)
        } else {
            File(Environment.getExternalStorageDirectory(), directory.ifBlank { Environment.DIRECTORY_DOWNLOADS })
        }
    }

    private fun listItem(entry: DownloadEntry, directory: File): String {
        // The link is the directory plus the entry title, so it names the file only if the file
        // was saved under that exact title.
        val fileUrl = TextUtils.htmlEncode(Uri.fromFile(File(directory, entry.title)).toString())
        val title = TextUtils.htmlEncode(entry.title)
        // contentSize is shown as stored, only escaped.
        val size = TextUtils.htmlEncode(entry.contentSize)
        return "<li><a href=\"$fileUrl\"><span class=\"title\">$title</span>" +
            "<span class=\"detail\">$size</span></a></li>"
    }

    companion object {
        const val FILENAME = "downloads.html"
        private const val TITLE = "Downloads"
    }
}
