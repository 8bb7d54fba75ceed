// The view accessors that the kotlinx.android.synthetic import of EpubViewerActivity.kt names: one per id of
// layout/activity_epub_viewer.xml that the file uses.
package kotlinx.android.synthetic.main.activity_epub_viewer

import android.app.Activity
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import vpn.video.downloader.R
import vpn.video.downloader.viewers.epub_viewer.EpubWebView

val Activity.epubWebView: EpubWebView get() = findViewById(R.id.epubWebView)
val Activity.ivBackButton: AppCompatImageView get() = findViewById(R.id.ivBackButton)
val Activity.ivNext: AppCompatImageView get() = findViewById(R.id.ivNext)
val Activity.ivPrevious: AppCompatImageView get() = findViewById(R.id.ivPrevious)
val Activity.pbLoading: ProgressBar get() = findViewById(R.id.pbLoading)
val Activity.tvBookTitle: TextView get() = findViewById(R.id.tvBookTitle)
