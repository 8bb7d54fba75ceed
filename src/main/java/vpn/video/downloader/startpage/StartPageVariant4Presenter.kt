/*
 * Drives the start page header. On view creation it paints the current proxy, subscription and
 * protected-mode state, then keeps proxy and subscription in step through listeners registered
 * with their models until the view is destroyed. Header clicks log an analytics event and then
 * either route to another screen or toggle protected mode, updating the view before the model.
 * setView must come before onViewCreated or any click, since every view call reads the lateinit
 * field.
 */
package vpn.video.downloader.startpage

import kotlinx.coroutines.CoroutineScope
import vpn.video.downloader.browser.BrowserRouter
import vpn.video.downloader.premium.PremiumModel
import vpn.video.downloader.proxy.ProxyModel
import vpn.video.downloader.proxy.ProxyViewData
import vpn.video.downloader.utils.AnalyticUtils

class StartPageVariant4Presenter(
    private val browserRouter: BrowserRouter,
    private val browserProtectionModel: BrowserProtectionModel,
    private val proxyModel: ProxyModel,
    private val premiumModel: PremiumModel,
    private val lifecycleScope: CoroutineScope
) : IStartPageVariantPresenter {
    /**
     * Set only by setView; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var view: IStartPageVariantView

    private val proxyUpdateListener = object : ProxyModel.UpdateListener {
        // A null value means no active proxy, so the view shows the disconnected state.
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

    override fun onViewCreated() {
        updateHeaderButtons()
    }

    override fun onPause() {
        AnalyticUtils.sendEvent("StartPage4 pause")
    }

    override fun onDestroyView() {
        // Removes the same instances that updateHeaderButtons added, so the models stop calling
        // into a view that no longer exists.
        proxyModel.removeUpdateListener(proxyUpdateListener)
        premiumModel.removeUpdateListener(premiumUpdateListener)
    }

    override fun onHeaderVpnClick() {
        AnalyticUtils.sendEvent("StartPage4 on header vpn click")
        browserRouter.goVpnScreen()
    }

    override fun onHeaderPremiumClick() {
        AnalyticUtils.sendEvent("StartPage4 on header premium click")
        browserRouter.goPremiumScreen()
    }

    /**
     * Flips protected mode, showing the new state on the view before changing the model; only the
     * enabling path passes withAnimation through.
     */
    override fun onHeaderPrivacyClick(withAnimation: Boolean) {
        AnalyticUtils.sendEvent("StartPage4 on header privacy click")
        val enabledProtectedMode = browserProtectionModel.isEnabledProtectedMode()

        if (enabledProtectedMode) {
            view.showProtectedModeDisabled()
            browserProtectionModel.disableProtectedMode()
        } else {
            view.showProtectedModeEnabled(withAnimation)
            browserProtectionModel.enableProtectedMode()
        }
    }

    /**
     * The view always shows enabled, even if the mode is already on, but the model is only called
     * when the mode is off.
     */
    override fun onEnablePrivacyClick(withAnimation: Boolean) {
        AnalyticUtils.sendEvent("StartPage4 on enable privacy click")
        view.showProtectedModeEnabled(withAnimation)

        if (!browserProtectionModel.isEnabledProtectedMode()) {
            browserProtectionModel.enableProtectedMode()
        }
    }

    override fun isPrivacyEnabled(): Boolean {
        return browserProtectionModel.isEnabledProtectedMode()
    }

    override fun onSearchClick() {
        AnalyticUtils.sendEvent("StartPage4 on search click")
        view.showSearchView()
    }

    /**
     * These interface callbacks do nothing in this variant.
     */
    override fun onTabClick(position: Int) {}

    override fun onPageSelected(position: Int) {}

    override fun onBackPressed() {}

    override fun onResume() {}

    override fun setCategoryVariant(categoryVariant: StartPageCategoryVariant) {}

    /**
     * Reads each state once to paint the header, then subscribes so later proxy and subscription
     * changes arrive through the listeners. Protected mode has no listener and is read here and in
     * the click methods.
     */
    private fun updateHeaderButtons() {
        val currentProxy = proxyModel.getCurrentProxy()
        if (currentProxy != null) {
            view.showConnectedProxy(currentProxy)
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

    companion object {
        private const val TAG = "StartPagePresenter"
    }
}
