package vpn.video.downloader.adblock

import android.app.Application
import android.net.Uri
import android.util.Log
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import vpn.video.downloader.di.DiskScheduler

/**
 * Blocks the hosts listed in the hosts-format asset [BLOCKED_HOSTS_FILE] and their subdomains.
 * The list is read on the given scheduler when the blocker is made; until it is read, nothing is
 * blocked.
 */
@Singleton
class AssetsAdBlocker @Inject constructor(
    private val application: Application,
    @DiskScheduler diskScheduler: Scheduler
) : AdBlocker {

    @Volatile
    private var blockedHosts: Set<String> = emptySet()

    init {
        Single.fromCallable(::loadHosts)
            .subscribeOn(diskScheduler)
            .subscribeBy(
                onSuccess = { blockedHosts = it },
                onError = { Log.e(TAG, "Could not read $BLOCKED_HOSTS_FILE", it) }
            )
    }

    override fun isAd(url: String): Boolean {
        val hosts = blockedHosts
        if (hosts.isEmpty()) {
            return false
        }
        var host = Uri.parse(url).host?.lowercase(Locale.ROOT)?.trimEnd('.') ?: return false
        while (true) {
            if (host in hosts) {
                return true
            }
            val dot = host.indexOf('.')
            if (dot < 0) {
                return false
            }
            host = host.substring(dot + 1)
        }
    }

    private fun loadHosts(): Set<String> =
        application.assets.open(BLOCKED_HOSTS_FILE).bufferedReader().useLines { lines ->
            lines.flatMap(::hostsOnLine).toHashSet()
        }

    companion object {
        private const val TAG = "AssetsAdBlocker"
        const val BLOCKED_HOSTS_FILE = "hosts.txt"

        private val WHITESPACE = Regex("\\s+")

        /**
         * The hosts of one line of a hosts file: "address host [host...]" or a bare host; "#"
         * starts a comment.
         */
        private fun hostsOnLine(line: String): Sequence<String> {
            val fields = line.substringBefore('#').trim().split(WHITESPACE).filter { it.isNotEmpty() }
            val names = if (fields.size > 1) fields.drop(1) else fields
            return names.asSequence()
                .map { it.lowercase(Locale.ROOT).trimEnd('.') }
                .filter { it.isNotEmpty() }
        }
    }
}
