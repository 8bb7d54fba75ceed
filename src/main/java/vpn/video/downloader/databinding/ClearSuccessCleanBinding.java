/*
 * Gives typed access to the two views of the clear_success_clean layout, an AppCompatImageView and
 * a TextView, under a ConstraintLayout root. The inflate overloads build the tree and pass its
 * root to bind, which looks up both children and constructs the binding only when both exist;
 * otherwise it throws with the name of the missing id.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class ClearSuccessCleanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivSuccessClean;

  @NonNull
  public final TextView tvSuccessTitle;

  private ClearSuccessCleanBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivSuccessClean, @NonNull TextView tvSuccessTitle) {
    this.rootView = rootView;
    this.ivSuccessClean = ivSuccessClean;
    this.tvSuccessTitle = tvSuccessTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClearSuccessCleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClearSuccessCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params, and the
    // explicit addView below does the attaching, which requires a non-null parent.
    View root = inflater.inflate(R.layout.clear_success_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClearSuccessCleanBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // iv_success_clean is checked before tvSuccessTitle, so if both are absent the exception
      // names iv_success_clean.
      id = R.id.iv_success_clean;
      AppCompatImageView ivSuccessClean = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessClean == null) {
        break missingId;
      }

      id = R.id.tvSuccessTitle;
      TextView tvSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after both lookups succeed, so a root of another class
      // fails with ClassCastException rather than the missing-view error.
      return new ClearSuccessCleanBinding((ConstraintLayout) rootView, ivSuccessClean,
          tvSuccessTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
