/*
 * Navigation requests a browser screen can make: loading URLs in the current tab, a new tab or
 * fullscreen, searching, and opening other app screens.
 */
package vpn.video.downloader.browser

import vpn.video.downloader.myvideo.data.VideoData

interface BrowserRouter {
    fun goUrl(url: String)
    fun goVideoScreen(videoData: VideoData)
    fun goUrlInNewTab(url: String)
    fun goUrlInFullscreenMode(url: String)
    fun goSearch(searchString: String)
    fun goPremiumScreen()
    fun goDefaultBrowserScreen()
    fun goVpnScreen()
    fun goPopularVideosScreen()
    fun goBack()
}
