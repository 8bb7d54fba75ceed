/*
 * Callbacks a tabs screen gets as tabs change, are added, removed or cleared.
 */
package vpn.video.downloader.browser

interface TabsView {

    fun tabChanged(position: Int)

    fun tabAdded()

    fun tabRemoved(position: Int)

    fun tabsInitialized()

    fun showClearAllProgress()

    fun hideClearAllProgress()
}
