/*
 * Holds the views of an item_junk row: a thumbnail, a CheckBox, and name and size text under a
 * ConstraintLayout root. bind walks four child ids in order and constructs the holder only when
 * each is present. The inflate overloads only create the tree and optionally attach it before
 * delegating. Callers read the public final fields directly and get the root through getRoot or
 * the root field, which hold the same object.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class ItemJunkBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ImageView ivThumbnail;

   @NonNull
   public final CheckBox rbSelect;

   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final TextView tvName;

   @NonNull
   public final TextView tvSize;

   private ItemJunkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivThumbnail,
         @NonNull CheckBox rbSelect, @NonNull ConstraintLayout root, @NonNull TextView tvName,
         @NonNull TextView tvSize) {
      this.rootView = rootView;
      this.ivThumbnail = ivThumbnail;
      this.rbSelect = rbSelect;
      this.root = root;
      this.tvName = tvName;
      this.tvSize = tvSize;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ItemJunkBinding inflate(@NonNull LayoutInflater inflater) {
      // Equivalent to inflate with a null parent and false, so nothing is attached and no parent
      // layout params apply.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemJunkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_junk, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemJunkBinding bind(@NonNull View rootView) {
      int id;
      // On success the return inside this block exits the method; falling out of it happens only
      // after a break, so id holds the failed lookup.
      missingId: {
         id = R.id.ivThumbnail;
         ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
         if (ivThumbnail == null) {
            break missingId;
         }

         id = R.id.rb_select;
         CheckBox rbSelect = ViewBindings.findChildViewById(rootView, id);
         if (rbSelect == null) {
            break missingId;
         }

         // A root that is not a ConstraintLayout fails here with ClassCastException once
         // ivThumbnail and rb_select are found, before tv_name and tv_size are searched.
         ConstraintLayout root = (ConstraintLayout) rootView;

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

         return new ItemJunkBinding((ConstraintLayout) rootView, ivThumbnail, rbSelect, root, tvName, tvSize);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
