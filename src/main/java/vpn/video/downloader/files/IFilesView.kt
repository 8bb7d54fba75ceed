package vpn.video.downloader.files

import android.content.Context
import androidx.fragment.app.Fragment
import vpn.video.downloader.video.menu.DataVideo

interface IFilesView {

    /**
     * Null while the view is not attached to a host.
     */
    fun context(): Context?

    /**
     * The fragment the biometric prompt is shown over.
     */
    fun fragment(): Fragment

    fun showNativeAd()

    fun hideNativeAd()

    fun clearVideoList()

    fun showEmptyHolder()

    fun hideEmptyHolder()

    /**
     * Videos arrive one at a time; one with a known title replaces the row shown for it.
     */
    fun updateVideo(dataVideo: DataVideo)

    /**
     * Shows the PIN pad of the folder lock.
     */
    fun showBlockView()

    fun showError(msg: String)
}
