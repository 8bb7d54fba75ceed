/*
 * Wraps a registered BroadcastReceiver as an RxJava Disposable, so that disposing it unregisters
 * the receiver from the given context.
 */
package vpn.video.downloader.rx

import android.content.BroadcastReceiver
import android.content.Context
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

class BroadcastReceiverDisposable(private val context: Context,
                                  private val broadcastReceiver: BroadcastReceiver
) : Disposable {

    private val disposed = AtomicBoolean(false)

    override fun isDisposed(): Boolean {
        return disposed.get()
    }

    override fun dispose() {
        // getAndSet lets only the first dispose call unregister, even when calls race; any later
        // call does nothing.
        if (!disposed.getAndSet(true)) {
            context.unregisterReceiver(broadcastReceiver)
        }
    }
}
