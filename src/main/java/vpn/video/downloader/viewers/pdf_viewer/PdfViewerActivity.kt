/*
 * Renders a PDF from the intent's URI, opening at the first page with swiping and double-tap zoom
 * enabled. The spinner is shown before anything else, and hidden once the document has loaded.
 * Each page change sends an analytics event carrying the current page and the page count. Back
 * closes this screen and opens MainActivity.
 */
package vpn.video.downloader.viewers.pdf_viewer

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.github.barteksc.pdfviewer.PDFView
import vpn.video.downloader.MainActivity
import vpn.video.downloader.R
import vpn.video.downloader.utils.AnalyticUtils

class PdfViewerActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "PdfViewerActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_viewer)
        AnalyticUtils.sendEvent("Viewer pdf: show")
        showProgressBar()
        intent.data.also { uri ->
            Log.d(TAG, "uri=$uri")
            uri?.let {
                findViewById<PDFView>(R.id.pdfView)
                    .fromUri(it)
                    .enableSwipe(true)
                    .enableDoubletap(true)
                    .defaultPage(0)
                    .onLoad {
                        hideProgressBar()
                    }.onPageChange { i, i1 ->

                        HashMap<String, Any>().apply {
                            // i is the zero-based page index and i1 the total page count, so
                            // moving to the second of five pages sends currentPage=1 and
                            // pageCount=5.
                            put("currentPage", i)
                            put("pageCount", i1)
                        }.also { pair ->
                            AnalyticUtils.sendEvent("Viewer pdf: change page", params = pair)
                        }

                    }
                    .load()
            }
        }
    }

    /**
     * After the default back handling, the event is logged and this screen is replaced by
     * MainActivity.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AnalyticUtils.sendEvent("Viewer pdf: back click")
        finish()
        startActivity(Intent(this, MainActivity::class.java))
    }

    private fun showProgressBar() {
        findViewById<ProgressBar>(R.id.pbLoading).visibility = View.VISIBLE
    }

    private fun hideProgressBar() {
        findViewById<ProgressBar>(R.id.pbLoading).visibility = View.GONE
    }
}
