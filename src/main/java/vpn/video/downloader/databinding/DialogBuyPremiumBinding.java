/*
 * Exposes the dialog_buy_premium layout's two text buttons, its "or" label and a FrameLayout as
 * typed fields over a ConstraintLayout root. The inflate methods create the views and hand the
 * root to bind, which finds each child by ID. A missing child makes bind throw a
 * NullPointerException that names the absent ID, so no partial holder is ever returned.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class DialogBuyPremiumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final TextView btnWatch;

  @NonNull
  public final FrameLayout fl1;

  @NonNull
  public final TextView labelOr;

  /**
   * Private, so bind is the only caller and supplies all four views non-null.
   */
  private DialogBuyPremiumBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBuy,
      @NonNull TextView btnWatch, @NonNull FrameLayout fl1, @NonNull TextView labelOr) {
    this.rootView = rootView;
    this.btnBuy = btnBuy;
    this.btnWatch = btnWatch;
    this.fl1 = fl1;
    this.labelOr = labelOr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuyPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuyPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; a non-null parent only provides its layout
    // params.
    View root = inflater.inflate(R.layout.dialog_buy_premium, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuyPremiumBinding bind(@NonNull View rootView) {
    // Set before each lookup so the failure path can name the view that was absent.
    int id;
    // A null lookup breaks here to the throw below; reaching the return means all four views were
    // found.
    missingId: {
      id = R.id.btn_buy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.btn_watch;
      TextView btnWatch = ViewBindings.findChildViewById(rootView, id);
      if (btnWatch == null) {
        break missingId;
      }

      id = R.id.fl1;
      FrameLayout fl1 = ViewBindings.findChildViewById(rootView, id);
      if (fl1 == null) {
        break missingId;
      }

      id = R.id.labelOr;
      TextView labelOr = ViewBindings.findChildViewById(rootView, id);
      if (labelOr == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new DialogBuyPremiumBinding((ConstraintLayout) rootView, btnBuy, btnWatch, fl1,
          labelOr);
    }
    // The message ends with the resource name, for example package:id/labelOr when that label is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
