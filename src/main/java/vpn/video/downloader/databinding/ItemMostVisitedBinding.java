/*
 * Holds references to one item_most_visited tile: an image view and a text view under a
 * ConstraintLayout root. Either inflate overload creates the tile and delegates to bind, which
 * finds both children by id and throws if either is absent.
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

public final class ItemMostVisitedBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final AppCompatImageView ivFavicon;

   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final TextView tvTitle;

   private ItemMostVisitedBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivFavicon,
         @NonNull ConstraintLayout root, @NonNull TextView tvTitle) {
      this.rootView = rootView;
      this.ivFavicon = ivFavicon;
      this.root = root;
      this.tvTitle = tvTitle;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ItemMostVisitedBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemMostVisitedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // Inflation never attaches; attaching is done by addView only when asked, so with
      // attachToParent true the parent must be non-null.
      View root = inflater.inflate(R.layout.item_most_visited, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemMostVisitedBinding bind(@NonNull View rootView) {
      // With two lookups, a tile missing both views reports iv_favicon, since its null breaks out
      // before tvTitle is searched.
      int id;
      missingId: {
         id = R.id.iv_favicon;
         AppCompatImageView ivFavicon = ViewBindings.findChildViewById(rootView, id);
         if (ivFavicon == null) {
            break missingId;
         }

         // root is rootView cast, so root and getRoot return one object; a non-ConstraintLayout
         // root throws ClassCastException here.
         ConstraintLayout root = (ConstraintLayout) rootView;

         id = R.id.tvTitle;
         TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
         if (tvTitle == null) {
            break missingId;
         }

         return new ItemMostVisitedBinding((ConstraintLayout) rootView, ivFavicon, root, tvTitle);
      }
      // Reached only after a break; the id is resolved to its name for the exception message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
