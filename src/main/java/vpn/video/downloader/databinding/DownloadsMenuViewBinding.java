/*
 * Builds and holds the views of the downloads_menu_view layout. Both inflate methods create the
 * view tree from that layout and hand its root to bind. bind looks up ten child views by id and,
 * only when all ten are found, wraps them with the LinearLayout root in a holder whose fields
 * never change. So a returned binding never holds a null view: either every field is filled or
 * bind throws.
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

public final class DownloadsMenuViewBinding implements ViewBinding {
  /**
   * Exposed through getRoot, whose return type narrows the ViewBinding contract to LinearLayout so
   * callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is final and set once by the private constructor, which bind reaches
   * only after every lookup has returned a view.
   */
  @NonNull
  public final LottieAnimationView animationClean;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar pbScreenshots;

  @NonNull
  public final RecyclerView rvDownloads;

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

  private DownloadsMenuViewBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationClean, @NonNull ImageView ivBack,
      @NonNull ProgressBar pbScreenshots, @NonNull RecyclerView rvDownloads,
      @NonNull TextView tvCategory, @NonNull TextView tvClean, @NonNull TextView tvDeselectAll,
      @NonNull TextView tvListIsEmpty, @NonNull TextView tvSelectAll,
      @NonNull TextView tvSizeFound) {
    this.rootView = rootView;
    this.animationClean = animationClean;
    this.ivBack = ivBack;
    this.pbScreenshots = pbScreenshots;
    this.rvDownloads = rvDownloads;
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
  public static DownloadsMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadsMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from the
    // parent while still returning the inflated root rather than the parent. Attaching is then
    // done by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.downloads_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadsMenuViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and its resource name is reported.
    int id;
    // id keeps the last id tried, so after a break it still names the view that was not found. If
    // both ivBack and tvClean are absent, the block stops at ivBack and only that name reaches the
    // message.
    missingId: {
      id = R.id.animationClean;
      LottieAnimationView animationClean = ViewBindings.findChildViewById(rootView, id);
      if (animationClean == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pbScreenshots;
      ProgressBar pbScreenshots = ViewBindings.findChildViewById(rootView, id);
      if (pbScreenshots == null) {
        break missingId;
      }

      id = R.id.rvDownloads;
      RecyclerView rvDownloads = ViewBindings.findChildViewById(rootView, id);
      if (rvDownloads == null) {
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

      id = R.id.tvSizeFound;
      TextView tvSizeFound = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeFound == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new DownloadsMenuViewBinding((LinearLayout) rootView, animationClean, ivBack,
          pbScreenshots, rvDownloads, tvCategory, tvClean, tvDeselectAll, tvListIsEmpty, tvSelectAll,
          tvSizeFound);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, and
    // the exception message carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
