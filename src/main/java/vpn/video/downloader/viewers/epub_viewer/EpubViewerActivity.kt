/*
 * Shows an EPUB file, taken from the launching intent's URI, in an EpubWebView with previous and
 * next buttons and a title bar. showEpub opens the file on an IO thread. Only after it completes
 * on the main thread does it set the title, send an analytics event and call setupEpubView, which
 * registers the page listener that controls the arrow visibility. currentPage is a local count
 * changed only by the arrow buttons and sent with their analytics events. It is never read back
 * from the view. The back button and system back both finish this screen and start MainActivity.
 */
package vpn.video.downloader.viewers.epub_viewer

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import androidx.appcompat.app.AppCompatActivity
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import kotlinx.android.synthetic.main.activity_epub_viewer.*
import vpn.video.downloader.MainActivity
import vpn.video.downloader.R
import vpn.video.downloader.toast
import vpn.video.downloader.utils.AnalyticUtils

class EpubViewerActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "EpubViewerActivity"
    }

    /**
     * The count is reset to 0 in showEpub and has no bounds. Pressing previous on the first page
     * makes it -1, whatever page the view actually shows.
     */
    private var currentPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_epub_viewer)

        AnalyticUtils.sendEvent("Viewer epub: show")

        ivBackButton.setOnClickListener {
            AnalyticUtils.sendEvent("Viewer epub: back button click")
            goHomeScreen()
        }

        ivPrevious.setOnClickListener {
            currentPage = currentPage.dec()
            val map = HashMap<String, Any>().apply {
                put("currentPage", currentPage)
            }
            AnalyticUtils.sendEvent("Viewer epub: previous page click", false, map)
            epubWebView.previousPage()
        }

        ivNext.setOnClickListener {
            currentPage = currentPage.inc()
            val map = HashMap<String, Any>().apply {
                put("currentPage", currentPage)
            }
            AnalyticUtils.sendEvent("Viewer epub: next page click", false, map)
            epubWebView.nextPage()
        }

        val uri = intent.data
        Log.d(TAG, "uri=$uri")

        if (uri != null) {
            showEpub(uri)
        }
    }

    /**
     * This runs only after the book has loaded. It jumps to the start and then registers the
     * listener.
     */
    private fun setupEpubView() {
        epubWebView.gotoPosition(0, 0f)

        epubWebView.setEpubReaderListener(object : EpubWebView.EpubReaderListener {

            override fun onSingleTap() {

            }

            override fun onTextSelectionModeChangeListner(selectionEnabled: Boolean?) {

            }

            // Worked cases: with page 0 of 0 pages, next is hidden by the first check and previous
            // by the second. With page 3 of 10, previous is shown and next is left to
            // onPageInProgress and onPageEnd.
            override fun onPageChangeListener(pageNumber: Int, totalPages: Int, offsetX: Float, offsetY: Float) {
                if (pageNumber <= 0 && totalPages <= 0) {
                    ivNext.visibility = INVISIBLE
                } else {
                    ivPrevious.visibility = VISIBLE
                }

                if (pageNumber == 0 && totalPages == 0) {
                    ivPrevious.visibility = INVISIBLE
                }
            }

            override fun onChapterChangeListener(chapterPosition: Int) {

            }

            override fun onBookStartReached() {

            }

            override fun onBookEndReached() {

            }

            override fun onLinkClicked(href: String?) {

            }

            // Next stays hidden while the view reports a page still in progress, and reappears
            // when onPageEnd fires.
            override fun onPageInProgress() {
                ivNext.visibility = INVISIBLE
            }

            override fun onPageEnd() {
                ivNext.visibility = VISIBLE
            }
        })
    }

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    private fun showEpub(uri: Uri) {

        showProgressBar()

        // Both arrows start hidden, so nothing can be pressed until the listener reports a page.
        currentPage = 0
        ivNext.visibility = INVISIBLE
        ivPrevious.visibility = INVISIBLE

        Completable.fromAction {
            // This runs on the IO scheduler. doOnComplete and doOnError switch back to the main
            // thread because they touch views.
            epubWebView.openEpubFile(uri)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                hideProgressBar()
                // The title is read from the book only after openEpubFile has completed.
                tvBookTitle.text = epubWebView.book.title

                val map = HashMap<String, Any>().apply {
                    put("title", tvBookTitle.text.toString())
                }
                AnalyticUtils.sendEvent("Viewer epub: open book", false, map)

                setupEpubView()
            }
            .doOnError {
                // A failed open hides the spinner and shows a toast. The error consumer in
                // subscribe logs it, so the error is not left unhandled.
                hideProgressBar()
                toast(R.string.title_error)
            }
            .subscribe({ }, { Log.e(TAG, "Failed to open epub", it) })

    }

    override fun onBackPressed() {
        super.onBackPressed()
        AnalyticUtils.sendEvent("Viewer epub: back click")
        goHomeScreen()
    }

    private fun goHomeScreen() {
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
