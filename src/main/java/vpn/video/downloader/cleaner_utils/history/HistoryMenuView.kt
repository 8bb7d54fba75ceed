package vpn.video.downloader.cleaner_utils.history

import vpn.video.downloader.database.HistoryEntry

interface HistoryMenuView {

    /**
     * Events the history menu sends to its host: back, an entry to open, and the whole history
     * cleared.
     */
    interface IMenuCallback {
        fun onBackClick()
        fun onHistoryItemClick(entry: HistoryEntry)
        fun onHistoryClearedAll()
    }

    fun init(callback: IMenuCallback)
}
