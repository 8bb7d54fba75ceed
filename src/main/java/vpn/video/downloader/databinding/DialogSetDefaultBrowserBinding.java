/*
 * Binds the default browser prompt layout: a ConstraintLayout root with a Button, a description
 * TextView and two ImageViews named for cancel and OK. bind checks the four children in field
 * order and builds the binding only when all of them exist, so it never returns a partly filled
 * binding.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class DialogSetDefaultBrowserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnOk and iconOk are separate views; the binding itself attaches no click handling to either.
   */
  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView iconCancel;

  @NonNull
  public final ImageView iconOk;

  private DialogSetDefaultBrowserBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
      @NonNull TextView description, @NonNull ImageView iconCancel, @NonNull ImageView iconOk) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.description = description;
    this.iconCancel = iconCancel;
    this.iconOk = iconOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetDefaultBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; the returned root has no
    // container layout parameters until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetDefaultBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_set_default_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetDefaultBrowserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run btnOk, description, iconCancel, iconOk; if only iconCancel is missing, the
      // first two succeed, id is R.id.iconCancel at the break, and the exception names it.
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.iconCancel;
      ImageView iconCancel = ViewBindings.findChildViewById(rootView, id);
      if (iconCancel == null) {
        break missingId;
      }

      id = R.id.iconOk;
      ImageView iconOk = ViewBindings.findChildViewById(rootView, id);
      if (iconOk == null) {
        break missingId;
      }

      // The root cast happens last, so a layout whose root is not a ConstraintLayout still passes
      // all four child checks before failing here with ClassCastException.
      return new DialogSetDefaultBrowserBinding((ConstraintLayout) rootView, btnOk, description,
          iconCancel, iconOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
