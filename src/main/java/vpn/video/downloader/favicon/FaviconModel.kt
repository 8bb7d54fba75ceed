package vpn.video.downloader.favicon

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import io.reactivex.Completable
import io.reactivex.Maybe
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Favicons of sites, one per host: kept in memory and as PNG files in the app's cache dir. A site
 * without a stored favicon gets a letter bitmap made from its title.
 */
@Singleton
class FaviconModel @Inject constructor(private val application: Application) {

    private val memoryCache = object : LruCache<String, Bitmap>(MEMORY_CACHE_BYTES) {
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
    }

    private val iconSize: Int by lazy {
        (ICON_SIZE_DP * application.resources.displayMetrics.density).toInt().coerceAtLeast(1)
    }

    /**
     * Emits the stored favicon of the url's host, or a letter bitmap made from title when there
     * is none. Reads from disk when subscribed.
     */
    fun faviconForUrl(url: String, title: String): Maybe<Bitmap> = Maybe.fromCallable {
        FaviconUtils.hostOf(url)?.let(::storedFavicon) ?: getDefaultBitmapForString(title)
    }

    /**
     * Stores the favicon as the one of the url's host; a url without a host is ignored.
     */
    fun cacheFaviconForUrl(favicon: Bitmap, url: String): Completable = Completable.fromAction {
        val host = FaviconUtils.hostOf(url) ?: return@fromAction
        memoryCache.put(host, favicon)
        val file = cacheFile(host)
        file.parentFile?.mkdirs()
        file.outputStream().use { favicon.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * A letter bitmap for text, of favicon size.
     */
    fun getDefaultBitmapForString(title: String?): Bitmap = FaviconUtils.letterBitmap(title, iconSize)

    private fun storedFavicon(host: String): Bitmap? {
        memoryCache.get(host)?.let { return it }
        val file = cacheFile(host)
        if (!file.isFile) {
            return null
        }
        return BitmapFactory.decodeFile(file.path)?.also { memoryCache.put(host, it) }
    }

    private fun cacheFile(host: String) =
        File(File(application.cacheDir, CACHE_DIR), host.replace(UNSAFE_FILE_CHARS, "_") + ".png")

    companion object {
        private const val CACHE_DIR = "favicon-cache"
        private const val ICON_SIZE_DP = 24
        private const val MEMORY_CACHE_BYTES = 1024 * 1024
        private val UNSAFE_FILE_CHARS = Regex("[^a-z0-9._-]")
    }
}
