// The view accessors that the kotlinx.android.synthetic import of Fb2ViewerActivity.kt names: one per id of
// layout/activity_fb2_viewer.xml that the file uses.
package kotlinx.android.synthetic.main.activity_fb2_viewer

import android.app.Activity
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import vpn.video.downloader.R
import vpn.video.downloader.viewers.fb2_viewer.SelectableTextView

/**
 * Each accessor calls findViewById again on every read and searches the activity's current content
 * view, so it finds these views only after setContentView with the fb2 viewer layout; code that
 * reads one many times in a row can keep it in a local.
 */
val Activity.ivBackButton: AppCompatImageView get() = findViewById(R.id.ivBackButton)
val Activity.ivNext: AppCompatImageView get() = findViewById(R.id.ivNext)
val Activity.ivPrevious: AppCompatImageView get() = findViewById(R.id.ivPrevious)
val Activity.pbLoading: ProgressBar get() = findViewById(R.id.pbLoading)
/**
 * The declared type sets the cast, so if the view under this id is of another class, the read
 * throws instead of returning a view.
 */
val Activity.stvBookContent: SelectableTextView get() = findViewById(R.id.stvBookContent)
val Activity.svBookContent: ScrollView get() = findViewById(R.id.svBookContent)
val Activity.tvBookTitle: TextView get() = findViewById(R.id.tvBookTitle)
