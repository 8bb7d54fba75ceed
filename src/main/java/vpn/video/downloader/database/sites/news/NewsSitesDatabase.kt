/*
 * Stores an ordered list of news site entries in one SQLite table. Each read or write is returned
 * as an RxJava Single or Completable that does its work only when subscribed. Rows are addressed
 * by their position column, not by their generated id, and toContentValues and bindToSiteItem
 * convert between SiteEntry and rows. Batch methods begin a transaction on the shared handle and
 * subscribe to addSiteEntry inside it, so each insert runs on the same thread within that
 * transaction.
 */
package vpn.video.downloader.database.sites.news

import android.app.Application
import android.content.ContentValues
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import vpn.video.downloader.database.databaseDelegate
import vpn.video.downloader.database.sites.SiteEntry

@Singleton
class NewsSitesDatabase @Inject constructor(application: Application)
  : SQLiteOpenHelper(application, DATABASE_NAME, null, DATABASE_VERSION), NewsSitesRepository {

  /**
   * Shared handle used by every method below; deleteSites closes it after clearing the table.
   */
  private val database by databaseDelegate()

  override fun onCreate(db: SQLiteDatabase) {
    // The id column is INTEGER PRIMARY KEY and toContentValues never supplies it, so SQLite
    // assigns it on insert; position has no uniqueness constraint.
    db.execSQL(
        "CREATE TABLE " + DatabaseUtils.sqlEscapeString(TABLE_SITES) + "(" +
            DatabaseUtils.sqlEscapeString(KEY_ID) + " INTEGER PRIMARY KEY," +
            DatabaseUtils.sqlEscapeString(KEY_POSITION) + " INTEGER," +
            DatabaseUtils.sqlEscapeString(KEY_TITLE) + " TEXT," +
            DatabaseUtils.sqlEscapeString(KEY_URL) + " TEXT," +
            DatabaseUtils.sqlEscapeString(KEY_ICON) + " TEXT)"
    )
  }

  // There are no built-in default sites; an empty list is emitted.
  private fun getDefaultSiteList(needAdditionalSite: Boolean): Single<List<SiteEntry>> {
    return Single.create {
      it.onSuccess(emptyList())
    }
  }

  override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    // Any version change drops the table and recreates it empty, discarding every stored entry.
    db.execSQL("DROP TABLE IF EXISTS ${DatabaseUtils.sqlEscapeString(TABLE_SITES)}")
    onCreate(db)
  }

  override fun addSiteEntry(siteEntry: SiteEntry): Single<Boolean> {
    return Single.fromCallable {
      // insert returns -1 on failure, so the result is true only when a row was written.
      database.insert(TABLE_SITES, null, siteEntry.toContentValues()) != -1L
    }
  }

  override fun addSitesList(siteEntries: List<SiteEntry>): Completable {
    return Completable.fromAction {
      database.beginTransaction()
      // Each inner Single has no scheduler, so subscribe performs the insert right here inside the
      // open transaction; a false result from a failed insert is not checked.
      siteEntries.forEach { addSiteEntry(it).subscribe() }
      database.setTransactionSuccessful()
      database.endTransaction()
    }
  }

  override fun allSiteEntries(needAdditionalSite: Boolean): Single<List<SiteEntry>> {
    return Single.create { emitter ->
      val list = database.query(TABLE_SITES, null, null, null, null, null, "$KEY_POSITION ASC")
          .use { cursor ->
            val list = mutableListOf<SiteEntry>()
            // Rows come back sorted by position ascending, so the emitted list follows the stored
            // ordering.
            while (cursor.moveToNext()) {
              list.add(cursor.bindToSiteItem())
            }
            list
          }
      // An empty table falls back to getDefaultSiteList, which emits an empty list, so this path
      // inserts nothing and emits an empty list.
      if (list.isNotEmpty()) {
        emitter.onSuccess(list)
      } else {
        getDefaultSiteList(needAdditionalSite)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
              database.beginTransaction()
              it.forEach { addSiteEntry(it).subscribe() }
              database.setTransactionSuccessful()
              database.endTransaction()
              emitter.onSuccess(it)
            }, {
              // On error the table is left unchanged and an empty list is still emitted, so
              // subscribers get success rather than an error from this branch.
              it.printStackTrace()
              val newList = emptyList<SiteEntry>()
              database.beginTransaction()
              newList.forEach { addSiteEntry(it).subscribe() }
              database.setTransactionSuccessful()
              database.endTransaction()
              emitter.onSuccess(newList)
            })
      }
    }
  }

  override fun replaceSiteList(newList: List<SiteEntry>): Completable {
    return Completable.fromAction {
      database.beginTransaction()
      // Clearing and reinserting share one transaction, so the old rows are removed only when the
      // whole new list is committed with them.
      database.delete(TABLE_SITES, null, null)
      newList.forEach { addSiteEntry(it).subscribe() }
      database.setTransactionSuccessful()
      database.endTransaction()
    }
  }

  override fun replacePosition(fromPosition: Int, toPosition: Int): Completable {
    return Completable.fromAction {
      database.beginTransaction()
      Log.d(TAG, "from=$fromPosition; to=$toPosition")

      // Both ids are read before either update, because after the first update two rows would
      // share toPosition. Example: from=2, to=5 moves row A from position 2 to 5 and row B from 5
      // to 2.
      val fromId = database.query(
          TABLE_SITES,
          arrayOf(KEY_ID),
          "$KEY_POSITION=?",
          arrayOf("$fromPosition"),
          null, null, "1"
      ).let {
        var fromId: Long? = null
        if (it.moveToFirst()) {
          fromId = it.getLong(it.getColumnIndex(KEY_ID))
        }
        it.close()

        return@let fromId
      }
      Log.d(TAG, "fromId=$fromId")

      val toId = database.query(
          TABLE_SITES,
          arrayOf(KEY_ID),
          "$KEY_POSITION=?",
          arrayOf("$toPosition"),
          null, null, "1"
      ).let {
        var fromId: Long? = null
        if (it.moveToFirst()) {
          fromId = it.getLong(it.getColumnIndex(KEY_ID))
        }
        it.close()

        return@let fromId
      }
      Log.d(TAG, "toId=$toId")

      val tovalues = ContentValues(1)
      tovalues.put(KEY_POSITION, toPosition)
      // If no row held a position, its id is null and the string "null" matches no id, so only the
      // other update takes effect.
      database.update(TABLE_SITES, tovalues, "$KEY_ID = ?", arrayOf("$fromId"))
      Log.d(TAG, "Update id=$fromId; position=$toPosition")

      val fromValues = ContentValues(1)
      fromValues.put(KEY_POSITION, fromPosition)
      database.update(TABLE_SITES, fromValues, "$KEY_ID = ?", arrayOf("$toId"))
      Log.d(TAG, "Update id=$toId; position=$fromPosition")

      database.setTransactionSuccessful()
      database.endTransaction()
    }
  }

  override fun updateSiteEntry(siteEntry: SiteEntry): Completable {
    return Completable.fromAction {
      // Matches by position, so every row at that position gets this entry's fields; the row ids
      // stay as they were.
      database.update(
          TABLE_SITES, siteEntry.toContentValues(),
          "$KEY_POSITION = ?", arrayOf("${siteEntry.position}")
      )
    }
  }

  override fun deleteSites(): Completable {
    return Completable.fromAction {
      database.delete(TABLE_SITES, null, null)
      database.close()
    }
  }

  override fun deleteSiteEntry(position: Int): Single<Boolean> {
    return Single.fromCallable {
      // True when at least one row at that position was removed; positions of the remaining rows
      // are not shifted.
      database.delete(
          TABLE_SITES,
          "$KEY_POSITION=?",
          arrayOf("$position")
      ) > 0
    }
  }

  private fun SiteEntry.toContentValues(): ContentValues {
    // Only four values are put; the id is left for SQLite to assign.
    val values = ContentValues(5)
    values.put(KEY_POSITION, position)
    values.put(KEY_TITLE, title)
    values.put(KEY_URL, url)
    values.put(KEY_ICON, icon)
    return values
  }

  private fun Cursor.bindToSiteItem(): SiteEntry {
    // The id column is not read, so entries built here carry only position, title, url and icon.
    return SiteEntry(
        getInt(getColumnIndex(KEY_POSITION)),
        getString(getColumnIndex(KEY_TITLE)),
        getString(getColumnIndex(KEY_URL)),
        getString(getColumnIndex(KEY_ICON))
    )
  }

  companion object {
    private const val TAG = "NewsSitesDatabase"
    private const val DATABASE_NAME = "newsSitesDatabase"
    private const val DATABASE_VERSION = 1
    private const val TABLE_SITES = "news_sites"
    private const val KEY_ID = "id"
    private const val KEY_POSITION = "position"
    private const val KEY_TITLE = "title"
    private const val KEY_URL = "url"
    private const val KEY_ICON = "icon"
  }
}
