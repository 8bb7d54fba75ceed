/*
 * Weather menu screen contract: takes a host callback for back and ad events.
 */
package vpn.video.downloader.cleaner_utils.weather

interface WeatherMenuView {
    fun init(callback: IMenuCallback)
    fun updateAd()

    interface IMenuCallback {
        fun onBackClick()
        fun onAdClick()
        fun onAdShow()
        fun onAdClosed()
    }
}
