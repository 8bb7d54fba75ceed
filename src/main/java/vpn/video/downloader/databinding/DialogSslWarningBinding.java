/*
 * Binds the SSL warning dialog layout, a LinearLayout with one required CheckBox,
 * checkBoxDontAskAgain. bind finds it under the root or throws with the id's resource name; the
 * binding keeps no state beyond the two view references.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class DialogSslWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the view reference is kept; reading whether the box is checked, and storing that choice,
   * is not done in this class.
   */
  @NonNull
  public final CheckBox checkBoxDontAskAgain;

  private DialogSslWarningBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBoxDontAskAgain) {
    this.rootView = rootView;
    this.checkBoxDontAskAgain = checkBoxDontAskAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSslWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSslWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ssl_warning, parent, false);
    // A non-null parent is required whenever attachToParent is true, or this line throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSslWarningBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkBoxDontAskAgain;
      CheckBox checkBoxDontAskAgain = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxDontAskAgain == null) {
        break missingId;
      }

      return new DialogSslWarningBinding((LinearLayout) rootView, checkBoxDontAskAgain);
    }
    // Only one lookup exists, so id here is always R.id.checkBoxDontAskAgain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
