/*
 * Contract for remembering, per URL, whether to proceed or cancel on certificate warnings.
 */
package vpn.video.downloader.ssl

interface SslWarningPreferences {

    enum class Behavior {
        PROCEED, CANCEL
    }

    fun recallBehaviorForDomain(url: String): Behavior?
    fun rememberBehaviorForDomain(url: String, behavior: Behavior)

}
