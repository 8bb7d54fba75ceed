/*
 * Contract for a menu view that refreshes junk, runs a boost and takes a callback for back,
 * booster and ad events.
 */
package vpn.video.downloader.cleaner_utils.junk

interface JunkMenuView {
    fun updateJunks()

    fun boost()

    fun init(callback: IMenuCallback)

    interface IMenuCallback {
        fun onBackClick()

        fun onBoosterStart()

        fun onBoosterEnd()

        fun onAdShow()

        fun onAdClicked()

        fun onAdClosed()

        fun onAdClick()
    }
}
