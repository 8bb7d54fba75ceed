/*
 * Answers whitelist queries from an in-memory set of hosts. The set is filled once,
 * asynchronously, from the repository when the model is constructed. Until that load finishes,
 * only hosts added in this session are found. Adds and removes change the set first, then start a
 * database write on the scheduler. A failed write is only logged, so memory and storage can differ
 * for the rest of the session.
 */
package vpn.video.downloader.adblock.whitelist

import android.net.Uri
import android.util.Log
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.subscribeBy
import java.util.Collections
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import vpn.video.downloader.database.whitelist.AdBlockWhitelistRepository
import vpn.video.downloader.database.whitelist.WhitelistItem
import vpn.video.downloader.di.DatabaseScheduler

/**
 * Keeps the whitelisted hosts in memory, read from the repository when the model is made.
 * Additions and removals change the memory at once and are written to the repository on the
 * given scheduler. A url is whitelisted when its host is.
 */
@Singleton
class SessionWhitelistModel @Inject constructor(
    private val adBlockWhitelistModel: AdBlockWhitelistRepository,
    @DatabaseScheduler private val ioScheduler: Scheduler
) : WhitelistModel {

    /**
     * A synchronized set, because the initial load adds to it on the scheduler thread while
     * queries and changes come from the caller's thread.
     */
    private val whitelistedHosts: MutableSet<String> = Collections.synchronizedSet(HashSet())

    init {
        // Stored items hold the hosts that addUrlToWhitelist wrote, and they are added back
        // exactly as stored.
        adBlockWhitelistModel.allWhitelistItems()
            .subscribeOn(ioScheduler)
            .subscribeBy(
                onSuccess = { items -> whitelistedHosts.addAll(items.map { it.url }) },
                onError = { Log.e(TAG, "Could not read the whitelist", it) }
            )
    }

    /**
     * A url without a host, such as an opaque "about:blank", is never whitelisted.
     */
    override fun isUrlWhitelisted(url: String): Boolean =
        hostOf(url)?.let { it in whitelistedHosts } ?: false

    override fun addUrlToWhitelist(url: String) {
        val host = hostOf(url) ?: return
        whitelistedHosts.add(host)
        // The repository receives the host, not the full url, stamped with the current time in
        // milliseconds.
        adBlockWhitelistModel.addWhitelistItem(WhitelistItem(host, System.currentTimeMillis()))
            .subscribeOn(ioScheduler)
            .subscribeBy(onError = { Log.e(TAG, "Could not add $host", it) })
    }

    override fun removeUrlFromWhitelist(url: String) {
        val host = hostOf(url) ?: return
        whitelistedHosts.remove(host)
        // Finds the stored item by host and removes it. The in-memory set has already dropped the
        // host, so queries stop matching at once.
        adBlockWhitelistModel.whitelistItemForUrl(host)
            .flatMapCompletable(adBlockWhitelistModel::removeWhitelistItem)
            .subscribeOn(ioScheduler)
            .subscribeBy(onError = { Log.e(TAG, "Could not remove $host", it) })
    }

    private fun hostOf(url: String): String? = Uri.parse(url).host?.lowercase(Locale.ROOT)

    companion object {
        private const val TAG = "SessionWhitelistModel"
    }
}
