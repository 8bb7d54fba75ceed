/*
 * The host supplies a callback through init to receive back-button clicks.
 */
package vpn.video.downloader.cleaner_utils.lock

interface LockMenuView {

    interface IMenuCallback {
        fun onBackClick()
    }

    fun init(callback: IMenuCallback)
}
