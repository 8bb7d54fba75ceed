/*
 * Contract for a video gallery screen, set up with a callback that receives back, ad and booster
 * events.
 */
package vpn.video.downloader.cleaner_utils.video

interface VideoGalleryView {

    interface IMenuCallback {
        fun onBackClick()
        fun onAdShow()
        fun onAdClosed()
        fun onAdClick()
        fun onBoosterStart()
        fun onBoosterEnd()
    }

    fun init(callback: IMenuCallback)
    fun updateVideoGallery()
    fun updateAd()
    fun needUpdate()

}
