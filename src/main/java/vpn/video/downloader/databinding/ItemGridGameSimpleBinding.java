/*
 * Gives typed access to the views of one item_grid_game_simple grid cell: a CardView, an image
 * view, two text views and the ConstraintLayout root. bind resolves the four children in a fixed
 * order, cvIcon, iv_icon, tv_rating_value, tvTitle, and throws naming the first that is missing.
 * The inflate overloads only create the tree and then defer to bind. The instance stores
 * references and does no further work, so setting content on the views is up to the caller.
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

public final class ItemGridGameSimpleBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final CardView cvIcon;

   @NonNull
   public final AppCompatImageView ivIcon;

   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final TextView tvRatingValue;

   @NonNull
   public final TextView tvTitle;

   private ItemGridGameSimpleBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvIcon,
         @NonNull AppCompatImageView ivIcon, @NonNull ConstraintLayout root, @NonNull TextView tvRatingValue,
         @NonNull TextView tvTitle) {
      this.rootView = rootView;
      this.cvIcon = cvIcon;
      this.ivIcon = ivIcon;
      this.root = root;
      this.tvRatingValue = tvRatingValue;
      this.tvTitle = tvTitle;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ItemGridGameSimpleBinding inflate(@NonNull LayoutInflater inflater) {
      // Inflating without a parent means the root receives no layout params from a container until
      // whoever adds it supplies them.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemGridGameSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      View root = inflater.inflate(R.layout.item_grid_game_simple, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemGridGameSimpleBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
         id = R.id.cvIcon;
         CardView cvIcon = ViewBindings.findChildViewById(rootView, id);
         if (cvIcon == null) {
            break missingId;
         }

         id = R.id.iv_icon;
         AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
         if (ivIcon == null) {
            break missingId;
         }

         // The root field is this cast of rootView, not a looked-up child, so it and getRoot
         // always return one object.
         ConstraintLayout root = (ConstraintLayout) rootView;

         id = R.id.tv_rating_value;
         TextView tvRatingValue = ViewBindings.findChildViewById(rootView, id);
         if (tvRatingValue == null) {
            break missingId;
         }

         id = R.id.tvTitle;
         TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
         if (tvTitle == null) {
            break missingId;
         }

         return new ItemGridGameSimpleBinding((ConstraintLayout) rootView, cvIcon, ivIcon, root, tvRatingValue,
               tvTitle);
      }
      // Converts the id left by the failed step into its resource name, so the message identifies
      // which view the layout lacks.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
