/*
 * Reports soft-keyboard visibility to a listener by rechecking isKeyboardOpen on each global
 * layout pass of the activity's content view.
 */
package vpn.video.downloader.browser

import android.app.Activity
import android.view.View

object KeyboardUtil {
    fun setKeyboardVisibilityListener(
        activity: Activity,
        keyboardVisibilityListener: KeyboardVisibilityListener
    ) {
        activity.findViewById<View>(android.R.id.content).viewTreeObserver
            .addOnGlobalLayoutListener {
                keyboardVisibilityListener.onKeyboardVisibilityChanged(activity.isKeyboardOpen())
            }
    }

    interface KeyboardVisibilityListener {
        fun onKeyboardVisibilityChanged(keyboardVisible: Boolean)
    }
}
