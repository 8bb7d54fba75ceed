/*
 * Contract for the screenshots menu screen: init supplies the callback the view uses for booster,
 * ad and back events.
 */
package vpn.video.downloader.cleaner_utils.screenshots

interface ScreenshotsMenuView {
    fun init(callback: IMenuCallback)

    fun updateScreenshots()

    fun updateAd()

    interface IMenuCallback {
        fun onBoosterStart()
        fun onBoosterEnd()
        fun onAdShow()
        fun onAdClick()
        fun onAdClosed()
        fun onBackClick()
    }
}
