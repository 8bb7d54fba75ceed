/*
 * Contract for a proxy menu screen: state such as the proxy list is pushed into the view, and user
 * actions and connection events go back out through the callback given to setCallback.
 */
package vpn.video.downloader.proxy_menu

import vpn.video.downloader.proxy.ProxyViewData

interface ProxyMenuView {
    fun setProxyList(proxyList: List<ProxyViewData>)
    fun allowConnectToProxy(proxyViewData: ProxyViewData)
    fun resetProxyConnecting()
    fun setCallback(callback: IMenuCallback)

    interface IMenuCallback {
        fun onBackClick()
        fun onProxySelect(proxyViewData: ProxyViewData)
        fun onProxyDisconnectSelect(proxyViewData: ProxyViewData)
        fun onProxyConnected(proxyViewData: ProxyViewData)
    }
}
