package vpn.video.downloader.proxy

/**
 * The proxy the browser is connected through, if any, and who wants to hear when it changes.
 */
class ProxyModel {

    interface UpdateListener {
        fun onProxyUpdated(proxyViewData: ProxyViewData?)
    }

    private var currentProxy: ProxyViewData? = null
    private val listeners = mutableSetOf<UpdateListener>()

    fun getCurrentProxy(): ProxyViewData? = currentProxy

    /**
     * null means no proxy is connected.
     */
    fun setCurrentProxy(proxyViewData: ProxyViewData?) {
        currentProxy = proxyViewData
        listeners.toList().forEach { it.onProxyUpdated(proxyViewData) }
    }

    fun addUpdateListener(listener: UpdateListener) {
        listeners.add(listener)
    }

    fun removeUpdateListener(listener: UpdateListener) {
        listeners.remove(listener)
    }
}
