/*
 * Declares the menu's view contract, which only accepts a callback, and the nested IMenuCallback
 * that the host implements to receive navigation, cleaner tool, history, media gallery, explore
 * and ad events from the menu.
 */
package vpn.video.downloader.cleaner_utils.clear

import vpn.video.downloader.database.HistoryEntry

interface ClearMenuView
{
    interface IMenuCallback
    {
        fun onBackClick()

        fun onBoosterClick()
        fun onBoosterStart()
        fun onBoosterEnd()
        fun onThreatsClick()
        fun onBrowsingDataClick()
        fun onBatteryClick()
        fun onHistoryClearedAll()
        fun onHistoryItemClick(entry: HistoryEntry)

        fun onJunksClick()

        fun onMediaVideoClick()
        fun onMediaDownloadsClick()
        fun onMediaPhotosClick()
        fun onMediaScreenshotsClick()
        fun onMediaAudioClick()

        fun onExploreClick()

        fun onAdClick()
        fun onAdClosed()
        fun onAdShow()
    }

    fun setCallback(callback: ClearMenuView.IMenuCallback)
}
