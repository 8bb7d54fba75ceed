package vpn.video.downloader.adblock.whitelist

/**
 * The sites on which the user allowed ads.
 */
interface WhitelistModel {

    fun isUrlWhitelisted(url: String): Boolean

    fun addUrlToWhitelist(url: String)

    fun removeUrlFromWhitelist(url: String)
}
