/*
 * Exposes the item_video_gallery layout, a ConstraintLayout with a picture, a checked and an
 * unchecked image and a size label, as final fields. inflate inflates it and calls bind, which
 * resolves the four children by id and throws when any is absent. Both ivChecked and ivUnchecked
 * are required, so a binding always holds both images whichever state a caller shows.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class ItemVideoGalleryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivUnchecked;

  /**
   * Refers to the same view as rootView, the layout root; bind takes it by cast rather than by
   * lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvSize;

  private ItemVideoGalleryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivChecked,
      @NonNull ImageView ivPicture, @NonNull ImageView ivUnchecked, @NonNull ConstraintLayout root,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.ivPicture = ivPicture;
    this.ivUnchecked = ivUnchecked;
    this.root = root;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A miss on any of these ids jumps past the return to the error below; for example,
      // ivChecked and ivPicture found but ivUnchecked absent leaves id at R.id.ivUnchecked, which
      // becomes the message.
      id = R.id.ivChecked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.ivPicture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.ivUnchecked;
      ImageView ivUnchecked = ViewBindings.findChildViewById(rootView, id);
      if (ivUnchecked == null) {
        break missingId;
      }

      // The cast comes before tvSize is looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException here even when tvSize is also missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvSize;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      return new ItemVideoGalleryBinding((ConstraintLayout) rootView, ivChecked, ivPicture,
          ivUnchecked, root, tvSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
