/*
 * Lets a view ask for the system default-browser dialog.
 */
package vpn.video.downloader.splash

interface ISplashViewListener {
    fun showDefaultBrowserSystemDialog()
}
