/*
 * A page's certificate status: none, valid, or invalid with its SslError.
 */
package vpn.video.downloader.ssl

import android.net.http.SslError

sealed class SSLState {
    object None : SSLState()
    object Valid : SSLState()
    class Invalid(val sslError: SslError) : SSLState()
}
