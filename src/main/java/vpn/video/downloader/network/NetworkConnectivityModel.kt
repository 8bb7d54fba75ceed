/*
 * Reports connectivity as a stream: the state read when networkAvailable is called comes first,
 * then one fresh check for each item the connectivity-action receiver observable emits.
 */
package vpn.video.downloader.network

import android.app.Application
import android.net.ConnectivityManager
import io.reactivex.Observable
import javax.inject.Inject
import vpn.video.downloader.rx.BroadcastReceiverObservable

/**
 * Tells whether the device has a network, now and on every change.
 */
class NetworkConnectivityModel @Inject constructor(
    private val connectivityManager: ConnectivityManager,
    private val application: Application
) {

    @Suppress("DEPRECATION")
    fun networkAvailable(): Observable<Boolean> =
        BroadcastReceiverObservable(ConnectivityManager.CONNECTIVITY_ACTION, application)
            .map { isConnected() }
            .startWith(isConnected())

    /**
     * With no active network the safe call yields null, and null == true gives false.
     */
    @Suppress("DEPRECATION")
    private fun isConnected(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true
}
