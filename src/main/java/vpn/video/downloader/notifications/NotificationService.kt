/*
 * Runs one round of deferred push work each time the service is started, then stops itself. Each
 * start disposes of the previous subscription before subscribing to the manager's work. The work
 * runs on the io scheduler and its result is handled on the main thread. Success and error both
 * call stopSelf, and onDestroy disposes whatever subscription is still active.
 */
package vpn.video.downloader.notifications

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NotificationService : Service() {

    private var mPushDisposable: Disposable? =null
    private var mPushManager: DeferredPushManager? = DeferredPushManager.getInstance(this)
    
    override fun onBind(intent: Intent?): IBinder? { return null }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Cancels a round that is still running, so that two rounds never overlap when the service
        // is restarted.
        mPushDisposable?.dispose()
        mPushDisposable = mPushManager
            ?.getWork()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe( {
                Log.d(TAG, "Push messages sent")
                stopSelf()
            }, {
                it.printStackTrace()
                stopSelf()
            })
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        super.onDestroy()
        mPushDisposable?.dispose()
    }

    companion object {
        const val TAG = "NotificationService"
    }
}
