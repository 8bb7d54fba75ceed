package vpn.video.downloader.database.downloads

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * The files the user downloaded.
 */
interface DownloadsRepository {

    fun findDownloadForUrl(url: String): Maybe<DownloadEntry>

    fun isDownload(url: String): Single<Boolean>

    /**
     * Emits false when an entry with that url exists already.
     */
    fun addDownloadIfNotExists(entry: DownloadEntry): Single<Boolean>

    fun deleteDownload(url: String): Single<Boolean>

    fun deleteAllDownloads(): Completable

    fun getAllDownloads(): Single<List<DownloadEntry>>
}
