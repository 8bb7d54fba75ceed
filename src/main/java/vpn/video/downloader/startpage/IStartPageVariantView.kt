/*
 * View contract for the start page: it exposes a nullable Context, switches tabs and pages, shows
 * search and messages, and renders protected-mode, proxy and premium states.
 */
package vpn.video.downloader.startpage

import android.content.Context
import vpn.video.downloader.proxy.ProxyViewData

interface IStartPageVariantView {

    fun context(): Context?

    fun enableTabHeader(position: Int)
    fun setCurrentPage(position: Int)

    fun showSearchView()
    fun updateSearchHint(query: String)
    fun showMessage(msg: String)

    fun showProtectedModeEnabled(withAnimation: Boolean = false)
    fun showProtectedModeDisabled()
    fun showConnectedProxy(proxyViewData: ProxyViewData)
    fun showDisconnectedProxy()
    fun showPremiumSubscribed()
    fun showPremiumNoSubscribed()

    /**
     * Takes the variant as an array of Ints, not the enum.
     */
    fun setCategoryVariant(categoryVariant: Array<Int>)

}
