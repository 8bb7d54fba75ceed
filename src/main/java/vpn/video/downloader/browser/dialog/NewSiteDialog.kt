package vpn.video.downloader.browser.dialog

import vpn.video.downloader.R

/**
 * Dialog for adding a start-page site.
 */
class NewSiteDialog : SiteDialog(R.string.add_new_site) {

    interface OnDialogActionListener : SiteDialog.OnDialogActionListener
}
