/*
 * Lazily creates, then reuses, one database provider, one download cache, one download manager and
 * one HTTP data source factory, each kept in a nullable field of this object. Each instance is
 * built on its first request and returned on every later request. Every getter is synchronized on
 * the object, so two threads asking at once receive the same instance. The download manager and
 * every cache data source factory read the same cache, which is built on the same database
 * provider. Content the manager downloads can therefore be played back from that cache.
 */
package vpn.video.downloader

import android.content.Context
import com.google.android.exoplayer2.database.DatabaseProvider
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File
import java.util.concurrent.Executors

/**
 * The one ExoPlayer download manager of the app, its download cache, and the data sources that
 * play from that cache first.
 */
object DemoUtil {

    /**
     * Name of the cache folder. It sits under the app's external files folder, or under the
     * internal files folder when external storage is unavailable.
     */
    private const val DOWNLOAD_CONTENT_DIRECTORY = "downloads"

    private var databaseProvider: DatabaseProvider? = null
    private var downloadCache: Cache? = null
    private var downloadManager: DownloadManager? = null
    /**
     * One HTTP factory is shared by the download manager and by every cache data source factory
     * handed out below.
     */
    private var httpDataSourceFactory: DefaultHttpDataSource.Factory? = null

    @Synchronized
    fun getDownloadManager(context: Context): DownloadManager {
        // Builds the manager on first use from the application context, so this long-lived object
        // never keeps an activity alive. The manager receives a fixed pool of two threads as the
        // executor for its download work.
        return downloadManager ?: DownloadManager(
            context.applicationContext,
            getDatabaseProvider(context),
            getDownloadCache(context),
            getHttpDataSourceFactory(),
            Executors.newFixedThreadPool(2)
        ).also { downloadManager = it }
    }

    /**
     * Reads downloaded segments from the cache, and the rest from the network.
     */
    @Synchronized
    fun getDataSourceFactory(context: Context): DataSource.Factory {
        // Returns a new factory on each call, but every factory wraps the same cache. Passing null
        // as the cache write sink makes playback read-only on the cache: data fetched from the
        // network through this factory is not written into it.
        return CacheDataSource.Factory()
            .setCache(getDownloadCache(context))
            .setUpstreamDataSourceFactory(DefaultDataSourceFactory(context.applicationContext, getHttpDataSourceFactory()))
            .setCacheWriteDataSinkFactory(null)
    }

    @Synchronized
    private fun getHttpDataSourceFactory(): DefaultHttpDataSource.Factory =
        httpDataSourceFactory ?: DefaultHttpDataSource.Factory().also { httpDataSourceFactory = it }

    @Synchronized
    private fun getDatabaseProvider(context: Context): DatabaseProvider =
        databaseProvider ?: ExoDatabaseProvider(context.applicationContext).also { databaseProvider = it }

    /**
     * A second SimpleCache on the same folder fails while this one is open. Every caller must
     * therefore go through this field rather than build its own cache.
     */
    @Synchronized
    private fun getDownloadCache(context: Context): Cache {
        // getExternalFilesDir(null) returns null when shared storage is not mounted; the internal
        // files folder is used in that case. NoOpCacheEvictor never evicts, so the cache grows
        // until its files are removed.
        return downloadCache ?: SimpleCache(
            File(context.applicationContext.getExternalFilesDir(null) ?: context.applicationContext.filesDir, DOWNLOAD_CONTENT_DIRECTORY),
            NoOpCacheEvictor(),
            getDatabaseProvider(context)
        ).also { downloadCache = it }
    }
}
