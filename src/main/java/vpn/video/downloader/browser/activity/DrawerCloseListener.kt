/*
 * Runs an optional action when the drawer finishes closing; slide, open and state changes are
 * ignored.
 */
package vpn.video.downloader.browser.activity

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import vpn.video.downloader.R

class DrawerCloseListener(private val runnable: (() -> Unit)?, private val activity: BrowserActivity) :
    DrawerLayout.DrawerListener {
    override fun onDrawerStateChanged(newState: Int) = Unit
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) = Unit
    override fun onDrawerOpened(drawerView: View) = Unit
    override fun onDrawerClosed(drawerView: View) {
        runnable?.invoke()
        // Unregistering after the action means one registration triggers the action on one close
        // only.
        activity.findViewById<DrawerLayout>(R.id.drawer_layout).removeDrawerListener(this)
    }
}
