/*
 * Holds a protected-mode flag in memory, false on creation, which the enable and disable methods
 * set.
 */
package vpn.video.downloader.startpage

class BrowserProtectionModel {

    private var isEnabledProtectedMode = false

    fun isEnabledProtectedMode() = isEnabledProtectedMode

    fun enableProtectedMode() {
        isEnabledProtectedMode = true
    }

    fun disableProtectedMode() {
        isEnabledProtectedMode = false
    }

}
