package vpn.video.downloader.files

import vpn.video.downloader.video.menu.DataVideo
import vpn.video.downloader.video.menu.IVideoMenuModel

/**
 * Presenter of the files hub. The view, model and root callback arrive through setters, and all
 * three must be set before onViewCreated.
 */
interface IFilesMenuPresenter {

    fun setView(view: IFilesView)

    fun setModel(videoMenuModel: IVideoMenuModel)

    fun setRootCallback(callback: FilesMenuView.IMenuCallback)

    fun onViewCreated()

    fun onPause()

    fun onBackClick()

    fun onItemVideoClick(dataVideo: DataVideo)

    /**
     * Passes the folder lock first when one is set.
     */
    fun onViewManageVideosClick()

    fun onBatterySaverClick()

    fun onBoostPhoneClick()

    fun onPhotosClick()

    fun onAudioClick()

    fun onOptimizeClick()

    fun onScreenshotsClick()

    fun onHistoryClick()

    fun onJunksClick()

    fun onVideoGalleryClick()

    fun onPasswordCorrect()

    fun onPasswordIncorrect()

    fun onExploreClick()
}
