package vpn.video.downloader.view

import android.os.Handler
import android.os.Looper

/**
 * Handlers shared by the views.
 */
object Handlers {

    val MAIN = Handler(Looper.getMainLooper())
}
