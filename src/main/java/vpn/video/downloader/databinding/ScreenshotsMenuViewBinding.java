/*
 * Maps the screenshots_menu_view layout onto ten typed child fields: a Lottie clean animation, a
 * back icon, a progress bar, a photo RecyclerView, and text views for category, size, select,
 * deselect, empty list and clean. A caller either inflates through this class or binds an existing
 * root. Both paths end in bind, which checks each child and builds the holder only when all are
 * found. The fields are final and set once, so the holder keeps pointing at the same views for its
 * whole life.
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

public final class ScreenshotsMenuViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Held as a LottieAnimationView rather than a plain View, so callers can drive its animation
   * directly.
   */
  @NonNull
  public final LottieAnimationView animationClean;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar pbScreenshots;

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

  /**
   * Private, so the only way in is bind, which makes sure every argument was found in the tree.
   */
  private ScreenshotsMenuViewBinding(@NonNull LinearLayout rootView,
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
  public static ScreenshotsMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenshotsMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build fitting layout params; it is not attached at
    // inflation time. The manual addView that follows needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.screenshots_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenshotsMenuViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.animationClean;
      LottieAnimationView animationClean = ViewBindings.findChildViewById(rootView, id);
      if (animationClean == null) {
        break missingId;
      }

      // The layout uses the id iv_back while the field is ivBack. The lookup goes by id, so
      // renaming the field alone does not change which view it finds.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pbScreenshots;
      ProgressBar pbScreenshots = ViewBindings.findChildViewById(rootView, id);
      if (pbScreenshots == null) {
        break missingId;
      }

      id = R.id.rvPhotos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvClean;
      TextView tvClean = ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tvDeselectAll;
      TextView tvDeselectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvDeselectAll == null) {
        break missingId;
      }

      id = R.id.tvListIsEmpty;
      TextView tvListIsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvListIsEmpty == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // Last of ten checks. If tvSizeFound alone is missing, every earlier lookup passes and the
      // error names tvSizeFound.
      id = R.id.tvSizeFound;
      TextView tvSizeFound = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeFound == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; a different root type throws
      // ClassCastException before the holder exists.
      return new ScreenshotsMenuViewBinding((LinearLayout) rootView, animationClean, ivBack,
          pbScreenshots, rvPhotos, tvCategory, tvClean, tvDeselectAll, tvListIsEmpty, tvSelectAll,
          tvSizeFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
