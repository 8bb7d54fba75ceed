/*
 * Backs the bookmark settings screen with three actions: export, import and delete all. Export and
 * import share the file from bookmarksFile and the JSON layout of bookmarksToJson and
 * bookmarksFromJson, so a file that export writes can be read back by import. Each action is an Rx
 * chain that does its database and file work on databaseScheduler and reports on mainScheduler.
 * Each chain is added to compositeDisposable, which onDestroy clears.
 */
package vpn.video.downloader.settings.fragment

import android.app.Application
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.io.File
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONObject
import vpn.video.downloader.R
import vpn.video.downloader.database.Bookmark
import vpn.video.downloader.database.bookmark.BookmarkRepository
import vpn.video.downloader.di.DatabaseScheduler
import vpn.video.downloader.di.MainScheduler
import vpn.video.downloader.di.injector

/**
 * Writes the bookmarks to a JSON file in the app's external files folder, reads that file back,
 * and deletes all bookmarks.
 */
class BookmarkSettingsFragment : AbstractSettingsFragment() {

    companion object {
        private const val TAG = "BookmarkSettingsFragment"

        private const val SETTINGS_EXPORT = "export_bookmarks"
        private const val SETTINGS_IMPORT = "import_bookmarks"
        private const val SETTINGS_DELETE = "delete_bookmarks"

        const val BOOKMARKS_FILE_NAME = "bookmarks.json"

        /**
         * These are the field names of each bookmark object. Renaming url makes every object in
         * older files get skipped. Renaming another key makes that field fall back to its default.
         */
        private const val KEY_URL = "url"
        private const val KEY_TITLE = "title"
        private const val KEY_FOLDER = "folder"
        private const val KEY_POSITION = "position"

        /**
         * One JSON object per bookmark, in list order.
         */
        fun bookmarksToJson(bookmarks: List<Bookmark>): String {
            val array = JSONArray()
            bookmarks.forEach { bookmark ->
                array.put(
                    JSONObject()
                        .put(KEY_URL, bookmark.url)
                        .put(KEY_TITLE, bookmark.title)
                        .put(KEY_FOLDER, bookmark.folder)
                        .put(KEY_POSITION, bookmark.position)
                )
            }
            // Indents by two spaces. An empty list gives an empty array, which imports as zero
            // bookmarks.
            return array.toString(2)
        }

        /**
         * The bookmarks of a file that bookmarksToJson wrote; objects without a url are skipped.
         */
        fun bookmarksFromJson(json: String): List<Bookmark> {
            // Throws JSONException when the text is not a JSON array or an element is not an
            // object. The import chain turns that into its failure message.
            val array = JSONArray(json)
            return (0 until array.length())
                .map { array.getJSONObject(it) }
                .filter { it.optString(KEY_URL).isNotEmpty() }
                .map {
                    // Missing fields fall back: {"url":"u"} becomes url u, title u, an empty
                    // folder and position 0. getString is reached only for objects the filter
                    // kept, which have a non-empty url.
                    Bookmark(
                        url = it.getString(KEY_URL),
                        title = it.optString(KEY_TITLE, it.getString(KEY_URL)),
                        folder = it.optString(KEY_FOLDER, ""),
                        position = it.optInt(KEY_POSITION, 0)
                    )
                }
        }
    }

    @Inject internal lateinit var bookmarkRepository: BookmarkRepository
    @Inject internal lateinit var application: Application
    @Inject @DatabaseScheduler internal lateinit var databaseScheduler: Scheduler
    @Inject @MainScheduler internal lateinit var mainScheduler: Scheduler

    private val compositeDisposable = CompositeDisposable()

    override fun providePreferencesXmlResource() = R.xml.preference_bookmarks

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity.injector.inject(this)

        // Both summaries call bookmarksFile, which reads application, so they must come after
        // inject.
        clickablePreference(SETTINGS_EXPORT, bookmarksFile().path) { exportBookmarks() }
        clickablePreference(SETTINGS_IMPORT, bookmarksFile().path) { importBookmarks() }
        clickablePreference(SETTINGS_DELETE) {
            showConfirmation(R.string.settings_delete_bookmarks, R.string.settings_delete_bookmarks_message) {
                deleteAllBookmarks()
            }
        }
    }

    /**
     * The one file that export writes and import reads.
     */
    private fun bookmarksFile(): File =
        File(application.getExternalFilesDir(null) ?: application.filesDir, BOOKMARKS_FILE_NAME)

    private fun exportBookmarks() {
        // The path is taken once, before the chain, so the file written and the path in the
        // message are the same. bookmarksFile falls back to internal storage when
        // getExternalFilesDir returns null because shared storage is unavailable.
        val file = bookmarksFile()
        compositeDisposable.add(
            bookmarkRepository.getAllBookmarksSorted()
                .map { bookmarks ->
                    file.writeText(bookmarksToJson(bookmarks))
                    // The write happens inside map, on databaseScheduler, so an IOException fails
                    // the chain and shows the failure message instead of the count. With 3
                    // bookmarks, the message gets 3 and the path.
                    bookmarks.size
                }
                .subscribeOn(databaseScheduler)
                .observeOn(mainScheduler)
                .subscribe(
                    { count -> showMessage(getString(R.string.settings_bookmarks_exported, count, file.path)) },
                    { showMessage(getString(R.string.settings_bookmarks_file_failed, file.path)) }
                )
        )
    }

    /**
     * Bookmarks whose url is bookmarked already are left as they are.
     */
    private fun importBookmarks() {
        val file = bookmarksFile()
        // Reading and parsing also run on databaseScheduler, inside fromCallable. A missing file
        // or bad JSON ends in the failure message. The count shown is the number of entries
        // parsed, which toSingleDefault emits once addBookmarkList completes.
        compositeDisposable.add(
            Single.fromCallable { bookmarksFromJson(file.readText()) }
                .flatMap { bookmarks ->
                    bookmarkRepository.addBookmarkList(bookmarks).toSingleDefault(bookmarks.size)
                }
                .subscribeOn(databaseScheduler)
                .observeOn(mainScheduler)
                .subscribe(
                    { count -> showMessage(getString(R.string.settings_bookmarks_imported, count, file.path)) },
                    { showMessage(getString(R.string.settings_bookmarks_file_failed, file.path)) }
                )
        )
    }

    /**
     * Unlike export and import, a failure here is only logged, and no message is shown.
     */
    private fun deleteAllBookmarks() {
        compositeDisposable.add(
            bookmarkRepository.deleteAllBookmarks()
                .subscribeOn(databaseScheduler)
                .observeOn(mainScheduler)
                .subscribe(
                    { showMessage(getString(R.string.settings_bookmarks_deleted)) },
                    { Log.e(TAG, "Could not delete the bookmarks", it) }
                )
        )
    }

    private fun showMessage(message: String) {
        // Uses the application context, so the toast does not need the fragment's activity.
        Toast.makeText(application, message, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes pending chains so their callbacks are not delivered after destruction. clear,
        // unlike dispose, leaves the container usable.
        compositeDisposable.clear()
    }
}
