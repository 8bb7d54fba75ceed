/*
 * Drives a start page's header. It pushes the current proxy, premium and protected-mode state into
 * an IStartPageVariantView, and it sends header and search clicks to the router, the protection
 * model and analytics. setView must run before onViewCreated, because every path writes to the
 * lateinit view. onViewCreated draws the current state once and then subscribes both model
 * listeners, so later changes reach the view. onDestroyView removes those listeners again.
 */
package vpn.video.downloader.startpage

import kotlinx.coroutines.CoroutineScope

import vpn.video.downloader.browser.BrowserRouter
import vpn.video.downloader.premium.PremiumModel
import vpn.video.downloader.proxy.ProxyModel
import vpn.video.downloader.proxy.ProxyViewData
import vpn.video.downloader.utils.AnalyticUtils

class StartPageVariant3Presenter(
    private val browserRouter: BrowserRouter,
    private val browserProtectionModel: BrowserProtectionModel,
    private val proxyModel: ProxyModel,
    private val premiumModel: PremiumModel,
    private val lifecycleScope: CoroutineScope
): IStartPageVariantPresenter {

    companion object {
        private const val TAG = "StartPagePresenter"
    }

    private lateinit var view: IStartPageVariantView

    /**
     * Maps each proxy update to the view: a non-null value shows that connection, and null shows
     * the disconnected state.
     */
    private val proxyUpdateListener = object : ProxyModel.UpdateListener {
        override fun onProxyUpdated(proxyViewData: ProxyViewData?) {
            if (proxyViewData != null) {
                view.showConnectedProxy(proxyViewData)
            } else {
                view.showDisconnectedProxy()
            }
        }
    }

    private val premiumUpdateListener = object : PremiumModel.UpdateListener {
        override fun onSubscribeUpdated(value: Boolean) {
            if (value) {
                view.showPremiumSubscribed()
            } else {
                view.showPremiumNoSubscribed()
            }
        }
    }

    override fun setView(view: IStartPageVariantView) {
        this.view = view
    }

    override fun onBackPressed() {
    }

    override fun onViewCreated() {
        updateHeaderButtons()
    }

    override fun onPause() {
        AnalyticUtils.sendEvent("StartPage3 pause")
    }

    override fun onDestroyView() {
        // Unsubscribes the listeners added in updateHeaderButtons, so the models stop writing to a
        // view that is being torn down.
        proxyModel.removeUpdateListener(proxyUpdateListener)
        premiumModel.removeUpdateListener(premiumUpdateListener)
    }

    override fun onHeaderVpnClick() {
        AnalyticUtils.sendEvent("StartPage3 on header vpn click")
        browserRouter.goVpnScreen()
    }

    override fun onHeaderPremiumClick() {
        AnalyticUtils.sendEvent("StartPage3 on header premium click")
        browserRouter.goPremiumScreen()
    }

    /**
     * Toggles protected mode. The view is switched before the model, and withAnimation is passed
     * only when turning protection on.
     */
    override fun onHeaderPrivacyClick(withAnimation: Boolean) {
        AnalyticUtils.sendEvent("StartPage3 on header privacy click")
        if (browserProtectionModel.isEnabledProtectedMode()) {
            view.showProtectedModeDisabled()
            browserProtectionModel.disableProtectedMode()
        } else {
            view.showProtectedModeEnabled(withAnimation)
            browserProtectionModel.enableProtectedMode()
        }
    }

    /**
     * Unlike the header toggle, this only ever turns protection on: the view is always shown as
     * enabled, and the model is called only if it is not already enabled.
     */
    override fun onEnablePrivacyClick(withAnimation: Boolean) {
        AnalyticUtils.sendEvent("StartPage3 on enable privacy click")
        view.showProtectedModeEnabled(withAnimation)
        if (!browserProtectionModel.isEnabledProtectedMode()) {
            browserProtectionModel.enableProtectedMode()
        }
    }

    override fun isPrivacyEnabled(): Boolean {
        return browserProtectionModel.isEnabledProtectedMode()
    }

    override fun onTabClick(position: Int) {
    }

    override fun setCategoryVariant(categoryVariant: StartPageCategoryVariant) {
    }

    override fun onSearchClick() {
        AnalyticUtils.sendEvent("StartPage3 on search click")
        view.showSearchView()
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onResume() {
    }

    /**
     * Reads each model's current value before registering its listener, so the header is right at
     * once even if no update ever fires. Protected mode gets no listener here; after this it
     * changes only through the click handlers.
     */
    private fun updateHeaderButtons() {
        val proxy = proxyModel.getCurrentProxy()
        if (proxy != null) {
            view.showConnectedProxy(proxy)
        } else {
            view.showDisconnectedProxy()
        }
        proxyModel.addUpdateListener(proxyUpdateListener)
        if (premiumModel.isSubscribed()) {
            view.showPremiumSubscribed()
        } else {
            view.showPremiumNoSubscribed()
        }
        premiumModel.addUpdateListener(premiumUpdateListener)
        if (browserProtectionModel.isEnabledProtectedMode()) {
            view.showProtectedModeEnabled()
        } else {
            view.showProtectedModeDisabled()
        }
    }

}
