package vpn.video.downloader.database.whitelist

/**
 * A host on which ads are not blocked.
 */
data class WhitelistItem(
    val url: String,
    val timeCreated: Long
)
