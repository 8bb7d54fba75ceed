/*
 * Builds and holds the views of the files_menu_view layout. The inflate methods create the view
 * tree and pass its root to bind, which looks up 24 child views by id, one after another in a
 * fixed order. Only when every lookup succeeds does bind call the private constructor, which
 * stores each view in a final field next to the ConstraintLayout root. A binding therefore exists
 * only with all views present; any absent view ends the call with an exception naming it.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nightonke.blurlockview.BlurLockView;

import vpn.video.downloader.R;

public final class FilesMenuViewBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout, the type bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields below are all final and non-null once constructed. Callers read them
   * directly, and they never change for the life of the binding.
   */
  @NonNull
  public final BlurLockView blurLockView;

  @NonNull
  public final CardView cvCleanerAudio;

  @NonNull
  public final CardView cvCleanerOptimize;

  @NonNull
  public final CardView cvCleanerPhotos;

  @NonNull
  public final CardView cvCleanerScreenshots;

  @NonNull
  public final CardView cvCleanerVideo;

  @NonNull
  public final CardView cvNative;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCleanerOptimize;

  @NonNull
  public final AppCompatImageView ivMediaAudio;

  @NonNull
  public final AppCompatImageView ivMediaPhotos;

  @NonNull
  public final AppCompatImageView ivMediaScreenshots;

  @NonNull
  public final AppCompatImageView ivMediaVideo;

  @NonNull
  public final FrameLayout nativeAdLayout;

  @NonNull
  public final RecyclerView rvVideos;

  @NonNull
  public final ScrollView svRoot;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvCleanButton;

  @NonNull
  public final TextView tvCleanerOptimizeSubtitle;

  @NonNull
  public final TextView tvCleanerOptimizeTitle;

  @NonNull
  public final TextView tvHomeButton;

  @NonNull
  public final TextView tvListIsEmpty;

  @NonNull
  public final TextView tvRecommended;

  @NonNull
  public final TextView tvViewManageVideos;

  /**
   * Many parameters share a type (six CardView, five AppCompatImageView, eight TextView). Swapping
   * two of the same type still compiles but wires views to the wrong fields, so the argument order
   * in bind must match this list exactly.
   */
  private FilesMenuViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurLockView blurLockView, @NonNull CardView cvCleanerAudio,
      @NonNull CardView cvCleanerOptimize, @NonNull CardView cvCleanerPhotos,
      @NonNull CardView cvCleanerScreenshots, @NonNull CardView cvCleanerVideo,
      @NonNull CardView cvNative, @NonNull ImageView ivBack,
      @NonNull AppCompatImageView ivCleanerOptimize, @NonNull AppCompatImageView ivMediaAudio,
      @NonNull AppCompatImageView ivMediaPhotos, @NonNull AppCompatImageView ivMediaScreenshots,
      @NonNull AppCompatImageView ivMediaVideo, @NonNull FrameLayout nativeAdLayout,
      @NonNull RecyclerView rvVideos, @NonNull ScrollView svRoot, @NonNull TextView tvCategory,
      @NonNull TextView tvCleanButton, @NonNull TextView tvCleanerOptimizeSubtitle,
      @NonNull TextView tvCleanerOptimizeTitle, @NonNull TextView tvHomeButton,
      @NonNull TextView tvListIsEmpty, @NonNull TextView tvRecommended,
      @NonNull TextView tvViewManageVideos) {
    this.rootView = rootView;
    this.blurLockView = blurLockView;
    this.cvCleanerAudio = cvCleanerAudio;
    this.cvCleanerOptimize = cvCleanerOptimize;
    this.cvCleanerPhotos = cvCleanerPhotos;
    this.cvCleanerScreenshots = cvCleanerScreenshots;
    this.cvCleanerVideo = cvCleanerVideo;
    this.cvNative = cvNative;
    this.ivBack = ivBack;
    this.ivCleanerOptimize = ivCleanerOptimize;
    this.ivMediaAudio = ivMediaAudio;
    this.ivMediaPhotos = ivMediaPhotos;
    this.ivMediaScreenshots = ivMediaScreenshots;
    this.ivMediaVideo = ivMediaVideo;
    this.nativeAdLayout = nativeAdLayout;
    this.rvVideos = rvVideos;
    this.svRoot = svRoot;
    this.tvCategory = tvCategory;
    this.tvCleanButton = tvCleanButton;
    this.tvCleanerOptimizeSubtitle = tvCleanerOptimizeSubtitle;
    this.tvCleanerOptimizeTitle = tvCleanerOptimizeTitle;
    this.tvHomeButton = tvHomeButton;
    this.tvListIsEmpty = tvListIsEmpty;
    this.tvRecommended = tvRecommended;
    this.tvViewManageVideos = tvViewManageVideos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilesMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilesMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root. Attach stays
    // false so the returned view is the layout's own root, which is what bind must receive.
    // Attaching afterwards calls addView on parent, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.files_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same bind path serves both inflated trees and trees the caller already owns.
    return bind(root);
  }

  @NonNull
  public static FilesMenuViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and its resource name is reported.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the id
    // that failed. With 24 lookups in order, if cvNative and tvHomeButton are both absent, the
    // seventh lookup breaks first and only cvNative is reported.
    missingId: {
      id = R.id.blurLockView;
      BlurLockView blurLockView = ViewBindings.findChildViewById(rootView, id);
      if (blurLockView == null) {
        break missingId;
      }

      id = R.id.cvCleanerAudio;
      CardView cvCleanerAudio = ViewBindings.findChildViewById(rootView, id);
      if (cvCleanerAudio == null) {
        break missingId;
      }

      id = R.id.cvCleanerOptimize;
      CardView cvCleanerOptimize = ViewBindings.findChildViewById(rootView, id);
      if (cvCleanerOptimize == null) {
        break missingId;
      }

      id = R.id.cvCleanerPhotos;
      CardView cvCleanerPhotos = ViewBindings.findChildViewById(rootView, id);
      if (cvCleanerPhotos == null) {
        break missingId;
      }

      id = R.id.cvCleanerScreenshots;
      CardView cvCleanerScreenshots = ViewBindings.findChildViewById(rootView, id);
      if (cvCleanerScreenshots == null) {
        break missingId;
      }

      id = R.id.cvCleanerVideo;
      CardView cvCleanerVideo = ViewBindings.findChildViewById(rootView, id);
      if (cvCleanerVideo == null) {
        break missingId;
      }

      id = R.id.cvNative;
      CardView cvNative = ViewBindings.findChildViewById(rootView, id);
      if (cvNative == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCleanerOptimize;
      AppCompatImageView ivCleanerOptimize = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanerOptimize == null) {
        break missingId;
      }

      id = R.id.ivMediaAudio;
      AppCompatImageView ivMediaAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaAudio == null) {
        break missingId;
      }

      id = R.id.ivMediaPhotos;
      AppCompatImageView ivMediaPhotos = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaPhotos == null) {
        break missingId;
      }

      id = R.id.ivMediaScreenshots;
      AppCompatImageView ivMediaScreenshots = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaScreenshots == null) {
        break missingId;
      }

      id = R.id.ivMediaVideo;
      AppCompatImageView ivMediaVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaVideo == null) {
        break missingId;
      }

      // This lookup and the ones after it only run once the thirteen before them have found their
      // views.
      id = R.id.nativeAdLayout;
      FrameLayout nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }

      id = R.id.rvVideos;
      RecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvVideos == null) {
        break missingId;
      }

      id = R.id.svRoot;
      ScrollView svRoot = ViewBindings.findChildViewById(rootView, id);
      if (svRoot == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvCleanButton;
      TextView tvCleanButton = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanButton == null) {
        break missingId;
      }

      id = R.id.tvCleanerOptimizeSubtitle;
      TextView tvCleanerOptimizeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanerOptimizeSubtitle == null) {
        break missingId;
      }

      id = R.id.tvCleanerOptimizeTitle;
      TextView tvCleanerOptimizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanerOptimizeTitle == null) {
        break missingId;
      }

      id = R.id.tvHomeButton;
      TextView tvHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeButton == null) {
        break missingId;
      }

      id = R.id.tvListIsEmpty;
      TextView tvListIsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvListIsEmpty == null) {
        break missingId;
      }

      id = R.id.tvRecommended;
      TextView tvRecommended = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommended == null) {
        break missingId;
      }

      id = R.id.tvViewManageVideos;
      TextView tvViewManageVideos = ViewBindings.findChildViewById(rootView, id);
      if (tvViewManageVideos == null) {
        break missingId;
      }

      // Reached only after all 24 lookups return views. The cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout, and the arguments follow the constructor's
      // parameter order.
      return new FilesMenuViewBinding((ConstraintLayout) rootView, blurLockView, cvCleanerAudio,
          cvCleanerOptimize, cvCleanerPhotos, cvCleanerScreenshots, cvCleanerVideo, cvNative, ivBack,
          ivCleanerOptimize, ivMediaAudio, ivMediaPhotos, ivMediaScreenshots, ivMediaVideo,
          nativeAdLayout, rvVideos, svRoot, tvCategory, tvCleanButton, tvCleanerOptimizeSubtitle,
          tvCleanerOptimizeTitle, tvHomeButton, tvListIsEmpty, tvRecommended, tvViewManageVideos);
    }
    // getResourceName maps the failed id to a name such as package:id/entry, which the thrown
    // NullPointerException appends to its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
