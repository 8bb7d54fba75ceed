/*
 * Presenter contract for the cleaner menu: the host attaches an IClearView and a
 * ClearMenuView.IMenuCallback, forwards lifecycle events, and routes each tile, card, password
 * result and back press to its own handler.
 */
package vpn.video.downloader.cleaner_utils.clear

interface IClearMenuPresenter {

    fun onViewCreated()

    fun onResume()

    fun onPause()

    fun setView(view: IClearView)

    fun setRootCallback(callback: ClearMenuView.IMenuCallback)

    fun onBoostPhoneClick()

    fun onJunksClick()

    fun onBatterySaverClick()

    fun onScreenshotsClick()

    fun onAudioClick()

    fun onHistoryClick()

    fun onPasswordCorrect()

    fun onPasswordIncorrect()

    fun onBackClick()

    fun onCard1Click()

    fun onCard2Click()

    fun onCard3Click()

    fun onCard4Click()

    fun onCard5Click()

    fun onExploreClick()

    fun onPhotosClick()

    fun onVideoGalleryClick()

    fun onViewManageVideosClick()

}
