/*
 * Holds typed references to the views of the onboarding_fragment_variant_a layout, so callers can
 * reach them without repeated id lookups. Either inflate overload turns the layout resource into a
 * view tree and hands it to bind. bind can also be called directly on a tree inflated elsewhere.
 * It looks up every required child by id in a fixed order and passes them all to the private
 * constructor. The first child that cannot be found stops the lookup and raises a
 * NullPointerException naming that id, so a returned instance has every field set. The top view
 * must be a ConstraintLayout for the casts in bind to succeed.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pixelcan.inkpageindicator.InkPageIndicator;

import vpn.video.downloader.R;

/**
 * Every reference is final and set once in the constructor, so a binding stays tied to the one
 * view tree it was built from. A new tree needs a fresh inflate or bind call.
 */
public final class OnboardingFragmentVariantABinding implements ViewBinding {
  /**
   * Top node of the tree, returned by getRoot; it is the same object as the public root field,
   * because bind fills both from the rootView it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clButtonNext;

  @NonNull
  public final InkPageIndicator indicatorView;

  @NonNull
  public final AppCompatImageView ivApps;

  @NonNull
  public final AppCompatImageView ivBackButton;

  @NonNull
  public final AppCompatImageView ivBackground2;

  @NonNull
  public final AppCompatImageView ivEllipse;

  @NonNull
  public final AppCompatImageView ivEllipseLeft;

  @NonNull
  public final AppCompatImageView ivEllipseRight;

  @NonNull
  public final ImageView ivFinishPicture;

  @NonNull
  public final AppCompatImageView ivLines;

  @NonNull
  public final AppCompatImageView ivMobile;

  @NonNull
  public final AppCompatImageView ivPrivacy;

  @NonNull
  public final AppCompatImageView nextArrow;

  /**
   * Not found by an id lookup: bind fills it by casting rootView itself, so this field and
   * getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout root;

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
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTermsConditions;

  @NonNull
  public final TextView tvTitle;

  /**
   * view1 through view7 are typed only as View, so callers get no widget-specific methods on them
   * without a cast.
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
   * Private, so bind is the only way to build an instance, and every argument has been checked for
   * null before it arrives here.
   */
  private OnboardingFragmentVariantABinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clButtonNext, @NonNull InkPageIndicator indicatorView,
      @NonNull AppCompatImageView ivApps, @NonNull AppCompatImageView ivBackButton,
      @NonNull AppCompatImageView ivBackground2, @NonNull AppCompatImageView ivEllipse,
      @NonNull AppCompatImageView ivEllipseLeft, @NonNull AppCompatImageView ivEllipseRight,
      @NonNull ImageView ivFinishPicture, @NonNull AppCompatImageView ivLines,
      @NonNull AppCompatImageView ivMobile, @NonNull AppCompatImageView ivPrivacy,
      @NonNull AppCompatImageView nextArrow, @NonNull ConstraintLayout root,
      @NonNull TextView tvButtonNext, @NonNull TextView tvDescription1,
      @NonNull TextView tvDescription2, @NonNull TextView tvFinishText,
      @NonNull TextView tvFinishTitle, @NonNull TextView tvSkip,
      @NonNull TextView tvTermsConditions, @NonNull TextView tvTitle, @NonNull View view1,
      @NonNull View view2, @NonNull View view3, @NonNull View view4, @NonNull View view5,
      @NonNull View view6, @NonNull View view7) {
    this.rootView = rootView;
    this.clButtonNext = clButtonNext;
    this.indicatorView = indicatorView;
    this.ivApps = ivApps;
    this.ivBackButton = ivBackButton;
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
    this.tvButtonNext = tvButtonNext;
    this.tvDescription1 = tvDescription1;
    this.tvDescription2 = tvDescription2;
    this.tvFinishText = tvFinishText;
    this.tvFinishTitle = tvFinishTitle;
    this.tvSkip = tvSkip;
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFragmentVariantABinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container
    // and the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFragmentVariantABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view below keeps a single attach path.
    // parent is still passed so the inflater can build layout params that fit it.
    View root = inflater.inflate(R.layout.onboarding_fragment_variant_a, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException; a null parent only works with false.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child id is missing the exception is thrown while the
    // root is already added to parent.
    return bind(root);
  }

  @NonNull
  public static OnboardingFragmentVariantABinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block used as a forward jump: any failed lookup breaks out with id still holding the
    // id that failed, skipping the return and reaching the throw below.
    missingId: {
      id = R.id.cl_button_next;
      // Lookups run in this fixed order, so when several views are missing only the first one in
      // this sequence is reported.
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

      id = R.id.iv_back_button;
      AppCompatImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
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
      ImageView ivFinishPicture = ViewBindings.findChildViewById(rootView, id);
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

      // This cast throws ClassCastException if the given view is not a ConstraintLayout, before
      // the remaining lookups run. A tree with another root type therefore fails even if all its
      // children exist.
      ConstraintLayout root = (ConstraintLayout) rootView;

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

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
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

      // Reached only when all 28 lookups returned non-null. rootView is cast once more here for
      // the private field, alongside the earlier cast for root.
      return new OnboardingFragmentVariantABinding((ConstraintLayout) rootView, clButtonNext,
          indicatorView, ivApps, ivBackButton, ivBackground2, ivEllipse, ivEllipseLeft,
          ivEllipseRight, ivFinishPicture, ivLines, ivMobile, ivPrivacy, nextArrow, root,
          tvButtonNext, tvDescription1, tvDescription2, tvFinishText, tvFinishTitle, tvSkip,
          tvTermsConditions, tvTitle, view1, view2, view3, view4, view5, view6, view7);
    }
    // getResourceName turns the numeric id back into its full resource name. For example, if
    // iv_lines is absent the message ends in id/iv_lines, which is why each lookup stores its id
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly built binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
