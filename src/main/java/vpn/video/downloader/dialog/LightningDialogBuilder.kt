/*
 * Builds the long-press dialogs for bookmarks and page links and carries out the chosen item.
 * Bookmark deletes and edits run on the database scheduler and report back on the main scheduler.
 * There onChanged lets the caller refresh, but it runs only on success, since a failure just
 * prints its stack trace. Copying puts the url on the clipboard and shows a toast. Downloading
 * hands the url to DownloadHandler with the user's preferences.
 */
package vpn.video.downloader.dialog

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import io.reactivex.Scheduler
import javax.inject.Inject
import vpn.video.downloader.database.Bookmark
import vpn.video.downloader.database.bookmark.BookmarkRepository
import vpn.video.downloader.database.downloads.DownloadsRepository
import vpn.video.downloader.database.history.HistoryRepository
import vpn.video.downloader.di.DatabaseScheduler
import vpn.video.downloader.di.MainScheduler
import vpn.video.downloader.download.DownloadHandler
import vpn.video.downloader.preference.UserPreferences

/**
 * The dialogs shown on a long press: on a bookmark (open in a new tab, copy, edit, delete) and on a
 * link in a page (open in a new tab, copy, download).
 */
class LightningDialogBuilder @Inject constructor(
    private val bookmarkManager: BookmarkRepository,
    private val downloadsModel: DownloadsRepository,
    private val historyModel: HistoryRepository,
    private val userPreferences: UserPreferences,
    private val downloadHandler: DownloadHandler,
    private val clipboardManager: ClipboardManager,
    @DatabaseScheduler private val databaseScheduler: Scheduler,
    @MainScheduler private val mainScheduler: Scheduler
) {

    fun showLongPressedDialogForBookmark(
        activity: Activity,
        bookmark: Bookmark,
        openInNewTab: (String) -> Unit,
        onChanged: () -> Unit
    ) {
        // The which value is an index into the labels array, so reordering the labels means
        // reordering the when branches too. For example, tapping "Delete" gives which = 3.
        AlertDialog.Builder(activity)
            .setTitle(bookmark.title)
            .setItems(arrayOf("Open in new tab", "Copy link", "Edit", "Delete")) { _, which ->
                when (which) {
                    0 -> openInNewTab(bookmark.url)
                    1 -> copyLink(activity, bookmark.url)
                    2 -> showEditBookmarkDialog(activity, bookmark, onChanged)
                    // onChanged runs on the main thread only after the delete completes, so the
                    // caller never refreshes before the row is gone.
                    3 -> bookmarkManager.deleteBookmark(bookmark)
                        .subscribeOn(databaseScheduler)
                        .observeOn(mainScheduler)
                        .subscribe({ onChanged() }, { it.printStackTrace() })
                }
            }
            .show()
    }

    /**
     * Both fields start filled with the current values, so leaving one untouched keeps it as it
     * was. Any text is saved as typed, an empty field included.
     */
    fun showEditBookmarkDialog(activity: Activity, bookmark: Bookmark, onChanged: () -> Unit) {
        val title = EditText(activity).apply { setText(bookmark.title); hint = "Name" }
        val url = EditText(activity).apply { setText(bookmark.url); hint = "Address" }
        val layout = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(url)
        }
        AlertDialog.Builder(activity)
            .setTitle("Edit bookmark")
            .setView(layout)
            .setPositiveButton("OK") { _, _ ->
                val edited = bookmark.copy(title = title.text.toString(), url = url.text.toString())
                // Passes both the original bookmark and the edited copy. The copy keeps every
                // other field of the original, and only title and url change.
                bookmarkManager.editBookmark(bookmark, edited)
                    .subscribeOn(databaseScheduler)
                    .observeOn(mainScheduler)
                    .subscribe({ onChanged() }, { it.printStackTrace() })
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    /**
     * The items here follow the same index rule as the bookmark menu: 0 opens, 1 copies and 2
     * downloads.
     */
    fun showLongPressLinkDialog(activity: Activity, url: String, openInNewTab: (String) -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(url)
            .setItems(arrayOf("Open in new tab", "Copy link", "Download")) { _, which ->
                when (which) {
                    0 -> openInNewTab(url)
                    1 -> copyLink(activity, url)
                    // The download starts straight from the link, with no further prompt in this
                    // class.
                    2 -> downloadHandler.onDownloadStart(activity, userPreferences, url, null, null, null, 0)
                }
            }
            .show()
    }

    private fun copyLink(activity: Activity, url: String) {
        // Replaces whatever is currently the primary clip.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("label", url))
        Toast.makeText(activity, "Link copied", Toast.LENGTH_SHORT).show()
    }
}
