/*
 * Binds the download bottom sheet layout. Its NestedScrollView root holds a thumbnail, name,
 * duration, rename and download controls, a RecyclerView of variants, and a native ad view with
 * its title, media, label and action button. bind resolves thirteen children in order and takes
 * the root itself as the field bottomSheetDownload, so that field and getRoot return one object.
 * Any missing child stops binding and throws with that child's resource name.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import vpn.video.downloader.R;

public final class DownloadBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView adLabel;

  /**
   * Refers to the same NestedScrollView as rootView and getRoot; it comes from casting the root,
   * not from a lookup.
   */
  @NonNull
  public final NestedScrollView bottomSheetDownload;

  @NonNull
  public final FrameLayout flThumbnail;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final TextView nativeActionButton;

  /**
   * nativeBanner is a MediaView from the Google Mobile Ads SDK, and nativeDownloadVideo is the
   * NativeAdView; the binding only holds them and neither loads an ad nor registers these views
   * with the ad view.
   */
  @NonNull
  public final MediaView nativeBanner;

  @NonNull
  public final NativeAdView nativeDownloadVideo;

  @NonNull
  public final TextView nativeTitle;

  @NonNull
  public final RecyclerView rvDownloadVariants;

  @NonNull
  public final TextView tvDownloadButton;

  @NonNull
  public final TextView tvDownloadName;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvRename;

  private DownloadBottomSheetBinding(@NonNull NestedScrollView rootView, @NonNull TextView adLabel,
      @NonNull NestedScrollView bottomSheetDownload, @NonNull FrameLayout flThumbnail,
      @NonNull ImageView ivClose, @NonNull ImageView ivThumbnail,
      @NonNull TextView nativeActionButton, @NonNull MediaView nativeBanner,
      @NonNull NativeAdView nativeDownloadVideo, @NonNull TextView nativeTitle,
      @NonNull RecyclerView rvDownloadVariants, @NonNull TextView tvDownloadButton,
      @NonNull TextView tvDownloadName, @NonNull TextView tvDuration, @NonNull TextView tvRename) {
    this.rootView = rootView;
    this.adLabel = adLabel;
    this.bottomSheetDownload = bottomSheetDownload;
    this.flThumbnail = flThumbnail;
    this.ivClose = ivClose;
    this.ivThumbnail = ivThumbnail;
    this.nativeActionButton = nativeActionButton;
    this.nativeBanner = nativeBanner;
    this.nativeDownloadVideo = nativeDownloadVideo;
    this.nativeTitle = nativeTitle;
    this.rvDownloadVariants = rvDownloadVariants;
    this.tvDownloadButton = tvDownloadButton;
    this.tvDownloadName = tvDownloadName;
    this.tvDuration = tvDuration;
    this.tvRename = tvRename;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call, so inflate returns the NestedScrollView root, which
    // bind then casts; attaching happens only through addView below.
    View root = inflater.inflate(R.layout.download_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Some layout ids here use underscores (ad_label, fl_thumbnail, native_download_video) while
      // the fields are camel case, so search the layout by the id, not the field name.
      id = R.id.ad_label;
      TextView adLabel = ViewBindings.findChildViewById(rootView, id);
      if (adLabel == null) {
        break missingId;
      }

      // The root is taken by cast because findChildViewById searches only beneath the root and
      // would not match the root itself; if the root is not a NestedScrollView, this throws
      // ClassCastException before the remaining children are checked.
      NestedScrollView bottomSheetDownload = (NestedScrollView) rootView;

      id = R.id.fl_thumbnail;
      FrameLayout flThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (flThumbnail == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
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

      id = R.id.native_download_video;
      NativeAdView nativeDownloadVideo = ViewBindings.findChildViewById(rootView, id);
      if (nativeDownloadVideo == null) {
        break missingId;
      }

      id = R.id.nativeTitle;
      TextView nativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeTitle == null) {
        break missingId;
      }

      id = R.id.rvDownloadVariants;
      RecyclerView rvDownloadVariants = ViewBindings.findChildViewById(rootView, id);
      if (rvDownloadVariants == null) {
        break missingId;
      }

      id = R.id.tvDownloadButton;
      TextView tvDownloadButton = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadButton == null) {
        break missingId;
      }

      id = R.id.tvDownloadName;
      TextView tvDownloadName = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadName == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvRename;
      TextView tvRename = ViewBindings.findChildViewById(rootView, id);
      if (tvRename == null) {
        break missingId;
      }

      // The root is cast a second time here; it is the same object as bottomSheetDownload, so both
      // constructor arguments point to one view.
      return new DownloadBottomSheetBinding((NestedScrollView) rootView, adLabel, bottomSheetDownload,
          flThumbnail, ivClose, ivThumbnail, nativeActionButton, nativeBanner, nativeDownloadVideo,
          nativeTitle, rvDownloadVariants, tvDownloadButton, tvDownloadName, tvDuration, tvRename);
    }
    // id holds the last id assigned before the break: if only tvRename is missing, every earlier
    // lookup passed and the message carries the name of R.id.tvRename.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
