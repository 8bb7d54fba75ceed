/*
 * Wraps a title-less Android Dialog, built once in the constructor and then shown or dismissed on
 * demand. Its OK button reports to an optional listener, and its cancel icon only dismisses it.
 */
package vpn.video.downloader.browser.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import vpn.video.downloader.R;

public class SetDefaultBrowserDialog {
    private OnClickListener mOnClickListener;
    private Dialog mDialog;

    public SetDefaultBrowserDialog(Context context) {
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(R.layout.dialog_set_default_browser);
        mDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Button btnOk = mDialog.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(view -> {
            // Tapping OK before setOnClickListener does nothing. OK never closes the dialog
            // itself; the listener must call dismissDialog.
            if (mOnClickListener == null) {
                return;
            }
            mOnClickListener.onOkClick();
        });
        ImageView iconCancel = mDialog.findViewById(R.id.iconCancel);
        iconCancel.setOnClickListener(view -> mDialog.dismiss());
    }

    public void showDialog() {
        mDialog.show();
    }

    public void dismissDialog() {
        mDialog.dismiss();
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onOkClick();
    }
}
