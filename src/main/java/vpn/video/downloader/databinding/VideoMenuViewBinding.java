/*
 * Binds the video menu layout to typed fields: a ConstraintLayout root with a toolbar, a
 * RecyclerView with its progress bar and empty-list text, and a Google Mobile Ads NativeAdView
 * with its MediaView, title, label and action button. The inflate overloads build
 * R.layout.video_menu_view and pass the root to bind. bind resolves thirteen children in a fixed
 * order and throws, naming the first id it cannot find. The root is reached only through
 * getRoot().
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import vpn.video.downloader.R;

public final class VideoMenuViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adLabel;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView ivLockMenu;

  @NonNull
  public final TextView nativeActionButton;

  /**
   * bind only looks up and stores this view and nativeFolderVideo below; nothing in this class
   * links them to each other or to ad content.
   */
  @NonNull
  public final MediaView nativeBanner;

  @NonNull
  public final NativeAdView nativeFolderVideo;

  @NonNull
  public final TextView nativeTitle;

  @NonNull
  public final ProgressBar pbVideos;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RecyclerView rvVideos;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvHomeButton;

  @NonNull
  public final TextView tvListIsEmpty;

  /**
   * Private, so a binding exists only after bind has found all thirteen views.
   */
  private VideoMenuViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adLabel,
      @NonNull ImageView backButton, @NonNull ImageView ivLockMenu,
      @NonNull TextView nativeActionButton, @NonNull MediaView nativeBanner,
      @NonNull NativeAdView nativeFolderVideo, @NonNull TextView nativeTitle,
      @NonNull ProgressBar pbVideos, @NonNull RelativeLayout rlToolbar,
      @NonNull RecyclerView rvVideos, @NonNull TextView title, @NonNull TextView tvHomeButton,
      @NonNull TextView tvListIsEmpty) {
    this.rootView = rootView;
    this.adLabel = adLabel;
    this.backButton = backButton;
    this.ivLockMenu = ivLockMenu;
    this.nativeActionButton = nativeActionButton;
    this.nativeBanner = nativeBanner;
    this.nativeFolderVideo = nativeFolderVideo;
    this.nativeTitle = nativeTitle;
    this.pbVideos = pbVideos;
    this.rlToolbar = rlToolbar;
    this.rvVideos = rvVideos;
    this.title = title;
    this.tvHomeButton = tvHomeButton;
    this.tvListIsEmpty = tvListIsEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the ConstraintLayout root; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.video_menu_view, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoMenuViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break exits with id holding the failed lookup's id, so only the first missing view in this
    // order is reported and later ones are not checked.
    missingId: {
      id = R.id.ad_label;
      // findChildViewById searches the root's descendants and the result is cast to the declared
      // type, so a view of another class under this id throws ClassCastException instead of
      // reaching the missing-view error.
      TextView adLabel = ViewBindings.findChildViewById(rootView, id);
      if (adLabel == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ivLockMenu;
      ImageView ivLockMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivLockMenu == null) {
        break missingId;
      }

      id = R.id.nativeActionButton;
      TextView nativeActionButton = ViewBindings.findChildViewById(rootView, id);
      if (nativeActionButton == null) {
        break missingId;
      }

      id = R.id.nativeBanner;
      MediaView nativeBanner = ViewBindings.findChildViewById(rootView, id);
      if (nativeBanner == null) {
        break missingId;
      }

      id = R.id.native_folder_video;
      NativeAdView nativeFolderVideo = ViewBindings.findChildViewById(rootView, id);
      if (nativeFolderVideo == null) {
        break missingId;
      }

      id = R.id.nativeTitle;
      TextView nativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeTitle == null) {
        break missingId;
      }

      id = R.id.pb_videos;
      ProgressBar pbVideos = ViewBindings.findChildViewById(rootView, id);
      if (pbVideos == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.rv_videos;
      RecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
      if (rvVideos == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_home_button;
      TextView tvHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeButton == null) {
        break missingId;
      }

      id = R.id.tv_list_is_empty;
      TextView tvListIsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvListIsEmpty == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new VideoMenuViewBinding((ConstraintLayout) rootView, adLabel, backButton, ivLockMenu,
          nativeActionButton, nativeBanner, nativeFolderVideo, nativeTitle, pbVideos, rlToolbar,
          rvVideos, title, tvHomeButton, tvListIsEmpty);
    }
    // getResourceName turns the failed id into its package:type/entry name, for example naming
    // rv_videos when that RecyclerView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
