/*
 * Turns the visit history into one html file and emits its url. buildPage passes Int.MAX_VALUE as
 * the entry count, the largest it can ask for, then fills the list template and writes it with
 * writePage. deleteHistoryPage removes that same file.
 */
package vpn.video.downloader.html.history

import android.app.Application
import android.text.TextUtils
import io.reactivex.Completable
import io.reactivex.Single
import java.io.File
import javax.inject.Inject
import vpn.video.downloader.database.HistoryEntry
import vpn.video.downloader.database.history.HistoryRepository
import vpn.video.downloader.html.HtmlPageFactory
import vpn.video.downloader.html.ListPageReader
import vpn.video.downloader.html.PageTemplate
import vpn.video.downloader.html.writePage

/**
 * Builds the history page, every visited page newest first, as [FILENAME] in the app's files dir.
 */
class HistoryPageFactory @Inject constructor(
    private val listPageReader: ListPageReader,
    private val application: Application,
    private val historyModel: HistoryRepository
) : HtmlPageFactory {

    override fun buildPage(): Single<String> = historyModel
        .lastVisitedHistoryEntries(Int.MAX_VALUE)
        .map { entries ->
            val html = listPageReader.provideHtml()
                .replace(PageTemplate.TITLE, TextUtils.htmlEncode(TITLE))
                .replace(PageTemplate.LIST, entries.joinToString("\n", transform = ::listItem))
            writePage(application.filesDir, FILENAME, html)
        }

    /**
     * Deletes the page file.
     */
    fun deleteHistoryPage(): Completable = Completable.fromAction {
        // delete() returns false for a missing file and that result is dropped, so the Completable
        // still completes when no page was built.
        File(application.filesDir, FILENAME).delete()
    }

    private fun listItem(entry: HistoryEntry): String {
        val url = TextUtils.htmlEncode(entry.url)
        // A blank title shows the url instead. The url also fills the detail span, escaped the
        // same way, so an & shows as &amp; in both places.
        val title = TextUtils.htmlEncode(entry.title.ifBlank { entry.url })
        return "<li><a href=\"$url\"><span class=\"title\">$title</span>" +
            "<span class=\"detail\">$url</span></a></li>"
    }

    companion object {
        const val FILENAME = "history.html"
        private const val TITLE = "History"
    }
}
