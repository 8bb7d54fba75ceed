/*
 * Exposes the widgets of the photos_menu_view layout as typed final fields. Its LinearLayout root
 * holds a RecyclerView, a ProgressBar, a Lottie view, an ImageView and several text views. Callers
 * get an instance through inflate, which builds and optionally attaches the tree, or through bind
 * on an existing tree; both paths end in the same id checks. bind looks up ten children in a fixed
 * order and either builds the binding or throws a NullPointerException naming the first id it
 * could not find, so no instance has an unset field.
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

public final class PhotosMenuViewBinding implements ViewBinding {
  /**
   * Top LinearLayout returned by getRoot. Unlike the onboarding bindings, there is no separate
   * public field for it, so getRoot() is the only way to reach it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationClean;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar pbScreenshots;

  /**
   * Only the RecyclerView reference is kept here. Its adapter and layout manager are not set by
   * this class, so callers must attach them before any items appear.
   */
  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final TextView tvCategory;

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

  private PhotosMenuViewBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationClean, @NonNull ImageView ivBack,
      @NonNull ProgressBar pbScreenshots, @NonNull RecyclerView rvPhotos,
      @NonNull TextView tvCategory, @NonNull TextView tvClean, @NonNull TextView tvDeselectAll,
      @NonNull TextView tvListIsEmpty, @NonNull TextView tvSelectAll,
      @NonNull TextView tvSizeFound) {
    this.rootView = rootView;
    this.animationClean = animationClean;
    this.ivBack = ivBack;
    this.pbScreenshots = pbScreenshots;
    this.rvPhotos = rvPhotos;
    this.tvCategory = tvCategory;
    this.tvClean = tvClean;
    this.tvDeselectAll = tvDeselectAll;
    this.tvListIsEmpty = tvListIsEmpty;
    this.tvSelectAll = tvSelectAll;
    this.tvSizeFound = tvSizeFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotosMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with a null parent and no attach, so the returned root has
    // no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotosMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. Attaching happens
    // through the explicit addView below, so it is never done twice.
    View root = inflater.inflate(R.layout.photos_menu_view, parent, false);
    // With attachToParent true and parent null, addView throws NullPointerException, so callers
    // that want attachment must pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotosMenuViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.animation_clean;
      LottieAnimationView animationClean = ViewBindings.findChildViewById(rootView, id);
      if (animationClean == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // pbScreenshots and tvCategory use camelCase ids while the rest use snake_case. Each R.id
      // name must match the layout exactly.
      id = R.id.pbScreenshots;
      ProgressBar pbScreenshots = ViewBindings.findChildViewById(rootView, id);
      if (pbScreenshots == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      // The found view is cast to RecyclerView on assignment. A layout that declares a different
      // widget under rv_photos fails here with ClassCastException rather than a missing-id error.
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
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

      // Reached only when all ten lookups returned non-null. The LinearLayout cast still throws
      // ClassCastException if the root is another type.
      return new PhotosMenuViewBinding((LinearLayout) rootView, animationClean, ivBack,
          pbScreenshots, rvPhotos, tvCategory, tvClean, tvDeselectAll, tvListIsEmpty, tvSelectAll,
          tvSizeFound);
    }
    // The stored id is resolved to its resource name. For example, the message ends in
    // id/tv_size_found when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
