package vpn.video.downloader.adblock

import javax.inject.Inject
import javax.inject.Singleton

/**
 * The ad blocker used while ad blocking is off: nothing is an ad.
 */
@Singleton
class NoOpAdBlocker @Inject constructor() : AdBlocker {

    override fun isAd(url: String): Boolean = false
}
