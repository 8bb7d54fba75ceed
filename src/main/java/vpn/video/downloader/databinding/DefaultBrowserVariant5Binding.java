/*
 * Gives typed access to the close icon, Lottie guide, tips row, features list and four text views
 * of the default_browser_variant_5 layout. The inflate overloads create the view tree, and bind
 * turns a root view into a holder by resolving each child ID in turn. A missing child aborts
 * binding with a NullPointerException that names its ID, so a caller gets either a fully populated
 * holder or no holder at all.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import vpn.video.downloader.R;

public final class DefaultBrowserVariant5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCloseButton;

  @NonNull
  public final LottieAnimationView lavGuide;

  @NonNull
  public final LinearLayoutCompat llTips;

  @NonNull
  public final RecyclerView rvFeatures;

  @NonNull
  public final TextView setUpMore;

  @NonNull
  public final TextView tvContinueButton;

  @NonNull
  public final TextView tvNoThanksButton;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private DefaultBrowserVariant5Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCloseButton, @NonNull LottieAnimationView lavGuide,
      @NonNull LinearLayoutCompat llTips, @NonNull RecyclerView rvFeatures,
      @NonNull TextView setUpMore, @NonNull TextView tvContinueButton,
      @NonNull TextView tvNoThanksButton, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCloseButton = ivCloseButton;
    this.lavGuide = lavGuide;
    this.llTips = llTips;
    this.rvFeatures = rvFeatures;
    this.setUpMore = setUpMore;
    this.tvContinueButton = tvContinueButton;
    this.tvNoThanksButton = tvNoThanksButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultBrowserVariant5Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the inflated root has no container-derived
    // layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultBrowserVariant5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the returned View is this layout's root; the parent, when
    // given, only shapes its layout params before the explicit addView below.
    View root = inflater.inflate(R.layout.default_browser_variant_5, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultBrowserVariant5Binding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the error path can report exactly which view was absent.
    int id;
    // Each null result jumps to the code after this labeled block; falling through to the return
    // means every lookup succeeded.
    missingId: {
      id = R.id.iv_close_button;
      AppCompatImageView ivCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseButton == null) {
        break missingId;
      }

      id = R.id.lav_guide;
      LottieAnimationView lavGuide = ViewBindings.findChildViewById(rootView, id);
      if (lavGuide == null) {
        break missingId;
      }

      id = R.id.ll_tips;
      LinearLayoutCompat llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.rv_features;
      RecyclerView rvFeatures = ViewBindings.findChildViewById(rootView, id);
      if (rvFeatures == null) {
        break missingId;
      }

      // set_up_more is checked in the same order as the other IDs, so if several views are absent,
      // only the first one in this sequence is reported.
      id = R.id.set_up_more;
      TextView setUpMore = ViewBindings.findChildViewById(rootView, id);
      if (setUpMore == null) {
        break missingId;
      }

      id = R.id.tv_continue_button;
      TextView tvContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueButton == null) {
        break missingId;
      }

      id = R.id.tv_no_thanks_button;
      TextView tvNoThanksButton = ViewBindings.findChildViewById(rootView, id);
      if (tvNoThanksButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting assumes the inflated root is a ConstraintLayout; a different root type throws
      // ClassCastException rather than the missing-view error.
      return new DefaultBrowserVariant5Binding((ConstraintLayout) rootView, ivCloseButton, lavGuide,
          llTips, rvFeatures, setUpMore, tvContinueButton, tvNoThanksButton, tvTitle);
    }
    // getResourceName turns the numeric ID into a readable package:id/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
