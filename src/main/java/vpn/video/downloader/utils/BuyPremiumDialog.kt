/*
 * Builds a dialog from dialog_buy_premium with a transparent window background. It forwards its
 * two buttons and its cancellation to one OnDialogButtonClick listener; showDialog and
 * dismissDialog only show and hide it.
 */
package vpn.video.downloader.utils

import android.app.Dialog
import android.content.Context
import android.widget.TextView
import vpn.video.downloader.R

class BuyPremiumDialog(private val mContext: Context) {

    private val mDialog: Dialog = Dialog(mContext)
    private val mBtnWatch: TextView
    private val mBtnBuy: TextView

    init {
        mDialog.setContentView(R.layout.dialog_buy_premium)
        mDialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        mBtnWatch = mDialog.findViewById(R.id.btn_watch)
        // The listener is read at click time, so it can be set after construction. With none set,
        // clicks do nothing, and the buttons never close the dialog themselves.
        mBtnWatch.setOnClickListener { mOnDialogButtonClick?.onWatchClick() }
        mBtnBuy = mDialog.findViewById(R.id.btn_buy)
        mBtnBuy.setOnClickListener { mOnDialogButtonClick?.onBuyClick() }

        // Runs when the dialog is cancelled, for example by the back key, but not when
        // dismissDialog is called.
        mDialog.setOnCancelListener {
            mOnDialogButtonClick?.onCancelClick()
        }
    }

    fun showDialog() {
        mDialog.show()
    }

    fun dismissDialog() {
        mDialog.dismiss()
    }

    private var mOnDialogButtonClick: OnDialogButtonClick? = null
    fun setOnDialogButtonClick(onDialogButtonClick: OnDialogButtonClick) {
        this.mOnDialogButtonClick = onDialogButtonClick
    }

    interface OnDialogButtonClick {
        fun onCancelClick()
        fun onWatchClick()
        fun onBuyClick()
    }
}
