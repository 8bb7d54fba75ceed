package vpn.video.downloader.database.downloads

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
import vpn.video.downloader.database.databaseDelegate

/**
 * The downloaded files in SQLite, one row per url.
 */
@Singleton
class DownloadsDatabase @Inject constructor(application: Application) :
    SQLiteOpenHelper(application, DATABASE_NAME, null, DATABASE_VERSION),
    DownloadsRepository {

    private val database: SQLiteDatabase by databaseDelegate()

    /**
     * The id column aliases the rowid and is used only to order the list.
     */
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $TABLE_DOWNLOADS (" +
                "$KEY_ID INTEGER PRIMARY KEY, " +
                "$KEY_URL TEXT, " +
                "$KEY_TITLE TEXT, " +
                "$KEY_SIZE TEXT)"
        )
    }

    /**
     * Any upgrade drops the stored list.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_DOWNLOADS")
        onCreate(db)
    }

    /**
     * Only the first match is read; no match yields null, which the Maybe emits as completion
     * without a value.
     */
    override fun findDownloadForUrl(url: String): Maybe<DownloadEntry> = Maybe.fromCallable {
        database.query(
            TABLE_DOWNLOADS, null, "$KEY_URL = ?", arrayOf(url), null, null, null, "1"
        ).use { cursor ->
            if (cursor.moveToFirst()) cursor.toDownloadEntry() else null
        }
    }

    override fun isDownload(url: String): Single<Boolean> = Single.fromCallable { exists(url) }

    override fun addDownloadIfNotExists(entry: DownloadEntry): Single<Boolean> = Single.fromCallable {
        if (exists(entry.url)) {
            false
        } else {
            val values = ContentValues(3).apply {
                put(KEY_URL, entry.url)
                put(KEY_TITLE, entry.title)
                put(KEY_SIZE, entry.contentSize)
            }
            // insert returns -1 on failure, so true means a row was written.
            database.insert(TABLE_DOWNLOADS, null, values) != -1L
        }
    }

    override fun deleteDownload(url: String): Single<Boolean> = Single.fromCallable {
        // delete returns the number of rows removed, so false means the url was not stored.
        database.delete(TABLE_DOWNLOADS, "$KEY_URL = ?", arrayOf(url)) > 0
    }

    override fun deleteAllDownloads(): Completable = Completable.fromAction {
        // A null where clause removes every row.
        database.delete(TABLE_DOWNLOADS, null, null)
    }

    /**
     * Newest first.
     */
    override fun getAllDownloads(): Single<List<DownloadEntry>> = Single.fromCallable {
        // A new rowid is set above the current largest, so id DESC puts the latest insert first.
        database.query(TABLE_DOWNLOADS, null, null, null, null, null, "$KEY_ID DESC").use { cursor ->
            val entries = ArrayList<DownloadEntry>(cursor.count)
            while (cursor.moveToNext()) {
                entries.add(cursor.toDownloadEntry())
            }
            entries
        }
    }

    /**
     * queryNumEntries counts matching rows; any count above zero means the url is stored.
     */
    private fun exists(url: String): Boolean =
        DatabaseUtils.queryNumEntries(database, TABLE_DOWNLOADS, "$KEY_URL = ?", arrayOf(url)) > 0

    /**
     * Null title or size columns become "", matching the non-null String fields.
     */
    private fun Cursor.toDownloadEntry() = DownloadEntry(
        url = getString(getColumnIndexOrThrow(KEY_URL)),
        title = getString(getColumnIndexOrThrow(KEY_TITLE)).orEmpty(),
        contentSize = getString(getColumnIndexOrThrow(KEY_SIZE)).orEmpty()
    )

    companion object {
        private const val DATABASE_NAME = "downloadManager"
        private const val DATABASE_VERSION = 1
        private const val TABLE_DOWNLOADS = "download"
        private const val KEY_ID = "id"
        private const val KEY_URL = "url"
        private const val KEY_TITLE = "title"
        private const val KEY_SIZE = "size"
    }
}
