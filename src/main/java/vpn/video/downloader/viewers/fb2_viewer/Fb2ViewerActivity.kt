/*
 * Shows an FB2 book one top-level body section per page, restoring the last page and scroll offset
 * for that book. showFb2 builds the FictionBook on an IO thread and, back on the main thread,
 * stores it and calls setupFb2View, which fills the text, restores the scroll and then starts
 * saving position on every scroll change. The paging buttons move currentPage and replace the text
 * through pageText. sp is only set, and the book only loaded, when the intent carries a data URI.
 */
package vpn.video.downloader.viewers.fb2_viewer

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_fb2_viewer.*
import vpn.video.downloader.MainActivity
import vpn.video.downloader.R
import vpn.video.downloader.utils.AnalyticUtils
import vpn.video.downloader.viewers.fb2_viewer.fb2.FictionBook

class Fb2ViewerActivity : AppCompatActivity() {

    /**
     * Set only when the intent has a URI, so any read without one throws for an uninitialised
     * lateinit.
     */
    private lateinit var sp: SharedPreferences
    /**
     * Assigned in doOnSuccess before setupFb2View runs; paging and the scroll listener read it, so
     * they depend on loading having finished.
     */
    private lateinit var fictionBook: FictionBook

    /**
     * Zero-based index into fictionBook.body.sections, also saved as the page index.
     */
    private var currentPage = 0

    companion object {
        private const val SP_NAME = "Fb2BookView"
        private const val SP_KEY_PAGE_SCROLL_Y = "page_scroll_y"
        private const val SP_KEY_PAGE_INDEX = "page_index"
        private const val TAG = "Fb2ViewerActivity"
    }

    var readView: WebView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fb2_viewer)

        AnalyticUtils.sendEvent("Viewer fb2: show")

        val uri = intent.data
        Log.d(TAG, "uri=$uri")
        if (uri != null) {
            val uriPath = uri.toString()

            // reading position is stored per book
            sp = getSharedPreferences("${SP_NAME}_${uriPath.replace("/", "_")}", Context.MODE_PRIVATE)
            showFb2(uri)
        }

        ivBackButton.setOnClickListener {
            AnalyticUtils.sendEvent("Viewer fb2: back button click")
            goHomeScreen()
        }

        ivPrevious.setOnClickListener { previousPage() }
        ivNext.setOnClickListener { nextPage() }
    }

    private fun nextPage() {
        // At the last section this returns unchanged, so currentPage never passes the last index
        // here.
        if (!hasNextPage()) return
        currentPage++
        AnalyticUtils.sendEvent("Viewer fb2: next page click", params = hashMapOf<String, Any>("currentPage" to currentPage))

        val text = pageText(currentPage)
        stvBookContent.text = text

        // The 200 ms delay lets the new text be laid out before scrolling back to the top.
        Handler().postDelayed({

            svBookContent.smoothScrollTo(0, 0)

        }, 200)
    }

    private fun previousPage() {
        currentPage--
        AnalyticUtils.sendEvent("Viewer fb2: previous page click", params = hashMapOf<String, Any>("currentPage" to currentPage))

        // The button is hidden once the first page is reached, since hasPreviousPage is then
        // false.
        if (currentPage == 0) ivPrevious.visibility = INVISIBLE

        val text = pageText(currentPage)
        stvBookContent.text = text
    }

    /**
     * With 5 sections, next is allowed while currentPage < 4; a missing body or section list gives
     * size 0, limit -1, so never.
     */
    private fun hasNextPage() = currentPage < (fictionBook.body?.sections?.size ?: 0) - 1

    private fun hasPreviousPage() = currentPage != 0

    private fun pageText(page: Int): String {
        val section = fictionBook.body?.sections?.get(page)
        // A missing body, section or element list falls back to the fixed error text instead of an
        // empty page.
        var result = section?.elements?.filterNotNull()?.joinToString("\n\n") { it.text ?: "" } ?: "Something went wrong"
        // page without own text: collect text of its subsections
        if (result.isEmpty()) {
            section?.sections?.let { sections ->
                for (sub in sections) {
                    // Each subsection adds a blank-line separator first, so collected text begins
                    // with two newlines.
                    result += "\n\n" + sub.elements.filterNotNull().joinToString("\n\n") { it.text ?: "" }
                }
            }
        }
        return result
    }

    private fun setupFb2View() {
        tvBookTitle.text = fictionBook.title

        AnalyticUtils.sendEvent("Viewer fb2: open book", params = hashMapOf<String, Any>("title" to tvBookTitle.text.toString()))

        // The saved scroll offset read below belongs to this restored page.
        currentPage = getPageIndex()

        var result: String? = fictionBook.body?.sections?.get(currentPage)?.elements?.filterNotNull()?.joinToString("\n\n") { it.text ?: "" } ?: "Something went wrong"

        // page without own text: collect text of its subsections
        if (result.isNullOrEmpty()) {

            fictionBook.body?.sections?.get(currentPage)?.sections?.let { sections ->

                for (section in sections) {

                    result += "\n\n" + section.elements.filterNotNull().joinToString("\n\n") { it.text ?: "" }

                    if (result == null) result = "Something went wrong"
                }
            }
        }
        stvBookContent.text = result

        hideProgressBar()

        // Both buttons start hidden; only the scroll listener shows them.
        ivNext.visibility = INVISIBLE
        ivPrevious.visibility = INVISIBLE

        val scrollYPosition = getCurrentScrollY()
        Log.d(TAG, "smoothScrollTo: 0, $scrollYPosition")
        // Posting queues the restore scroll behind the text change, so it runs after the new
        // content is laid out.
        Handler().post {
            svBookContent.smoothScrollTo(0, scrollYPosition)
        }
        // The listener is attached after one second, so scroll changes before then, including the
        // restore, are neither saved nor used for the buttons.
        Handler().postDelayed({
            svBookContent.viewTreeObserver.addOnScrollChangedListener {

                // Every scroll change writes both keys; apply commits in the background.
                saveCurrentPosition(svBookContent.scrollY, currentPage)

                // show paging buttons only at the bottom or the top of the page
                if( (svBookContent.getChildAt(0).bottom <= (svBookContent.height + svBookContent.scrollY)) ) {
                    if (hasNextPage()) ivNext.visibility = VISIBLE
                    else ivNext.visibility = INVISIBLE
                } else if (svBookContent.scrollY == 0) {

                    if (hasPreviousPage()) ivPrevious.visibility = VISIBLE
                } else {
                    ivPrevious.visibility = INVISIBLE
                    ivNext.visibility = INVISIBLE
                }
            }
        }, 1000)
    }

    @SuppressLint("CheckResult")
    private fun showFb2(uri: Uri) {

        showProgressBar()

        Single.create<FictionBook> {
            // Parsing runs on the IO scheduler; an exception from the constructor becomes onError.
            it.onSuccess(FictionBook(uri, this))
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSuccess {
                fictionBook = it

                Log.d(TAG, "fictionBook: ${fictionBook.title}")

                setupFb2View()
            }
            .doOnError {
                it.printStackTrace()
                hideProgressBar()
            }
            .subscribe({ }, { })
    }

    private fun getCurrentScrollY(): Int {
        // Defaults to 0 the first time a book is opened.
        return sp.getInt(SP_KEY_PAGE_SCROLL_Y, 0)
    }

    private fun getPageIndex(): Int {
        return sp.getInt(SP_KEY_PAGE_INDEX, 0)
    }

    private fun saveCurrentPosition(scrollYPosition: Int, currentPage: Int) {

        Log.d(TAG, "saveCurrentPosition: $scrollYPosition, $currentPage")
        sp.edit()
            .putInt(SP_KEY_PAGE_SCROLL_Y, scrollYPosition)
            .putInt(SP_KEY_PAGE_INDEX, currentPage)
            .apply()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AnalyticUtils.sendEvent("Viewer fb2: back click")
        goHomeScreen()
    }

    private fun goHomeScreen() {
        // Finishes this screen and then opens MainActivity, used by both the back button and back
        // press.
        finish()
        startActivity(Intent(this, MainActivity::class.java))
    }

    private fun showProgressBar() {
        pbLoading.visibility = VISIBLE
    }

    private fun hideProgressBar() {
        pbLoading.visibility = GONE
    }
}
