package vpn.video.downloader.cleaner_utils.audio

/**
 * Contract for an audio menu view: init receives callbacks for back, booster and ad events, and
 * needUpdate requests a refresh.
 */
interface AudioMenuView {
    interface IMenuCallback {
        fun onBackClick()
        fun onBoosterStart()
        fun onBoosterEnd()
        fun onAdClick()
        fun onAdShow()
        fun onAdClosed()
    }
    fun init(callback: IMenuCallback)
    fun needUpdate()
}
