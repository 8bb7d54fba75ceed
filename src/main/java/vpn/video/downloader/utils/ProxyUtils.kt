package vpn.video.downloader.utils

import android.util.Log
import androidx.webkit.ProxyConfig
import androidx.webkit.ProxyController
import androidx.webkit.WebViewFeature
import java.util.concurrent.Executor
import javax.inject.Inject
import vpn.video.downloader.preference.UserPreferences

/**
 * Sends the tabs' traffic through the proxy the user chose (UserPreferences proxyHost/proxyPort),
 * or directly when none is chosen.
 */
class ProxyUtils @Inject constructor(private val userPreferences: UserPreferences) {

    fun updateProxySettings() = applyProxy(userPreferences)

    companion object {
        private const val TAG = "ProxyUtils"
        private val DIRECT = Executor { it.run() }

        /**
         * The proxy rule for the chosen proxy, or null for a direct connection.
         */
        fun proxyRule(userPreferences: UserPreferences): String? =
            userPreferences.proxyHost.takeIf { it.isNotBlank() && userPreferences.proxyPort > 0 }
                ?.let { "${it}:${userPreferences.proxyPort}" }

        fun applyProxy(userPreferences: UserPreferences) {
            if (!WebViewFeature.isFeatureSupported(WebViewFeature.PROXY_OVERRIDE)) {
                Log.d(TAG, "proxy override not supported by this WebView")
                return
            }
            val rule = proxyRule(userPreferences)
            if (rule == null) {
                ProxyController.getInstance().clearProxyOverride(DIRECT) {}
            } else {
                val config = ProxyConfig.Builder().addProxyRule(rule).build()
                ProxyController.getInstance().setProxyOverride(config, DIRECT) {}
            }
        }
    }
}
