package vpn.video.downloader.html

import io.reactivex.Single
import java.io.File

/**
 * Builds a page of the browser as a file and emits its file:// url.
 */
interface HtmlPageFactory {

    fun buildPage(): Single<String>
}

/**
 * The placeholders of the page templates.
 */
object PageTemplate {
    const val TITLE = "{{title}}"
    const val LIST = "{{list}}"
    const val ICON = "{{icon}}"
    const val QUERY_URL = "{{queryUrl}}"
}

/**
 * Writes html to the file name in directory and returns the file's url.
 */
internal fun writePage(directory: File, name: String, html: String): String {
    val file = File(directory, name)
    file.writeText(html)
    return "file://" + file.absolutePath
}
