/*
 * Stores bookmarks in an SQLite table and exposes each operation as an RxJava source whose body
 * runs only when subscribed. The database property opens the writable database on demand through
 * databaseDelegate, and every query, insert and delete goes through it. Writes match rows by url,
 * and the private exists and addIfNotExists pair keeps each url to one row when adding; the two
 * conversion extensions map between Bookmark and the table columns.
 */
package vpn.video.downloader.database.bookmark

import android.app.Application
import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import vpn.video.downloader.database.Bookmark
import vpn.video.downloader.database.databaseDelegate

/**
 * The bookmarks in SQLite. A url is bookmarked at most once; rows are found by url.
 */
@Singleton
class BookmarkDatabase @Inject constructor(application: Application) :
    SQLiteOpenHelper(application, DATABASE_NAME, null, DATABASE_VERSION),
    BookmarkRepository {

    /**
     * Each read of this property checks the cached handle and reopens it if closed, so methods use
     * it without opening anything first.
     */
    private val database: SQLiteDatabase by databaseDelegate()

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $TABLE_BOOKMARK (" +
                "$KEY_ID INTEGER PRIMARY KEY, " +
                "$KEY_URL TEXT, " +
                "$KEY_TITLE TEXT, " +
                "$KEY_FOLDER TEXT, " +
                "$KEY_POSITION INTEGER)"
        )
    }

    /**
     * Any upgrade drops the stored bookmarks.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_BOOKMARK")
        onCreate(db)
    }

    /**
     * The query is limited to one row; when no row matches, the callable returns null, which
     * Maybe.fromCallable turns into completion without a value.
     */
    override fun findBookmarkForUrl(url: String): Maybe<Bookmark> = Maybe.fromCallable {
        database.query(
            TABLE_BOOKMARK, null, "$KEY_URL = ?", arrayOf(url), null, null, null, "1"
        ).use { cursor ->
            if (cursor.moveToFirst()) cursor.toBookmark() else null
        }
    }

    override fun isBookmark(url: String): Single<Boolean> = Single.fromCallable { exists(url) }

    override fun addBookmarkIfNotExists(entry: Bookmark): Single<Boolean> = Single.fromCallable {
        addIfNotExists(entry)
    }

    /**
     * Adds the bookmarks whose url is not bookmarked yet, in one transaction.
     */
    override fun addBookmarkList(bookmarkItems: List<Bookmark>): Completable = Completable.fromAction {
        // The transaction makes the per-item exists checks and inserts one unit: if any insert
        // throws, endTransaction without setTransactionSuccessful rolls back every item added in
        // this call.
        database.beginTransaction()
        try {
            bookmarkItems.forEach { addIfNotExists(it) }
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun deleteBookmark(entry: Bookmark): Single<Boolean> = Single.fromCallable {
        database.delete(TABLE_BOOKMARK, "$KEY_URL = ?", arrayOf(entry.url)) > 0
    }

    /**
     * Replaces the bookmark of oldBookmark's url with newBookmark, which may change the url too.
     */
    override fun editBookmark(oldBookmark: Bookmark, newBookmark: Bookmark): Completable =
        Completable.fromAction {
            database.beginTransaction()
            try {
                // When the url changes, another row already holding the new url is deleted first,
                // so the update below leaves one row for it; e.g. renaming a.com to b.com while
                // b.com is bookmarked ends with a single b.com row.
                if (newBookmark.url != oldBookmark.url) {
                    database.delete(TABLE_BOOKMARK, "$KEY_URL = ?", arrayOf(newBookmark.url))
                }
                // Rows are matched by the old url; if that url is not stored, no row changes and
                // nothing is inserted.
                database.update(
                    TABLE_BOOKMARK, newBookmark.toContentValues(), "$KEY_URL = ?", arrayOf(oldBookmark.url)
                )
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        }

    override fun deleteAllBookmarks(): Completable = Completable.fromAction {
        database.delete(TABLE_BOOKMARK, null, null)
    }

    /**
     * By folder ("" first), then position, then title.
     */
    override fun getAllBookmarksSorted(): Single<List<Bookmark>> = Single.fromCallable {
        // The empty folder sorts before any non-empty folder under ASC; NOCASE folds only ASCII
        // letters when comparing titles.
        database.query(
            TABLE_BOOKMARK,
            null,
            null,
            null,
            null,
            null,
            "$KEY_FOLDER ASC, $KEY_POSITION ASC, $KEY_TITLE COLLATE NOCASE ASC"
        ).use { cursor ->
            val bookmarks = ArrayList<Bookmark>(cursor.count)
            while (cursor.moveToNext()) {
                bookmarks.add(cursor.toBookmark())
            }
            bookmarks
        }
    }

    override fun count(): Long = DatabaseUtils.queryNumEntries(database, TABLE_BOOKMARK)

    private fun exists(url: String): Boolean =
        DatabaseUtils.queryNumEntries(database, TABLE_BOOKMARK, "$KEY_URL = ?", arrayOf(url)) > 0

    /**
     * insert returns -1 on failure, so the result is true only when a new row was written.
     */
    private fun addIfNotExists(entry: Bookmark): Boolean {
        if (exists(entry.url)) {
            return false
        }
        return database.insert(TABLE_BOOKMARK, null, entry.toContentValues()) != -1L
    }

    private fun Bookmark.toContentValues() = ContentValues(4).apply {
        put(KEY_URL, url)
        put(KEY_TITLE, title)
        put(KEY_FOLDER, folder)
        put(KEY_POSITION, position)
    }

    /**
     * Null title or folder columns become "", matching the top-level folder default.
     */
    private fun Cursor.toBookmark() = Bookmark(
        url = getString(getColumnIndexOrThrow(KEY_URL)),
        title = getString(getColumnIndexOrThrow(KEY_TITLE)).orEmpty(),
        folder = getString(getColumnIndexOrThrow(KEY_FOLDER)).orEmpty(),
        position = getInt(getColumnIndexOrThrow(KEY_POSITION))
    )

    companion object {
        private const val DATABASE_NAME = "bookmarkManager"
        private const val DATABASE_VERSION = 1
        private const val TABLE_BOOKMARK = "bookmark"
        private const val KEY_ID = "id"
        private const val KEY_URL = "url"
        private const val KEY_TITLE = "title"
        private const val KEY_FOLDER = "folder"
        private const val KEY_POSITION = "position"
    }
}
