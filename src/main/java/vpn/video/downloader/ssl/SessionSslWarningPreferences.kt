package vpn.video.downloader.ssl

import android.net.Uri
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Remembers the user's choice on an SSL warning per host for as long as the app runs.
 */
@Singleton
class SessionSslWarningPreferences @Inject constructor() : SslWarningPreferences {

    private val behaviorByHost = mutableMapOf<String, SslWarningPreferences.Behavior>()

    override fun recallBehaviorForDomain(url: String): SslWarningPreferences.Behavior? =
        Uri.parse(url).host?.let { behaviorByHost[it] }

    override fun rememberBehaviorForDomain(url: String, behavior: SslWarningPreferences.Behavior) {
        Uri.parse(url).host?.let { behaviorByHost[it] = behavior }
    }
}
