/*
 * Turns the sorted bookmarks into one html file and emits that file's url. buildPage fills the
 * BookmarkPageReader template with listItem rows, and listItem uses toDataUrl for each favicon it
 * finds. Every build overwrites the same file, so the emitted url is the same each time.
 */
package vpn.video.downloader.html.bookmark

import android.app.Application
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Base64
import io.reactivex.Scheduler
import io.reactivex.Single
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import vpn.video.downloader.database.Bookmark
import vpn.video.downloader.database.bookmark.BookmarkRepository
import vpn.video.downloader.di.DatabaseScheduler
import vpn.video.downloader.di.DiskScheduler
import vpn.video.downloader.favicon.FaviconModel
import vpn.video.downloader.html.HtmlPageFactory
import vpn.video.downloader.html.PageTemplate
import vpn.video.downloader.html.writePage

/**
 * Builds the bookmarks page, each bookmark a link with its favicon, as [FILENAME] in the app's
 * files dir. The bookmarks are read on the database scheduler, the page is made and written on
 * the disk scheduler. The favicons are put in the page as PNG data urls.
 */
class BookmarkPageFactory @Inject constructor(
    private val application: Application,
    private val bookmarkModel: BookmarkRepository,
    private val faviconModel: FaviconModel,
    @DatabaseScheduler private val databaseScheduler: Scheduler,
    @DiskScheduler private val diskScheduler: Scheduler,
    private val bookmarkPageReader: BookmarkPageReader
) : HtmlPageFactory {

    /**
     * Nothing runs until subscription. observeOn moves this map off the database scheduler, and
     * that includes each blocking favicon lookup in listItem.
     */
    override fun buildPage(): Single<String> = bookmarkModel
        .getAllBookmarksSorted()
        .subscribeOn(databaseScheduler)
        .observeOn(diskScheduler)
        .map { bookmarks ->
            val html = bookmarkPageReader.provideHtml()
                .replace(PageTemplate.TITLE, TextUtils.htmlEncode(TITLE))
                .replace(PageTemplate.LIST, bookmarks.joinToString("\n", transform = ::listItem))
            // A failed write throws inside map, so the Single errors instead of emitting a url.
            writePage(application.filesDir, FILENAME, html)
        }

    private fun listItem(bookmark: Bookmark): String {
        val url = TextUtils.htmlEncode(bookmark.url)
        // A blank title falls back to the url. Both are html-escaped, so an & in a url becomes
        // &amp; in the markup.
        val title = TextUtils.htmlEncode(bookmark.title.ifBlank { bookmark.url })
        // An empty favicon result leaves the row without an img tag.
        val icon = faviconModel.faviconForUrl(bookmark.url, bookmark.title).blockingGet()
            ?.let { "<img src=\"${it.toDataUrl()}\" alt=\"\">" }
            .orEmpty()
        return "<li><a href=\"$url\">$icon<span class=\"title\">$title</span></a></li>"
    }

    private fun Bitmap.toDataUrl(): String {
        // PNG is lossless and ignores the quality of 100. NO_WRAP keeps the base64 on one line
        // inside the src attribute.
        val bytes = ByteArrayOutputStream().also { compress(Bitmap.CompressFormat.PNG, 100, it) }
        return "data:image/png;base64," + Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
    }

    companion object {
        const val FILENAME = "bookmarks.html"
        private const val TITLE = "Bookmarks"
    }
}
