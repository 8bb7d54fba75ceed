package vpn.video.downloader.browser.dialog

import vpn.video.downloader.R

/**
 * Dialog for changing a start-page site's address and name. setLink and setName fill the fields
 * after show.
 */
class EditSiteDialog : SiteDialog(R.string.edit_site) {

    /**
     * Does nothing before show.
     */
    fun setLink(url: String) {
        etLink?.setText(url)
        etLink?.setSelection(url.length)
    }

    fun setName(title: String) {
        etName?.setText(title)
    }

    interface OnDialogActionListener : SiteDialog.OnDialogActionListener
}
