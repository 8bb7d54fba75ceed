/*
 * Holds typed references to the close and settings icons, Lottie guide animation, tips row,
 * features list and three text views of the default_browser_variant_4 layout, so callers reach
 * them without repeated lookups. Both inflate methods build the view tree and pass its root to
 * bind. bind looks up each required child by ID and constructs the holder only when all eight are
 * found. Every field is final, and getRoot returns the same ConstraintLayout that bind received.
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

public final class DefaultBrowserVariant4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCloseButton;

  @NonNull
  public final AppCompatImageView ivSettings;

  @NonNull
  public final LottieAnimationView lavGuide;

  @NonNull
  public final LinearLayoutCompat llTips;

  @NonNull
  public final RecyclerView rvFeatures;

  @NonNull
  public final TextView tvContinueButton;

  @NonNull
  public final TextView tvNoThanksButton;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so the static bind is the only path to an instance, and it passes a non-null view for
   * every field.
   */
  private DefaultBrowserVariant4Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCloseButton, @NonNull AppCompatImageView ivSettings,
      @NonNull LottieAnimationView lavGuide, @NonNull LinearLayoutCompat llTips,
      @NonNull RecyclerView rvFeatures, @NonNull TextView tvContinueButton,
      @NonNull TextView tvNoThanksButton, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCloseButton = ivCloseButton;
    this.ivSettings = ivSettings;
    this.lavGuide = lavGuide;
    this.llTips = llTips;
    this.rvFeatures = rvFeatures;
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
  public static DefaultBrowserVariant4Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached, so
    // the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultBrowserVariant4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root rather than
    // the parent, while a non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.default_browser_variant_4, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultBrowserVariant4Binding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the ID of the first
    // view that was not found.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below, so the return
    // inside runs only after all eight views were found.
    missingId: {
      id = R.id.iv_close_button;
      // findChildViewById searches the views under rootView and yields null when none carries the
      // ID.
      AppCompatImageView ivCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseButton == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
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

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new DefaultBrowserVariant4Binding((ConstraintLayout) rootView, ivCloseButton,
          ivSettings, lavGuide, llTips, rvFeatures, tvContinueButton, tvNoThanksButton, tvTitle);
    }
    // If tv_title were absent, for example, the message ends with its full resource name in
    // package:id/tv_title form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
