/*
 * Declares how a start page turns on protected mode and reports it.
 */
package vpn.video.downloader.startpage

interface StartPageView {
    fun enableProtectedMode(withAnimation: Boolean = false)
    fun isEnabledProtectedMode(): Boolean
}
