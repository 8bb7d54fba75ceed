/*
 * On the first global layout of the given view, sets the toolbar height to 56 dp in portrait or 52
 * dp otherwise. After the toolbar's next layout pass, it passes the height of the toolbar layout
 * to the activity as the web view translation. Each of the two listeners removes itself on its
 * first call.
 */
package vpn.video.downloader.browser.activity

import android.content.res.Configuration
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import vpn.video.downloader.R
import vpn.video.downloader.utils.Utils

/**
 * A one-shot [ViewTreeObserver.OnGlobalLayoutListener] that sizes the toolbar for the current orientation.
 */
class ToolbarHeightLayoutListener(
    private val view: View,
    private val config: Configuration,
    private val activity: BrowserActivity
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {

        // Removing the listener first keeps the requestLayout below from calling it again.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
        val toolbarSize: Int = if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Utils.dpToPx(56f)
        } else {
            Utils.dpToPx(52f)
        }
        activity.findViewById<Toolbar>(R.id.toolbar).layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, toolbarSize)
        activity.findViewById<Toolbar>(R.id.toolbar).minimumHeight = toolbarSize

        activity.findViewById<Toolbar>(R.id.toolbar).viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                activity.findViewById<Toolbar>(R.id.toolbar).viewTreeObserver.removeOnGlobalLayoutListener(this)
                // The height is read only after the toolbar has been laid out at its new size,
                // because before that it would be the old value.
                activity.setWebViewTranslation(activity.findViewById<LinearLayout>(R.id.toolbar_layout).height)
            }
        })

        activity.findViewById<Toolbar>(R.id.toolbar).requestLayout()
    }
}
