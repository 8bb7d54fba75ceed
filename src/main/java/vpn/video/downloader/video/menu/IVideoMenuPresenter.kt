/*
 * Declares the video menu presenter: lifecycle hooks, button and row handlers, interstitial
 * events, and setters that supply the root callback, the IVideoView and the IVideoMenuModel.
 */
package vpn.video.downloader.video.menu

interface IVideoMenuPresenter {
    fun onViewCreated()
    fun onResume()
    fun onPause()
    fun onBackClick()
    fun onExploreClick()
    fun onInterstitialClick()
    fun onInterstitialShow()
    fun onInterstitialClose()
    fun onItemVideoClick(dataVideo: DataVideo)
    fun onItemVideoRemoveClick(dataVideo: DataVideo)
    fun onItemStopDownloadClick(video: DataVideo)
    fun onItemShareClick(dataVideo: DataVideo)
    fun onLockMenuClick()

    fun setRootCallback(callback: VideoMenuView.IMenuCallback)
    fun setView(view: IVideoView)
    fun setModel(videoMenuModel: IVideoMenuModel)
}
