/*
 * Binds the video gallery layout, rooted in a LinearLayout, to typed fields: a Lottie animation, a
 * back image, a progress bar, a RecyclerView and six text views. The inflate overloads build
 * R.layout.video_gallery_view and pass the root to bind. bind looks up the ten children in a fixed
 * order and throws for the first one it cannot find. None of the fields refers to the root itself.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import vpn.video.downloader.R;

public final class VideoGalleryViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationClean;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar pbVideoLoading;

  @NonNull
  public final RecyclerView rvVideoGallery;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvDeselectAll;

  @NonNull
  public final TextView tvListIsEmpty;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSizeFound;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private VideoGalleryViewBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationClean, @NonNull ImageView ivBack,
      @NonNull ProgressBar pbVideoLoading, @NonNull RecyclerView rvVideoGallery,
      @NonNull TextView tvClean, @NonNull TextView tvDeselectAll, @NonNull TextView tvListIsEmpty,
      @NonNull TextView tvSelectAll, @NonNull TextView tvSizeFound, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.animationClean = animationClean;
    this.ivBack = ivBack;
    this.pbVideoLoading = pbVideoLoading;
    this.rvVideoGallery = rvVideoGallery;
    this.tvClean = tvClean;
    this.tvDeselectAll = tvDeselectAll;
    this.tvListIsEmpty = tvListIsEmpty;
    this.tvSelectAll = tvSelectAll;
    this.tvSizeFound = tvSizeFound;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoGalleryViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoGalleryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root itself is returned; the parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.video_gallery_view, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoGalleryViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves the block with id set to the failed lookup, skipping every later lookup. For
    // example, if both animation_clean and tv_title were absent, the message would name
    // animation_clean, which is checked first.
    missingId: {
      id = R.id.animation_clean;
      // findChildViewById searches the root's descendants; a view of the wrong class under this id
      // causes ClassCastException on assignment.
      LottieAnimationView animationClean = ViewBindings.findChildViewById(rootView, id);
      if (animationClean == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pb_video_loading;
      ProgressBar pbVideoLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbVideoLoading == null) {
        break missingId;
      }

      id = R.id.rv_video_gallery;
      RecyclerView rvVideoGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoGallery == null) {
        break missingId;
      }

      id = R.id.tv_clean;
      TextView tvClean = ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tv_deselect_all;
      TextView tvDeselectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvDeselectAll == null) {
        break missingId;
      }

      id = R.id.tv_list_is_empty;
      TextView tvListIsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvListIsEmpty == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_size_found;
      TextView tvSizeFound = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeFound == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all lookups pass, so a root of another class
      // throws ClassCastException here.
      return new VideoGalleryViewBinding((LinearLayout) rootView, animationClean, ivBack,
          pbVideoLoading, rvVideoGallery, tvClean, tvDeselectAll, tvListIsEmpty, tvSelectAll,
          tvSizeFound, tvTitle);
    }
    // The numeric id becomes its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
