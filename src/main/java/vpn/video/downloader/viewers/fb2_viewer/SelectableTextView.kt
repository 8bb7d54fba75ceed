package vpn.video.downloader.viewers.fb2_viewer

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The FB2 book's text: a TextView whose text the reader can select and copy.
 */
class SelectableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    init {
        setTextIsSelectable(true)
    }
}
