/*
 * Maps the item_video_done layout onto final public fields: a ConstraintLayout with a thumbnail
 * card, remove, share and thumbnail images, and name and size labels. inflate inflates the layout
 * and passes its root to bind. bind finds the six children by id in declaration order and either
 * returns a fully populated binding or throws, naming the first missing id.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class ItemVideoDoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvThumbnail;

  @NonNull
  public final AppCompatImageView ivRemove;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final AppCompatImageView ivThumbnailDownload;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSize;

  private ItemVideoDoneBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvThumbnail,
      @NonNull AppCompatImageView ivRemove, @NonNull AppCompatImageView ivShare,
      @NonNull AppCompatImageView ivThumbnailDownload, @NonNull TextView tvName,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.cvThumbnail = cvThumbnail;
    this.ivRemove = ivRemove;
    this.ivShare = ivShare;
    this.ivThumbnailDownload = ivThumbnailDownload;
    this.tvName = tvName;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent's layout parameters are applied
    // without adding the view; the addView below is the only attachment and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_video_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoDoneBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup share the single error path after it; a normal
    // finish returns from inside the block, so the code after it runs only on a miss.
    missingId: {
      id = R.id.cv_thumbnail;
      CardView cvThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cvThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_remove;
      AppCompatImageView ivRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivRemove == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail_download;
      AppCompatImageView ivThumbnailDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnailDownload == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // rootView is cast rather than looked up because the root itself is the ConstraintLayout; a
      // root of another type throws ClassCastException here.
      return new ItemVideoDoneBinding((ConstraintLayout) rootView, cvThumbnail, ivRemove, ivShare,
          ivThumbnailDownload, tvName, tvSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
