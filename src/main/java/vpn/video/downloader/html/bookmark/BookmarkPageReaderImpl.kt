package vpn.video.downloader.html.bookmark

import android.content.res.AssetManager

/**
 * Reads the bookmarks page template from the asset [FILE].
 */
class BookmarkPageReaderImpl(private val assets: AssetManager) : BookmarkPageReader {

    override fun provideHtml(): String = assets.open(FILE).bufferedReader().use { it.readText() }

    companion object {
        const val FILE = "html/bookmarks.html"
    }
}
