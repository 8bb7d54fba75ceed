package vpn.video.downloader.html.homepage

import android.content.res.AssetManager

/**
 * Reads the home page template from the asset [FILE].
 */
class HomePageReaderImpl(private val assets: AssetManager) : HomePageReader {

    override fun provideHtml(): String = assets.open(FILE).bufferedReader().use { it.readText() }

    companion object {
        const val FILE = "html/homepage.html"
    }
}
