package vpn.video.downloader.adblock

/**
 * Decides whether a request goes to an ad host.
 */
interface AdBlocker {

    fun isAd(url: String): Boolean
}
