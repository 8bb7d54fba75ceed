package vpn.video.downloader.utils

import androidx.webkit.ProxyConfig
import androidx.webkit.ProxyController
import androidx.webkit.WebViewFeature
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The WebView provider's proxy override, which Robolectric's WebView has none of: the feature is
 * reported and the rule given to ProxyController is what the app's WebViews go through. Tests use
 * it with instrumentedPackages = ["androidx.webkit"].
 */
@Implements(ProxyController::class)
class ShadowProxyController {
    companion object {
        /** host:port the WebViews connect through, null when they connect directly */
        var rule: String? = null

        @JvmStatic
        @Implementation
        fun getInstance(): ProxyController = object : ProxyController() {
            override fun setProxyOverride(config: ProxyConfig, executor: Executor, listener: Runnable) {
                rule = config.proxyRules.single().url
                executor.execute(listener)
            }

            override fun clearProxyOverride(executor: Executor, listener: Runnable) {
                rule = null
                executor.execute(listener)
            }
        }
    }
}

@Implements(WebViewFeature::class)
class ShadowWebViewFeature {
    companion object {
        @JvmStatic
        @Implementation
        fun isFeatureSupported(feature: String): Boolean = feature == WebViewFeature.PROXY_OVERRIDE
    }
}
