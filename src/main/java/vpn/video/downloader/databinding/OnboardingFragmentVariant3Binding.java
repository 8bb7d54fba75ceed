/*
 * Inflates the onboarding_fragment_variant_3 layout and exposes its widgets as typed, final
 * fields, including an InkPageIndicator and a second set of finish-screen image and text views.
 * inflate creates the tree and forwards it to bind; bind can also be called on a tree inflated
 * elsewhere, and the constructor is private, so bind is the only way in. bind checks 28 ids one at
 * a time and stops at the first absent view, throwing a NullPointerException with that view's
 * resource name. A returned instance therefore has every field set and keeps nothing beyond these
 * references.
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

import com.pixelcan.inkpageindicator.InkPageIndicator;

import vpn.video.downloader.R;

public final class OnboardingFragmentVariant3Binding implements ViewBinding {
  /**
   * Top-level layout handed to bind and returned by getRoot; the public root field holds the same
   * object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView backArrow;

  /**
   * Typed as ConstraintLayout, so it is a container rather than a single widget.
   */
  @NonNull
  public final ConstraintLayout clButtonNext;

  /**
   * Page indicator view from the InkPageIndicator library; bind only finds and stores it, and
   * nothing here connects it to a pager.
   */
  @NonNull
  public final InkPageIndicator indicatorView;

  @NonNull
  public final AppCompatImageView ivApps;

  @NonNull
  public final AppCompatImageView ivBackground2;

  @NonNull
  public final AppCompatImageView ivEllipse;

  @NonNull
  public final AppCompatImageView ivEllipseLeft;

  @NonNull
  public final AppCompatImageView ivEllipseRight;

  @NonNull
  public final AppCompatImageView ivFinishPicture;

  @NonNull
  public final AppCompatImageView ivLines;

  @NonNull
  public final AppCompatImageView ivMobile;

  @NonNull
  public final AppCompatImageView ivPrivacy;

  @NonNull
  public final AppCompatImageView nextArrow;

  /**
   * Filled by casting the top-level view, not by an id lookup, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Despite its name, this field is typed as ConstraintLayout, not TextView, so text methods are
   * not available on it without its children.
   */
  @NonNull
  public final ConstraintLayout tvButtonBack;

  @NonNull
  public final TextView tvButtonNext;

  @NonNull
  public final TextView tvDescription1;

  @NonNull
  public final TextView tvDescription2;

  @NonNull
  public final TextView tvFinishText;

  @NonNull
  public final TextView tvFinishTitle;

  @NonNull
  public final TextView tvTermsConditions;

  @NonNull
  public final TextView tvTitle;

  /**
   * view1 through view7 are plain View references, with no widget type beyond View.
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

  @NonNull
  public final View view7;

  /**
   * Only bind calls this, once all lookups have succeeded; argument order must match the order
   * bind passes its locals.
   */
  private OnboardingFragmentVariant3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView backArrow, @NonNull ConstraintLayout clButtonNext,
      @NonNull InkPageIndicator indicatorView, @NonNull AppCompatImageView ivApps,
      @NonNull AppCompatImageView ivBackground2, @NonNull AppCompatImageView ivEllipse,
      @NonNull AppCompatImageView ivEllipseLeft, @NonNull AppCompatImageView ivEllipseRight,
      @NonNull AppCompatImageView ivFinishPicture, @NonNull AppCompatImageView ivLines,
      @NonNull AppCompatImageView ivMobile, @NonNull AppCompatImageView ivPrivacy,
      @NonNull AppCompatImageView nextArrow, @NonNull ConstraintLayout root,
      @NonNull ConstraintLayout tvButtonBack, @NonNull TextView tvButtonNext,
      @NonNull TextView tvDescription1, @NonNull TextView tvDescription2,
      @NonNull TextView tvFinishText, @NonNull TextView tvFinishTitle,
      @NonNull TextView tvTermsConditions, @NonNull TextView tvTitle, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5,
      @NonNull View view6, @NonNull View view7) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.clButtonNext = clButtonNext;
    this.indicatorView = indicatorView;
    this.ivApps = ivApps;
    this.ivBackground2 = ivBackground2;
    this.ivEllipse = ivEllipse;
    this.ivEllipseLeft = ivEllipseLeft;
    this.ivEllipseRight = ivEllipseRight;
    this.ivFinishPicture = ivFinishPicture;
    this.ivLines = ivLines;
    this.ivMobile = ivMobile;
    this.ivPrivacy = ivPrivacy;
    this.nextArrow = nextArrow;
    this.root = root;
    this.tvButtonBack = tvButtonBack;
    this.tvButtonNext = tvButtonNext;
    this.tvDescription1 = tvDescription1;
    this.tvDescription2 = tvDescription2;
    this.tvFinishText = tvFinishText;
    this.tvFinishTitle = tvFinishTitle;
    this.tvTermsConditions = tvTermsConditions;
    this.tvTitle = tvTitle;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
  }

  /**
   * Returns the top-level layout that bind received, which is the view to place on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attachment; the root's layout attributes then have
   * no container to resolve against.
   */
  @NonNull
  public static OnboardingFragmentVariant3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFragmentVariant3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets layout params be built for it, while the literal false keeps the
    // inflater from attaching. That way bind receives the layout's own root and not the parent,
    // which is what the inflater returns when it attaches.
    View root = inflater.inflate(R.layout.onboarding_fragment_variant_3, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree whose top-level view is a ConstraintLayout containing all of the ids below.
   */
  @NonNull
  public static OnboardingFragmentVariant3Binding bind(@NonNull View rootView) {
    // Set before each search so that, once the block is left early, it identifies the view that
    // could not be found.
    int id;
    // A break here jumps straight to the exception below. Lookups follow id-name order, so only
    // the earliest absent id is reported: with both iv_privacy and tv_finish_title missing, the
    // search stops at iv_privacy and tv_finish_title is never tried.
    missingId: {
      id = R.id.back_arrow;
      AppCompatImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.cl_button_next;
      ConstraintLayout clButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (clButtonNext == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      InkPageIndicator indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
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

      id = R.id.iv_ellipse_left;
      AppCompatImageView ivEllipseLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivEllipseLeft == null) {
        break missingId;
      }

      id = R.id.iv_ellipse_right;
      AppCompatImageView ivEllipseRight = ViewBindings.findChildViewById(rootView, id);
      if (ivEllipseRight == null) {
        break missingId;
      }

      id = R.id.iv_finish_picture;
      AppCompatImageView ivFinishPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivFinishPicture == null) {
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

      id = R.id.iv_privacy;
      AppCompatImageView ivPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.next_arrow;
      AppCompatImageView nextArrow = ViewBindings.findChildViewById(rootView, id);
      if (nextArrow == null) {
        break missingId;
      }

      // Unchecked cast: a top-level view of another type throws ClassCastException here, and only
      // after the thirteen lookups above have found their views.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_button_back;
      // Stored as a ConstraintLayout, so a view with this id of another type would fail this
      // assignment rather than produce null.
      ConstraintLayout tvButtonBack = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonBack == null) {
        break missingId;
      }

      id = R.id.tv_button_next;
      TextView tvButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonNext == null) {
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

      id = R.id.tv_finish_text;
      TextView tvFinishText = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishText == null) {
        break missingId;
      }

      id = R.id.tv_finish_title;
      TextView tvFinishTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTitle == null) {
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

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      // Reached only when none of the 28 lookups returned null; rootView is cast a second time for
      // the private field.
      return new OnboardingFragmentVariant3Binding((ConstraintLayout) rootView, backArrow,
          clButtonNext, indicatorView, ivApps, ivBackground2, ivEllipse, ivEllipseLeft,
          ivEllipseRight, ivFinishPicture, ivLines, ivMobile, ivPrivacy, nextArrow, root,
          tvButtonBack, tvButtonNext, tvDescription1, tvDescription2, tvFinishText, tvFinishTitle,
          tvTermsConditions, tvTitle, view1, view2, view3, view4, view5, view6, view7);
    }
    // Turns the numeric id into its full resource name, for example a string ending in id/view7
    // when that view was missing, so the message names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never hold a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
