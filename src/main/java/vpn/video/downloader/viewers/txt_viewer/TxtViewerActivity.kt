/*
 * Reads a text document from the intent's URI on a background thread, then shows its display name
 * and full contents. onCreate builds an RxJava Single that looks up the name through the content
 * resolver, reads the whole stream as text and emits a TextFile or an error. Results arrive on the
 * main thread, where the title and content views are filled and the spinner is hidden. Back
 * handling works as in the other viewers: this screen finishes and MainActivity opens.
 */
package vpn.video.downloader.viewers.txt_viewer

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import vpn.video.downloader.MainActivity
import vpn.video.downloader.R
import vpn.video.downloader.utils.AnalyticUtils

class TxtViewerActivity : AppCompatActivity() {

    companion object {
        private const val TAG = "TxtViewerActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_txt_viewer)
        AnalyticUtils.sendEvent("Viewer text: show")
        findViewById<AppCompatImageView>(R.id.ivBackButton).setOnClickListener {
            AnalyticUtils.sendEvent("Viewer text: back button click")
            goHomeScreen()
        }
        intent.data.also { uri ->
            Log.d(TAG, "uri=$uri")
            uri?.let { fileUri ->
                showProgressBar()
                // subscribeOn runs the resolver query and the file read on a new thread, and
                // observeOn moves the callbacks back to the main thread, where the views may be
                // touched.
                Single.create<TextFile> {
                    val fileTitle = queryName(this, fileUri)
                    val content = fileUri.readTxtFromUri(this)
                    // A null result means no stream could be opened; it becomes an error, so the
                    // text views keep their layout content.
                    if (content == null) {
                        it.onError(Throwable("Text content is null"))
                        return@create
                    }
                    // When no display name is found, the title falls back to "Text file".
                    it.onSuccess(
                        TextFile(
                            title = fileTitle ?: "Text file",
                            content = content
                        )
                    )
                }.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSuccess {
                        findViewById<TextView>(R.id.tv_title).text = it.title
                        findViewById<TextView>(R.id.tvContent).text = it.content
                        hideProgressBar()
                    }.doOnError {
                        it.printStackTrace()
                        hideProgressBar()
                    }.subscribe({ }, { })
            }
        }
    }

    /**
     * Takes DISPLAY_NAME from the first row of the resolver query. The cursor is closed in finally
     * even when reading throws, and anything thrown here reaches doOnError because Single.create
     * routes exceptions to onError.
     */
    private fun queryName(context: Context?, uri: Uri): String? {
        val returnCursor = context?.contentResolver?.query(uri, null, null, null, null)
        return try {
            val nameIndex = returnCursor!!.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            returnCursor.moveToFirst()
            returnCursor.getString(nameIndex)
        } finally {
            returnCursor?.close()
        }
    }

    /**
     * Reads the whole stream into one string using Kotlin's default UTF-8 charset. use closes the
     * reader, and with it the stream, on return or on an exception. The function returns null only
     * when no stream was opened.
     */
    private fun Uri.readTxtFromUri(context: Context?): String? {
        val stream = context
            ?.contentResolver
            ?.openInputStream(this)

        stream?.bufferedReader()?.use {
            return it.readText()
        }
        stream?.close()
        return null
    }

    override fun onBackPressed() {
        super.onBackPressed()
        AnalyticUtils.sendEvent("Viewer text: back click")
        goHomeScreen()
    }

    private fun goHomeScreen() {
        finish()
        startActivity(Intent(this, MainActivity::class.java))
    }

    private fun showProgressBar() {
        findViewById<ProgressBar>(R.id.pbLoading).visibility = View.VISIBLE
    }

    private fun hideProgressBar() {
        findViewById<ProgressBar>(R.id.pbLoading).visibility = View.GONE
    }

    /**
     * Carries the title and content from the background read to the main-thread callback.
     */
    private data class TextFile(val title: String, val content: String)
}
