/*
 * Builds the onboarding_fragment_variant_2 view tree and holds typed, final references to its
 * widgets, so callers reach each one without repeated lookups. An instance comes from inflate,
 * which creates the tree and passes it to bind, or from bind called directly on a tree inflated
 * elsewhere. bind searches for each required child by resource id, and the first one it cannot
 * find aborts the binding with a NullPointerException naming that id. Because of this, an instance
 * exists only when every field is non-null, and it holds no state beyond these references.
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

public final class OnboardingFragmentVariant2Binding implements ViewBinding {
  /**
   * Top-level layout returned by getRoot; bind stores this same object in the public root field as
   * well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clButtonNext;

  @NonNull
  public final AppCompatImageView ivApps;

  @NonNull
  public final AppCompatImageView ivBackground2;

  @NonNull
  public final AppCompatImageView ivEllipse;

  @NonNull
  public final AppCompatImageView ivLines;

  @NonNull
  public final AppCompatImageView ivMobile;

  @NonNull
  public final AppCompatImageView nextArrow;

  /**
   * Not found by id: bind fills it by casting the top-level view, so it is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvButtonNo;

  @NonNull
  public final TextView tvButtonYes;

  @NonNull
  public final TextView tvDescription1;

  @NonNull
  public final TextView tvDescription2;

  @NonNull
  public final TextView tvDescription3;

  @NonNull
  public final TextView tvSelectedNo;

  @NonNull
  public final TextView tvSelectedYes;

  @NonNull
  public final TextView tvTermsConditions;

  @NonNull
  public final TextView tvTitle;

  /**
   * view1 through view6 are typed only as View, so widget-specific methods need a cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  /**
   * Private so instances come only from bind, after every lookup has succeeded; it only stores the
   * references in the order bind passes them.
   */
  private OnboardingFragmentVariant2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clButtonNext, @NonNull AppCompatImageView ivApps,
      @NonNull AppCompatImageView ivBackground2, @NonNull AppCompatImageView ivEllipse,
      @NonNull AppCompatImageView ivLines, @NonNull AppCompatImageView ivMobile,
      @NonNull AppCompatImageView nextArrow, @NonNull ConstraintLayout root,
      @NonNull TextView tvButtonNo, @NonNull TextView tvButtonYes, @NonNull TextView tvDescription1,
      @NonNull TextView tvDescription2, @NonNull TextView tvDescription3,
      @NonNull TextView tvSelectedNo, @NonNull TextView tvSelectedYes,
      @NonNull TextView tvTermsConditions, @NonNull TextView tvTitle, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5,
      @NonNull View view6) {
    this.rootView = rootView;
    this.clButtonNext = clButtonNext;
    this.ivApps = ivApps;
    this.ivBackground2 = ivBackground2;
    this.ivEllipse = ivEllipse;
    this.ivLines = ivLines;
    this.ivMobile = ivMobile;
    this.nextArrow = nextArrow;
    this.root = root;
    this.tvButtonNo = tvButtonNo;
    this.tvButtonYes = tvButtonYes;
    this.tvDescription1 = tvDescription1;
    this.tvDescription2 = tvDescription2;
    this.tvDescription3 = tvDescription3;
    this.tvSelectedNo = tvSelectedNo;
    this.tvSelectedYes = tvSelectedYes;
    this.tvTermsConditions = tvTermsConditions;
    this.tvTitle = tvTitle;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout attributes are not resolved
   * against any container.
   */
  @NonNull
  public static OnboardingFragmentVariant2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFragmentVariant2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but attachment stays
    // false here and is done by hand below. This keeps the value passed to bind the inflated root,
    // not the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.onboarding_fragment_variant_2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFragmentVariant2Binding bind(@NonNull View rootView) {
    // Each step stores its id here before searching, so after a break this variable still names
    // the view that was missing.
    int id;
    // Breaking out of this labeled block skips the constructor and falls through to the exception.
    // Ids are checked in name order, so only the first missing one is reported: if
    // tv_description_2 and view4 are both absent, the break happens at tv_description_2 and view4
    // is never searched.
    missingId: {
      id = R.id.cl_button_next;
      ConstraintLayout clButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (clButtonNext == null) {
        break missingId;
      }

      id = R.id.iv_apps;
      AppCompatImageView ivApps = ViewBindings.findChildViewById(rootView, id);
      if (ivApps == null) {
        break missingId;
      }

      id = R.id.iv_background_2;
      AppCompatImageView ivBackground2 = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground2 == null) {
        break missingId;
      }

      id = R.id.iv_ellipse;
      AppCompatImageView ivEllipse = ViewBindings.findChildViewById(rootView, id);
      if (ivEllipse == null) {
        break missingId;
      }

      id = R.id.iv_lines;
      AppCompatImageView ivLines = ViewBindings.findChildViewById(rootView, id);
      if (ivLines == null) {
        break missingId;
      }

      id = R.id.iv_mobile;
      AppCompatImageView ivMobile = ViewBindings.findChildViewById(rootView, id);
      if (ivMobile == null) {
        break missingId;
      }

      id = R.id.next_arrow;
      AppCompatImageView nextArrow = ViewBindings.findChildViewById(rootView, id);
      if (nextArrow == null) {
        break missingId;
      }

      // A plain cast outside the null checks: a top-level view that is not a ConstraintLayout
      // throws ClassCastException here, but only after the seven lookups above have succeeded.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_button_no;
      TextView tvButtonNo = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonNo == null) {
        break missingId;
      }

      id = R.id.tv_button_yes;
      TextView tvButtonYes = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonYes == null) {
        break missingId;
      }

      id = R.id.tv_description_1;
      TextView tvDescription1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription1 == null) {
        break missingId;
      }

      id = R.id.tv_description_2;
      TextView tvDescription2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription2 == null) {
        break missingId;
      }

      id = R.id.tv_description_3;
      TextView tvDescription3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription3 == null) {
        break missingId;
      }

      id = R.id.tv_selected_no;
      TextView tvSelectedNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedNo == null) {
        break missingId;
      }

      id = R.id.tv_selected_yes;
      TextView tvSelectedYes = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedYes == null) {
        break missingId;
      }

      id = R.id.tv_terms_conditions;
      TextView tvTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditions == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // Reached only when all 22 lookups returned views; rootView is cast again for the private
      // field.
      return new OnboardingFragmentVariant2Binding((ConstraintLayout) rootView, clButtonNext, ivApps,
          ivBackground2, ivEllipse, ivLines, ivMobile, nextArrow, root, tvButtonNo, tvButtonYes,
          tvDescription1, tvDescription2, tvDescription3, tvSelectedNo, tvSelectedYes,
          tvTermsConditions, tvTitle, view1, view2, view3, view4, view5, view6);
    }
    // Converts the int id into its full resource name, such as a string ending in id/tv_title, so
    // the message is readable rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
