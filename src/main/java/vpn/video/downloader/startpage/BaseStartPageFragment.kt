/*
 * Abstract start-page Fragment that passes its resume, pause and view-destroy callbacks to a
 * presenter, always after the superclass call.
 */
package vpn.video.downloader.startpage

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import vpn.video.downloader.browser.BrowserRouter

abstract class BaseStartPageFragment(@LayoutRes layoutId: Int) : Fragment(layoutId),
    StartPageView {

    protected lateinit var browserRouter: BrowserRouter

    /**
     * Must be assigned before onResume, because the lifecycle overrides read this lateinit field
     * unguarded and would throw.
     */
    lateinit var presenter: IStartPageVariantPresenter

    /**
     * Must run before a subclass reads browserRouter, which is lateinit.
     */
    fun setRouterCallback(browserRouter: BrowserRouter) {
        this.browserRouter = browserRouter
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.onDestroyView()
    }

}
