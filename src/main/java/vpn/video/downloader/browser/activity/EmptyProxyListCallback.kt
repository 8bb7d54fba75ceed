/*
 * Proxy-list callback that ignores the list it receives.
 */
package vpn.video.downloader.browser.activity

import vpn.video.downloader.proxy.ProxyViewData

object EmptyProxyListCallback : (List<ProxyViewData>) -> Unit {
    override fun invoke(list: List<ProxyViewData>) = Unit
}
