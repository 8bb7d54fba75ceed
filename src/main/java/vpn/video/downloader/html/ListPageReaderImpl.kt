package vpn.video.downloader.html

import android.content.res.AssetManager

/**
 * Reads the list page template from the asset [FILE].
 */
class ListPageReaderImpl(private val assets: AssetManager) : ListPageReader {

    override fun provideHtml(): String = assets.open(FILE).bufferedReader().use { it.readText() }

    companion object {
        const val FILE = "html/list.html"
    }
}
