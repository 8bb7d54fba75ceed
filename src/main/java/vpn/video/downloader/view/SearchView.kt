package vpn.video.downloader.view

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/**
 * The one-line box where an address or search words are typed; a Search key on the keyboard, and
 * suggestions from the adapter it is given.
 */
class SearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatAutoCompleteTextView(context, attrs) {

    /**
     * Called before the view takes focus, e.g. to select the whole url.
     */
    var onPreFocusListener: (() -> Unit)? = null

    init {
        isSingleLine = true
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
        imeOptions = EditorInfo.IME_ACTION_SEARCH
        threshold = 1
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: android.graphics.Rect?): Boolean {
        if (!hasFocus()) {
            onPreFocusListener?.invoke()
        }
        return super.requestFocus(direction, previouslyFocusedRect)
    }
}
