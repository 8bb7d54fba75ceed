package vpn.video.downloader.viewers.epub_viewer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.util.Xml
import android.view.ActionMode
import android.view.GestureDetector
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import org.xmlpull.v1.XmlPullParser
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipInputStream

/**
 * Shows an EPUB book one chapter (spine item) at a time.
 *
 * [openEpubFile] unpacks the book into the app's cache dir and reads its title and chapters; it does not touch the
 * view, so it may run on a background thread. [gotoPosition], [nextPage] and [previousPage] must run on the main
 * thread. Each chapter's XHTML is loaded with the chapter's folder as base URL, so relative images and CSS resolve.
 */
class EpubWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    interface EpubReaderListener {
        fun onSingleTap()
        fun onTextSelectionModeChangeListner(selectionEnabled: Boolean?)
        fun onPageChangeListener(pageNumber: Int, totalPages: Int, offsetX: Float, offsetY: Float)
        fun onChapterChangeListener(chapterPosition: Int)
        fun onBookStartReached()
        fun onBookEndReached()
        fun onLinkClicked(href: String?)
        fun onPageInProgress()
        fun onPageEnd()
    }

    class Chapter(val file: File, val mediaType: String)

    class Book(val title: String?, val chapters: List<Chapter>)

    /** The open book; empty until [openEpubFile] succeeds. */
    @Volatile
    var book = Book(null, emptyList())
        private set

    /** Index of the shown chapter in [Book.chapters]. */
    var chapterPosition = 0
        private set

    private var listener: EpubReaderListener? = null
    private var pendingProgress = 0f

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            listener?.onSingleTap()
            return false
        }
    })

    init {
        // chapters are local files that reference their images and CSS by relative file: URLs
        settings.allowFileAccess = true
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                scrollTo(0, (pendingProgress * maxScrollY()).toInt())
                reportPage()
                listener?.onPageEnd()
            }

            // the String form is the one every API level calls
            @Suppress("OVERRIDE_DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                listener?.onLinkClicked(url)
                // a link to another chapter of the book opens that chapter
                val link = Uri.parse(url)
                val index = book.chapters.indexOfFirst { "file" == link.scheme && it.file.path == link.path }
                if (index >= 0) gotoPosition(index, 0f)
                return true
            }
        }
    }

    fun setEpubReaderListener(listener: EpubReaderListener?) {
        this.listener = listener
    }

    fun openEpubFile(uri: Uri) {
        val input = context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
        input.use { openEpubFile(it) }
    }

    fun openEpubFile(path: String) {
        File(path).inputStream().use { openEpubFile(it) }
    }

    /** Reads the book from [input] (which the caller closes). Throws [IOException] when it is not an EPUB. */
    fun openEpubFile(input: InputStream) {
        book = Book(null, emptyList())
        val dir = File(context.cacheDir, "epub_book")
        dir.deleteRecursively()
        dir.mkdirs()
        unzip(input, dir)

        val container = File(dir, "META-INF/container.xml")
        if (!container.isFile) throw IOException("Not an EPUB: no META-INF/container.xml")
        val opfPath = parse(container) { p, result: MutableList<String> ->
            if (p.name == "rootfile") result += p.getAttributeValue(null, "full-path").orEmpty()
        }.firstOrNull { it.isNotEmpty() } ?: throw IOException("Not an EPUB: no package path in container.xml")

        val opf = File(dir, opfPath)
        if (!opf.isFile) throw IOException("Not an EPUB: no package file $opfPath")
        var title: String? = null
        val manifest = HashMap<String, Chapter>()
        val spine = parse(opf) { p, result: MutableList<String> ->
            when (p.name) {
                "title" -> if (title == null) title = p.nextText().trim()
                "item" -> manifest[p.getAttributeValue(null, "id").orEmpty()] = Chapter(
                    File(opf.parentFile, Uri.decode(p.getAttributeValue(null, "href").orEmpty())).canonicalFile,
                    p.getAttributeValue(null, "media-type") ?: "application/xhtml+xml"
                )
                "itemref" -> result += p.getAttributeValue(null, "idref").orEmpty()
            }
        }
        val chapters = spine.mapNotNull { manifest[it] }.filter { it.file.isFile }
        if (chapters.isEmpty()) throw IOException("Not an EPUB: empty spine")

        book = Book(title, chapters)
        chapterPosition = 0
    }

    /** Shows chapter [chapter], scrolled to [progress] (0 = top, 1 = bottom) of it. */
    fun gotoPosition(chapter: Int, progress: Float) {
        val item = book.chapters.getOrNull(chapter) ?: return
        val changed = chapter != chapterPosition
        chapterPosition = chapter
        pendingProgress = progress.coerceIn(0f, 1f)
        listener?.onPageInProgress()
        if (changed) listener?.onChapterChangeListener(chapter)
        loadDataWithBaseURL(
            Uri.fromFile(item.file.parentFile).toString() + "/", item.file.readText(), item.mediaType, "UTF-8", null
        )
    }

    /** Scrolls one screen down, or opens the next chapter at the end of this one. */
    fun nextPage() {
        when {
            height > 0 && scrollY < maxScrollY() -> {
                scrollTo(0, minOf(scrollY + height, maxScrollY()))
                reportPage()
            }
            chapterPosition < book.chapters.size - 1 -> gotoPosition(chapterPosition + 1, 0f)
            else -> listener?.onBookEndReached()
        }
    }

    /** Scrolls one screen up, or opens the end of the previous chapter at the top of this one. */
    fun previousPage() {
        when {
            height > 0 && scrollY > 0 -> {
                scrollTo(0, maxOf(scrollY - height, 0))
                reportPage()
            }
            chapterPosition > 0 -> gotoPosition(chapterPosition - 1, 1f)
            else -> listener?.onBookStartReached()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestures.onTouchEvent(event)
        return super.onTouchEvent(event)
    }

    /** The text selection's action mode (API 23 and later): reports when it starts and ends. */
    override fun startActionMode(callback: ActionMode.Callback?, type: Int): ActionMode? {
        if (callback == null) return super.startActionMode(null, type)
        val mode = super.startActionMode(SelectionCallback(callback), type)
        if (mode != null) listener?.onTextSelectionModeChangeListner(true)
        return mode
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private inner class SelectionCallback(private val callback: ActionMode.Callback) : ActionMode.Callback2() {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu) = callback.onCreateActionMode(mode, menu)
        override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = callback.onPrepareActionMode(mode, menu)
        override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = callback.onActionItemClicked(mode, item)

        override fun onDestroyActionMode(mode: ActionMode) {
            callback.onDestroyActionMode(mode)
            listener?.onTextSelectionModeChangeListner(false)
        }

        override fun onGetContentRect(mode: ActionMode, view: View, outRect: Rect) {
            if (callback is ActionMode.Callback2) callback.onGetContentRect(mode, view, outRect)
            else super.onGetContentRect(mode, view, outRect)
        }
    }

    @Suppress("DEPRECATION")
    private fun contentPx() = (contentHeight * scale).toInt()

    private fun maxScrollY() = maxOf(contentPx() - height, 0)

    /** Reports the page of the chapter that is shown: the pages are screens of the view's height. */
    private fun reportPage() {
        val pages = if (height > 0) (contentPx() + height - 1) / height else 0
        val page = if (height > 0) (scrollY + height - 1) / height else 0
        listener?.onPageChangeListener(page, pages, scrollX.toFloat(), scrollY.toFloat())
    }

    /** Extracts every entry of the zip [input] under [dir], skipping names that would leave it. */
    private fun unzip(input: InputStream, dir: File) {
        val root = dir.canonicalPath + File.separator
        ZipInputStream(input).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                val out = File(dir, entry.name)
                if (entry.isDirectory || !out.canonicalPath.startsWith(root)) continue
                out.parentFile?.mkdirs()
                out.outputStream().use { zip.copyTo(it) }
            }
        }
    }

    /** Calls [onTag] for every start tag of the XML [file] and returns what it collected. */
    private fun parse(file: File, onTag: (XmlPullParser, MutableList<String>) -> Unit): List<String> {
        val result = ArrayList<String>()
        file.inputStream().use { input ->
            val p = Xml.newPullParser()
            p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true)
            p.setInput(input, null)
            while (p.next() != XmlPullParser.END_DOCUMENT) {
                if (p.eventType == XmlPullParser.START_TAG) onTag(p, result)
            }
        }
        return result
    }
}
