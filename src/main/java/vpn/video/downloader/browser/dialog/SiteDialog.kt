package vpn.video.downloader.browser.dialog

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import vpn.video.downloader.R

/**
 * Dialog with an address and a name field for a start-page site, under the title [titleRes].
 * Save with both fields filled and Cancel only tell the listener; the caller closes the dialog
 * with close().
 */
open class SiteDialog(@StringRes private val titleRes: Int) {

    private var mDialog: Dialog? = null
    private var mListener: OnDialogActionListener? = null
    protected var etLink: EditText? = null
    protected var etName: EditText? = null

    fun show(context: Context, listener: OnDialogActionListener) {
        // A second show replaces the dialog that is still open.
        close()
        mListener = listener

        val dialog = Dialog(context)
        // Must run before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_site)
        dialog.findViewById<TextView>(R.id.tvSiteDialogTitle).setText(titleRes)

        val etLink = dialog.findViewById<EditText>(R.id.etSiteLink)
        val etName = dialog.findViewById<EditText>(R.id.etSiteName)
        this.etLink = etLink
        this.etName = etName

        dialog.findViewById<Button>(R.id.btnSiteSave).setOnClickListener {
            val link = etLink.text.toString().trim()
            val name = etName.text.toString().trim()
            // An empty field is marked and nothing is reported.
            when {
                link.isEmpty() -> etLink.error = context.getString(R.string.site_link_empty)
                name.isEmpty() -> etName.error = context.getString(R.string.site_name_empty)
                else -> mListener?.onSaveClick(link, name)
            }
        }
        dialog.findViewById<Button>(R.id.btnSiteCancel).setOnClickListener {
            mListener?.onCancelClick()
        }
        // Back and a touch outside count as Cancel; close() itself does not reach this listener.
        dialog.setOnCancelListener {
            mListener?.onCancelClick()
        }

        mDialog = dialog
        dialog.show()
        // The window is as wide as the screen allows, so both fields have room for an address.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun close() {
        mDialog?.dismiss()
        mDialog = null
        etLink = null
        etName = null
    }

    interface OnDialogActionListener {
        fun onSaveClick(link: String, name: String)
        fun onCancelClick()
    }
}
