/*
 * Presenter contract: a view is attached first, then the presenter receives lifecycle callbacks.
 */
package vpn.video.downloader.splash

import android.content.Intent

interface ISplashPresenter {
    fun setView(view: ISplashView)

    fun onCreate(intent: Intent?)
    fun onStop()
    fun onDestroy()
}
