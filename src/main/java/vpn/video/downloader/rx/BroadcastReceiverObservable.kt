/*
 * Emits each broadcast Intent with one action as an RxJava stream. Every subscriber gets its own
 * receiver registered on the application context, and that receiver is removed when the
 * subscription is disposed. The stream never completes or errors on its own.
 */
package vpn.video.downloader.rx

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import io.reactivex.Observable
import io.reactivex.Observer

class BroadcastReceiverObservable(
    private val action: String,
    private val application: Application
) : Observable<Intent>() {
    override fun subscribeActual(observer: Observer<in Intent>) {
        val broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // This guard passes on only intents whose action matches exactly.
                if (intent.action == action) {
                    observer.onNext(intent)
                }
            }
        }

        val intentFilter = IntentFilter().apply {
            addAction(action)
        }
        application.registerReceiver(broadcastReceiver, intentFilter)
        observer.onSubscribe(BroadcastReceiverDisposable(application, broadcastReceiver))
    }

}
