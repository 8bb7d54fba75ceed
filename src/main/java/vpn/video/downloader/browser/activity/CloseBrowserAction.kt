/*
 * Function0 wrapper that asks the activity to close the browser when invoked.
 */
package vpn.video.downloader.browser.activity

class CloseBrowserAction(private val activity: BrowserActivity) : Function0<Unit> {

    override fun invoke() {
        activity.closeBrowser()
    }
}
