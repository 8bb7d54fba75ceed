/*
 * Binds an item_media_detector row: two image views and two text views below a ConstraintLayout
 * root. The inflate overloads create the tree and pass it to bind, which looks up the four
 * children in order and builds the holder. The root is exposed only through getRoot, with no
 * separate public field.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class ItemMediaDetectorBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final AppCompatImageView ivDownloadButton;

   @NonNull
   public final AppCompatImageView ivPreview;

   @NonNull
   public final TextView tvName;

   @NonNull
   public final TextView tvSize;

   private ItemMediaDetectorBinding(@NonNull ConstraintLayout rootView,
         @NonNull AppCompatImageView ivDownloadButton, @NonNull AppCompatImageView ivPreview,
         @NonNull TextView tvName, @NonNull TextView tvSize) {
      this.rootView = rootView;
      this.ivDownloadButton = ivDownloadButton;
      this.ivPreview = ivPreview;
      this.tvName = tvName;
      this.tvSize = tvSize;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ItemMediaDetectorBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemMediaDetectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // When a parent is given, the inflater uses it to create layout params for the root but
      // leaves the root unattached. The addView below then attaches it once, and a null parent
      // with attachToParent true throws.
      View root = inflater.inflate(R.layout.item_media_detector, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemMediaDetectorBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
         // Setting id before each search is what lets the code after the block report the right
         // name, because the block keeps no other record of which step failed.
         id = R.id.iv_download_button;
         AppCompatImageView ivDownloadButton = ViewBindings.findChildViewById(rootView, id);
         if (ivDownloadButton == null) {
            break missingId;
         }

         id = R.id.iv_preview;
         AppCompatImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
         if (ivPreview == null) {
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

         // The root cast is deferred to here, so a root of the wrong type is detected only after
         // all four children are found, as a ClassCastException.
         return new ItemMediaDetectorBinding((ConstraintLayout) rootView, ivDownloadButton, ivPreview, tvName, tvSize);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
