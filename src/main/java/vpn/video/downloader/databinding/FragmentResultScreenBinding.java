/*
 * Wraps the fragment_result_screen layout so that its root and seven named children can be used as
 * typed fields. Callers either inflate the layout through one of the two inflate methods, which
 * both end in bind, or pass an already inflated root straight to bind. bind looks up each child in
 * a fixed order and wraps four of them in their own binding types. It builds the object only when
 * every lookup succeeds; otherwise it throws an exception naming the first id it could not find.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class FragmentResultScreenBinding implements ViewBinding {
  /**
   * getRoot returns this view, and bind casts the passed view to ConstraintLayout, so a root of
   * any other type fails with ClassCastException before a binding exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of the four fields whose type ends in Binding holds a nested binding built from the child
   * with the matching id, not the raw view, so its own children are reached through it.
   */
  @NonNull
  public final ClearActionRecommendedBinding clearActionRecommended;

  @NonNull
  public final ClearAddRateBinding clearAddRate;

  @NonNull
  public final ClearMoreCleanersBinding clearMoreCleaners;

  @NonNull
  public final ClearSuccessCleanBinding clearSuccessClean;

  @NonNull
  public final CardView cvNative;

  @NonNull
  public final AppCompatImageView ivBackResultScreen;

  @NonNull
  public final FrameLayout nativeAdLayout;

  private FragmentResultScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ClearActionRecommendedBinding clearActionRecommended,
      @NonNull ClearAddRateBinding clearAddRate, @NonNull ClearMoreCleanersBinding clearMoreCleaners,
      @NonNull ClearSuccessCleanBinding clearSuccessClean, @NonNull CardView cvNative,
      @NonNull AppCompatImageView ivBackResultScreen, @NonNull FrameLayout nativeAdLayout) {
    this.rootView = rootView;
    this.clearActionRecommended = clearActionRecommended;
    this.clearAddRate = clearAddRate;
    this.clearMoreCleaners = clearMoreCleaners;
    this.clearSuccessClean = clearSuccessClean;
    this.cvNative = cvNative;
    this.ivBackResultScreen = ivBackResultScreen;
    this.nativeAdLayout = nativeAdLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResultScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout_* attributes get no container to be resolved against, and
    // the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResultScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and inflate returns
    // the new view itself rather than parent. Attaching is done on the next line instead, and
    // attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_result_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResultScreenBinding bind(@NonNull View rootView) {
    // id lives outside the labeled block, so after any break it still holds the id whose lookup
    // just failed, and the code after the block can name it.
    int id;
    missingId: {
      id = R.id.clear_action_recommended;
      View clearActionRecommended = ViewBindings.findChildViewById(rootView, id);
      if (clearActionRecommended == null) {
        break missingId;
      }
      ClearActionRecommendedBinding binding_clearActionRecommended = ClearActionRecommendedBinding.bind(clearActionRecommended);

      id = R.id.clear_add_rate;
      View clearAddRate = ViewBindings.findChildViewById(rootView, id);
      if (clearAddRate == null) {
        break missingId;
      }
      ClearAddRateBinding binding_clearAddRate = ClearAddRateBinding.bind(clearAddRate);

      id = R.id.clear_more_cleaners;
      View clearMoreCleaners = ViewBindings.findChildViewById(rootView, id);
      if (clearMoreCleaners == null) {
        break missingId;
      }
      ClearMoreCleanersBinding binding_clearMoreCleaners = ClearMoreCleanersBinding.bind(clearMoreCleaners);

      id = R.id.clear_success_clean;
      View clearSuccessClean = ViewBindings.findChildViewById(rootView, id);
      if (clearSuccessClean == null) {
        break missingId;
      }
      ClearSuccessCleanBinding binding_clearSuccessClean = ClearSuccessCleanBinding.bind(clearSuccessClean);

      id = R.id.cv_native;
      CardView cvNative = ViewBindings.findChildViewById(rootView, id);
      if (cvNative == null) {
        break missingId;
      }

      id = R.id.iv_back_result_screen;
      AppCompatImageView ivBackResultScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivBackResultScreen == null) {
        break missingId;
      }

      id = R.id.native_ad_layout;
      FrameLayout nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }

      return new FragmentResultScreenBinding((ConstraintLayout) rootView,
          binding_clearActionRecommended, binding_clearAddRate, binding_clearMoreCleaners,
          binding_clearSuccessClean, cvNative, ivBackResultScreen, nativeAdLayout);
    }
    // For example, if the first four children are found but cv_native is not, the break at that
    // check leaves id equal to R.id.cv_native, and the message ends with that id's full resource
    // name. When several views are missing, only the first in check order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
