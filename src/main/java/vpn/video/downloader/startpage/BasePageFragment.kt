/*
 * Abstract Fragment that takes its layout resource in the constructor and holds a router for
 * subclasses.
 */
package vpn.video.downloader.startpage

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import vpn.video.downloader.browser.BrowserRouter

abstract class BasePageFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    protected lateinit var browserRouter: BrowserRouter

}
