/*
 * Binds an item_history row: a thumbnail ImageView, a CheckBox and a name TextView under a
 * ConstraintLayout root. inflate always hands its fresh tree to bind. bind either returns a fully
 * populated holder or throws, so there is no partially bound state.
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

public final class ItemHistoryBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ImageView ivThumbnail;

   /**
    * Declared as CheckBox, so the view under rb_select must be a CheckBox; the lookup in bind
    * casts it without checking.
    */
   @NonNull
   public final CheckBox rbSelect;

   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final TextView tvName;

   private ItemHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivThumbnail,
         @NonNull CheckBox rbSelect, @NonNull ConstraintLayout root, @NonNull TextView tvName) {
      this.rootView = rootView;
      this.ivThumbnail = ivThumbnail;
      this.rbSelect = rbSelect;
      this.root = root;
      this.tvName = tvName;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // Attaching is split from inflating: the inflater never attaches, and the root is added to
      // parent only when attachToParent is true, which then needs parent to be non-null.
      View root = inflater.inflate(R.layout.item_history, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemHistoryBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
         // ivThumbnail is checked first; if both it and tv_name are absent, the exception names
         // ivThumbnail because the break happens before tv_name is searched.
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

         ConstraintLayout root = (ConstraintLayout) rootView;

         id = R.id.tv_name;
         TextView tvName = ViewBindings.findChildViewById(rootView, id);
         if (tvName == null) {
            break missingId;
         }

         return new ItemHistoryBinding((ConstraintLayout) rootView, ivThumbnail, rbSelect, root, tvName);
      }
      // Reached only through a break, with id still holding the lookup that returned null.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
