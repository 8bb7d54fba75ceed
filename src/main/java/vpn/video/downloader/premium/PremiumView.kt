/*
 * Declares a view that init sets up with a Long variant and an ICallback.
 */
package vpn.video.downloader.premium

interface PremiumView {
    fun init(premiumVariant:Long, callback: ICallback)

    interface ICallback {
        fun closePremiumBanner()
        fun updatePremium()
    }
}
