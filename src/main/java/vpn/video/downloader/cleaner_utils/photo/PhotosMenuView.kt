/*
 * Contract for a photos menu set up with a callback for back, ad and booster events.
 */
package vpn.video.downloader.cleaner_utils.photo

interface PhotosMenuView {

    fun init(callback: IMenuCallback)

    fun needUpdate()

    interface IMenuCallback {
        fun onBackClick()

        fun onAdShow()

        fun onAdClick()

        fun onAdClosed()

        fun onBoosterStart()

        fun onBoosterEnd()
    }
}
