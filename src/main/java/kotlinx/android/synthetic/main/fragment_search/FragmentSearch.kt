// The view accessors that the kotlinx.android.synthetic import of SearchFragment.kt names: one per id of
// layout/fragment_search.xml that the file uses.
package kotlinx.android.synthetic.main.fragment_search

import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import vpn.video.downloader.R

/**
 * Each accessor resolves through requireView(), which throws IllegalStateException outside the
 * span from view creation to onDestroyView, so asynchronous results that arrive later must not
 * read them.
 */
val Fragment.et_search: AppCompatEditText get() = requireView().findViewById(R.id.et_search)
val Fragment.iv_search_icon: AppCompatImageView get() = requireView().findViewById(R.id.iv_search_icon)
val Fragment.pb_history: ProgressBar get() = requireView().findViewById(R.id.pb_history)
val Fragment.rv_history: RecyclerView get() = requireView().findViewById(R.id.rv_history)
val Fragment.rv_suggestion: RecyclerView get() = requireView().findViewById(R.id.rv_suggestion)
/**
 * findViewById also matches the view it is called on, so fl_root is found even when the fragment's
 * root view is itself this frame.
 */
val Fragment.fl_root: FrameLayout get() = requireView().findViewById(R.id.fl_root)
