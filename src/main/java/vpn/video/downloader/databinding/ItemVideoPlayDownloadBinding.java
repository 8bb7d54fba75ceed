/*
 * Provides typed fields for the item_video_play_download layout, which adds a downloaded-percent
 * label to a thumbnail card, a thumbnail image and a name label inside a ConstraintLayout root.
 * inflate builds the tree and delegates to bind. bind looks up the four children by id in order,
 * takes the root by cast, and returns a binding only if every lookup succeeds.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class ItemVideoPlayDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvThumbnail;

  @NonNull
  public final ImageView ivThumbnail;

  /**
   * Same view as rootView, kept as a public field under the layout root's name.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvDownloadedPercent;

  @NonNull
  public final TextView tvName;

  private ItemVideoPlayDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvThumbnail, @NonNull ImageView ivThumbnail,
      @NonNull ConstraintLayout root, @NonNull TextView tvDownloadedPercent,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cvThumbnail = cvThumbnail;
    this.ivThumbnail = ivThumbnail;
    this.root = root;
    this.tvDownloadedPercent = tvDownloadedPercent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoPlayDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root has not been added to any
    // ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoPlayDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_play_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoPlayDownloadBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so a break leaves it on the missing view; with cv_thumbnail and
    // iv_thumbnail found but tv_downloaded_percent absent, the message names tv_downloaded_percent
    // and tv_name is never searched.
    missingId: {
      id = R.id.cv_thumbnail;
      CardView cvThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (cvThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_downloaded_percent;
      TextView tvDownloadedPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadedPercent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemVideoPlayDownloadBinding((ConstraintLayout) rootView, cvThumbnail, ivThumbnail,
          root, tvDownloadedPercent, tvName);
    }
    // getResourceName yields the full resource name of the missing id, which is appended to the
    // fixed message before the NullPointerException is thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
