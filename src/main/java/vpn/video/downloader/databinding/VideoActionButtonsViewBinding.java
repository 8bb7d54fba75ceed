/*
 * Binds the views of the video action buttons layout to typed fields, so callers reach each view
 * without their own id lookups. The inflate overloads build R.layout.video_action_buttons_view and
 * hand the root to bind. bind finds each required child by id and either builds the instance or
 * throws, naming the first id it could not find. The root FrameLayout is also stored as
 * flDownload, so getRoot() and that field return the same view. The fields are final and set only
 * by the private constructor.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import vpn.video.downloader.R;

public final class VideoActionButtonsViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clVideoActionButtons;

  @NonNull
  public final CardView cvVideoActionLikeButton;

  @NonNull
  public final CardView cvVideoActionTips;

  @NonNull
  public final CardView cvVideoActionViewsButton;

  /**
   * The same object as rootView, because bind takes it from the root instead of searching for it,
   * so a listener or visibility change here applies to the whole layout.
   */
  @NonNull
  public final FrameLayout flDownload;

  @NonNull
  public final FrameLayout flMediaDetectorDownloadButton;

  @NonNull
  public final AppCompatImageView ivVideoActionCloseButton;

  @NonNull
  public final AppCompatImageView ivVideoActionLikeIcon;

  @NonNull
  public final AppCompatImageView ivVideoActionMenuButton;

  @NonNull
  public final AppCompatImageView ivVideoActionShareButton;

  @NonNull
  public final AppCompatImageView ivVideoActionTipsPart;

  @NonNull
  public final AppCompatImageView ivVideoActionViewIcon;

  @NonNull
  public final LottieAnimationView lavDownloadButton;

  @NonNull
  public final LottieAnimationView lavMediaDetectorDownloadButton;

  @NonNull
  public final TextView tvVideoActionLikeText;

  @NonNull
  public final TextView tvVideoActionViewText;

  /**
   * Private, so only bind creates instances, and every field has already passed its null check by
   * the time it is stored.
   */
  private VideoActionButtonsViewBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clVideoActionButtons,
      @NonNull CardView cvVideoActionLikeButton, @NonNull CardView cvVideoActionTips,
      @NonNull CardView cvVideoActionViewsButton, @NonNull FrameLayout flDownload,
      @NonNull FrameLayout flMediaDetectorDownloadButton,
      @NonNull AppCompatImageView ivVideoActionCloseButton,
      @NonNull AppCompatImageView ivVideoActionLikeIcon,
      @NonNull AppCompatImageView ivVideoActionMenuButton,
      @NonNull AppCompatImageView ivVideoActionShareButton,
      @NonNull AppCompatImageView ivVideoActionTipsPart,
      @NonNull AppCompatImageView ivVideoActionViewIcon,
      @NonNull LottieAnimationView lavDownloadButton,
      @NonNull LottieAnimationView lavMediaDetectorDownloadButton,
      @NonNull TextView tvVideoActionLikeText, @NonNull TextView tvVideoActionViewText) {
    this.rootView = rootView;
    this.clVideoActionButtons = clVideoActionButtons;
    this.cvVideoActionLikeButton = cvVideoActionLikeButton;
    this.cvVideoActionTips = cvVideoActionTips;
    this.cvVideoActionViewsButton = cvVideoActionViewsButton;
    this.flDownload = flDownload;
    this.flMediaDetectorDownloadButton = flMediaDetectorDownloadButton;
    this.ivVideoActionCloseButton = ivVideoActionCloseButton;
    this.ivVideoActionLikeIcon = ivVideoActionLikeIcon;
    this.ivVideoActionMenuButton = ivVideoActionMenuButton;
    this.ivVideoActionShareButton = ivVideoActionShareButton;
    this.ivVideoActionTipsPart = ivVideoActionTipsPart;
    this.ivVideoActionViewIcon = ivVideoActionViewIcon;
    this.lavDownloadButton = lavDownloadButton;
    this.lavMediaDetectorDownloadButton = lavMediaDetectorDownloadButton;
    this.tvVideoActionLikeText = tvVideoActionLikeText;
    this.tvVideoActionViewText = tvVideoActionViewText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoActionButtonsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout params from a container, and nothing is attached, so
    // the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoActionButtonsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout root rather than the parent.
    // The parent, when given, still lets the inflater build matching layout params, and attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.video_action_buttons_view, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so a failed lookup throws while the root already sits
    // in the parent.
    return bind(root);
  }

  @NonNull
  public static VideoActionButtonsViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break jumps past the return to the code after the block, with id still holding the id of
    // the lookup that failed; lookups after it are not tried, so only the first missing view in
    // this order is reported.
    missingId: {
      id = R.id.cl_video_action_buttons;
      // ViewBindings.findChildViewById looks among the root's descendants, and its generic result
      // is cast to the declared type, so a view of another class under this id fails with
      // ClassCastException rather than the missing-view error.
      ConstraintLayout clVideoActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (clVideoActionButtons == null) {
        break missingId;
      }

      id = R.id.cv_video_action_like_button;
      CardView cvVideoActionLikeButton = ViewBindings.findChildViewById(rootView, id);
      if (cvVideoActionLikeButton == null) {
        break missingId;
      }

      id = R.id.cv_video_action_tips;
      CardView cvVideoActionTips = ViewBindings.findChildViewById(rootView, id);
      if (cvVideoActionTips == null) {
        break missingId;
      }

      id = R.id.cv_video_action_views_button;
      CardView cvVideoActionViewsButton = ViewBindings.findChildViewById(rootView, id);
      if (cvVideoActionViewsButton == null) {
        break missingId;
      }

      // The root is not among its own descendants, so it is cast directly instead of looked up; a
      // root that is not a FrameLayout throws ClassCastException here, before the lookups below
      // run.
      FrameLayout flDownload = (FrameLayout) rootView;

      id = R.id.fl_media_detector_download_button;
      FrameLayout flMediaDetectorDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (flMediaDetectorDownloadButton == null) {
        break missingId;
      }

      id = R.id.iv_video_action_close_button;
      AppCompatImageView ivVideoActionCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoActionCloseButton == null) {
        break missingId;
      }

      id = R.id.iv_video_action_like_icon;
      AppCompatImageView ivVideoActionLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoActionLikeIcon == null) {
        break missingId;
      }

      id = R.id.iv_video_action_menu_button;
      AppCompatImageView ivVideoActionMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoActionMenuButton == null) {
        break missingId;
      }

      id = R.id.iv_video_action_share_button;
      AppCompatImageView ivVideoActionShareButton = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoActionShareButton == null) {
        break missingId;
      }

      id = R.id.iv_video_action_tips_part;
      AppCompatImageView ivVideoActionTipsPart = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoActionTipsPart == null) {
        break missingId;
      }

      id = R.id.iv_video_action_view_icon;
      AppCompatImageView ivVideoActionViewIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoActionViewIcon == null) {
        break missingId;
      }

      id = R.id.lav_download_button;
      LottieAnimationView lavDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (lavDownloadButton == null) {
        break missingId;
      }

      id = R.id.lav_media_detector_download_button;
      LottieAnimationView lavMediaDetectorDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (lavMediaDetectorDownloadButton == null) {
        break missingId;
      }

      id = R.id.tv_video_action_like_text;
      TextView tvVideoActionLikeText = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoActionLikeText == null) {
        break missingId;
      }

      id = R.id.tv_video_action_view_text;
      TextView tvVideoActionViewText = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoActionViewText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view; the root goes in twice, once as
      // rootView and once as flDownload.
      return new VideoActionButtonsViewBinding((FrameLayout) rootView, clVideoActionButtons,
          cvVideoActionLikeButton, cvVideoActionTips, cvVideoActionViewsButton, flDownload,
          flMediaDetectorDownloadButton, ivVideoActionCloseButton, ivVideoActionLikeIcon,
          ivVideoActionMenuButton, ivVideoActionShareButton, ivVideoActionTipsPart,
          ivVideoActionViewIcon, lavDownloadButton, lavMediaDetectorDownloadButton,
          tvVideoActionLikeText, tvVideoActionViewText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing
    // tv_video_action_view_text is reported with that entry name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view ends here, so bind never returns null and never returns a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
