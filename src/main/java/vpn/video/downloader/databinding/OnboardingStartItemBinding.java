/*
 * Wraps the onboarding_start_item layout, rooted at a CardView, in six typed view references. The
 * inflate overloads create the tree, optionally add it to a parent and delegate to bind. bind
 * checks each child by id in a fixed order and stops at the first missing one with a
 * NullPointerException that names it. A returned instance therefore holds non-null references to
 * every listed child.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class OnboardingStartItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clNext;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded.
   */
  private OnboardingStartItemBinding(@NonNull CardView rootView, @NonNull ConstraintLayout clNext,
      @NonNull ImageView ivNext, @NonNull TextView tvNext, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.clNext = clNext;
    this.ivNext = ivNext;
    this.tvNext = tvNext;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingStartItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater builds the root without container layout params, and the
    // caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingStartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_start_item, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingStartItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The order of these checks decides which id the error names when more than one child is
      // missing: clNext is checked first and tvWelcome last.
      id = R.id.clNext;
      ConstraintLayout clNext = ViewBindings.findChildViewById(rootView, id);
      if (clNext == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // Resolved against R.id.tv_title, the one snake_case id among these lookups. Renaming it in
      // the layout requires changing this constant.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWelcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // The cast to CardView fails with ClassCastException if bind is handed a tree with another
      // root type.
      return new OnboardingStartItemBinding((CardView) rootView, clNext, ivNext, tvNext, tvSubTitle,
          tvTitle, tvWelcome);
    }
    // Resolves the stored id to its name. For example, if clNext exists but ivNext does not, the
    // message ends in id/ivNext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
