/*
 * Holds references to one item_grid_video card: three image views, two text views and the CardView
 * root. The inflate overloads produce the tree and call bind. bind resolves five children in the
 * order iv_likes, iv_play_button, ivThumbnail, tv_likes_count, tvTitle, and constructs the holder
 * only once all are found. Because lookups stop at the first null, a layout missing both iv_likes
 * and tvTitle reports only iv_likes.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class ItemGridVideoBinding implements ViewBinding {
   @NonNull
   private final CardView rootView;

   @NonNull
   public final AppCompatImageView ivLikes;

   @NonNull
   public final AppCompatImageView ivPlayButton;

   @NonNull
   public final AppCompatImageView ivThumbnail;

   @NonNull
   public final CardView root;

   @NonNull
   public final TextView tvLikesCount;

   @NonNull
   public final TextView tvTitle;

   private ItemGridVideoBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivLikes,
         @NonNull AppCompatImageView ivPlayButton, @NonNull AppCompatImageView ivThumbnail, @NonNull CardView root,
         @NonNull TextView tvLikesCount, @NonNull TextView tvTitle) {
      this.rootView = rootView;
      this.ivLikes = ivLikes;
      this.ivPlayButton = ivPlayButton;
      this.ivThumbnail = ivThumbnail;
      this.root = root;
      this.tvLikesCount = tvLikesCount;
      this.tvTitle = tvTitle;
   }

   @Override
   @NonNull
   public CardView getRoot() {
      return rootView;
   }

   @NonNull
   public static ItemGridVideoBinding inflate(@NonNull LayoutInflater inflater) {
      // Builds a detached card with no parent, the same as calling the three-argument form with
      // null and false.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemGridVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // The inflater gets parent only for layout params; when attachToParent is true, addView then
      // places the card at the end of parent's children.
      View root = inflater.inflate(R.layout.item_grid_video, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemGridVideoBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
         id = R.id.iv_likes;
         AppCompatImageView ivLikes = ViewBindings.findChildViewById(rootView, id);
         if (ivLikes == null) {
            break missingId;
         }

         id = R.id.iv_play_button;
         AppCompatImageView ivPlayButton = ViewBindings.findChildViewById(rootView, id);
         if (ivPlayButton == null) {
            break missingId;
         }

         id = R.id.ivThumbnail;
         AppCompatImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
         if (ivThumbnail == null) {
            break missingId;
         }

         // The cast comes before the text lookups, so a root that is not a CardView throws
         // ClassCastException even if every child exists.
         CardView root = (CardView) rootView;

         id = R.id.tv_likes_count;
         TextView tvLikesCount = ViewBindings.findChildViewById(rootView, id);
         if (tvLikesCount == null) {
            break missingId;
         }

         id = R.id.tvTitle;
         TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
         if (tvTitle == null) {
            break missingId;
         }

         // rootView appears twice: once for the private root returned by getRoot and once as the
         // public root field.
         return new ItemGridVideoBinding((CardView) rootView, ivLikes, ivPlayButton, ivThumbnail, root, tvLikesCount,
               tvTitle);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
