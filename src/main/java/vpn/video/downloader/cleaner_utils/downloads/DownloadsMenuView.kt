/*
 * Downloads menu contract: init hands over a callback for ad, booster and back events, and
 * needUpdate asks the view to refresh.
 */
package vpn.video.downloader.cleaner_utils.downloads

interface DownloadsMenuView {

    interface IMenuCallback {
        fun onAdShow()
        fun onAdClick()
        fun onAdClosed()
        fun onBoosterStart()
        fun onBoosterEnd()
        fun onBackClick()
    }

    fun needUpdate()

    fun init(callback: IMenuCallback)

}
