package vpn.video.downloader.utils

/**
 * A utility class that can be used to get information about the current activeAPI level.
 */
object ApiUtils {

    /**
     * Returns whether third-party cookie blocking is supported.
     *
     * @return whether third-party cookie blocking is supported
     */
    @JvmStatic
    fun doesSupportThirdPartyCookieBlocking(): Boolean {
        // Constant true, so callers always take the supported path on every device.
        return true
    }

    /**
     * Returns whether getting and setting the value of the setWebRtcUdpPortRange() method is supported.
     *
     * @return whether getting and setting the value of the setWebRtcUdpPortRange() method is supported.
     */
    @JvmStatic
    fun doesSupportWebRtc(): Boolean {
        // Constant true regardless of device.
        return true
    }

    /**
     * Returns true if [androidx.webkit.WebSettingsCompat.setRequestedWithHeaderOriginAllowList]
     * is supported, false otherwise.
     *
     * @return whether `setRequestedWithHeaderOriginAllowList` is supported.
     */
    @JvmStatic
    fun doesSupportWebViewHeaders(): Boolean {
        // Constant true regardless of device.
        return true
    }
}
