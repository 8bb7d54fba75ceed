/*
 * Declares the video source: Observables that emit DataVideo items per category, and removal as a
 * Completable with an optional callback.
 */
package vpn.video.downloader.video.menu

import io.reactivex.Completable
import io.reactivex.Observable

interface IVideoMenuModel {
    fun subscribeLocalVideoList(): Observable<DataVideo>
    fun subscribeDownloadVideoList(): Observable<DataVideo>
    fun subscribeHlsVideoList(): Observable<DataVideo>
    fun removeVideo(dataVideo: DataVideo, onRemovedListener: (() -> Unit)? = null): Completable
    fun subscribeVideoList(): Observable<DataVideo>
}
