/*
 * Operations a browser presenter calls on its screen. They cover tab view management and change
 * notifications, the address bar, load progress, back and forward buttons, and SSL state, plus the
 * dialogs and menus for the app's other features. Implementations decide how each one is shown.
 */
package vpn.video.downloader.browser

import android.view.View

import androidx.annotation.StringRes

import com.google.android.exoplayer2.MediaItem

import vpn.video.downloader.ssl.SSLState

interface BrowserView {
    fun setSearchText(site: String)
    fun closeBrowser()
    fun setTabView(view: View)
    fun updateTabNumber(number: Int)
    fun notifyTabViewAdded()
    fun notifyTabViewRemoved(position: Int)
    fun notifyTabViewChanged(position: Int)
    fun notifyTabViewInitialized()
    fun removeTabView()
    fun updateUrl(url: String?, isLoading: Boolean)
    fun updateProgress(progress: Int)
    fun setBackButtonEnabled(enabled: Boolean)
    fun setForwardButtonEnabled(enabled: Boolean)
    fun updateSslState(sslState: SSLState)
    fun showSnackbar(@StringRes resource: Int)
    fun handleBackClick(): Boolean
    fun showMainScreen()
    fun showNewTab()
    fun showLastTab()
    fun showStartTab()
    fun hideStartTab()
    fun isEnabledProtectedMode(): Boolean
    fun enableProtectedMode(url: String)
    fun showTipsProtectedMode()
    fun startInfoService()
    fun showCoolerMenu()
    fun showBoostPhoneMenu()
    fun showPopularVideosMenu()
    fun showVideoMenu()
    fun showClearMenu()
    fun showThreatsMenu()
    fun showJunksMenu()
    fun showBatterySaverMenu()
    fun hideExitDialog()
    fun showExitDialog()
    fun closeActivity()
    fun showInappVideo(mediaItem: MediaItem)
    fun showDownloadsMenu()
    fun showFilesMenu()
    /**
     * The default of false applies to calls made through this interface; overriding
     * implementations inherit it and cannot declare their own default.
     */
    fun showPhotosMenu(openFromFiles: Boolean = false)
    fun showAudioMenu(openFromFiles: Boolean = false)
    fun showScreenshotsMenu(openFromFiles: Boolean = false)
    fun showHistoryMenu()
    fun showProxyMenu()
    fun showProxyConnectDialogAfterFailure(host: String)
    fun hideProxyConnectDialogAfterFailure()
    fun showPremium()
    fun hidePremium()
    /**
     * The positive action is passed in as a lambda, so the view decides when, and whether, it is
     * invoked.
     */
    fun showBlockedLocalFileDialog(onPositiveClick: () -> Unit)
}
