/*
 * Binds one item_grid_game_video cell with a LinearLayoutCompat root holding an icon, a
 * TextureVideoView and two text views. Control runs from either inflate overload into bind, which
 * looks up the children below the root by id and passes them, plus the root twice, to the private
 * constructor. The constructor is reachable only through bind, so every instance has all
 * references non-null.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;
import vpn.video.downloader.startpage.videos.TextureVideoView;

public final class ItemGridGameVideoBinding implements ViewBinding {
   @NonNull
   private final LinearLayoutCompat rootView;

   @NonNull
   public final AppCompatImageView ivIcon;

   @NonNull
   public final LinearLayoutCompat root;

   @NonNull
   public final TextureVideoView tvPreview;

   @NonNull
   public final TextView tvRatingValue;

   @NonNull
   public final TextView tvTitle;

   private ItemGridGameVideoBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView ivIcon,
         @NonNull LinearLayoutCompat root, @NonNull TextureVideoView tvPreview, @NonNull TextView tvRatingValue,
         @NonNull TextView tvTitle) {
      this.rootView = rootView;
      this.ivIcon = ivIcon;
      this.root = root;
      this.tvPreview = tvPreview;
      this.tvRatingValue = tvRatingValue;
      this.tvTitle = tvTitle;
   }

   @Override
   @NonNull
   public LinearLayoutCompat getRoot() {
      return rootView;
   }

   @NonNull
   public static ItemGridGameVideoBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemGridGameVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // attachToParent is handled by an explicit addView rather than by the inflater, and addView
      // on a null parent throws NullPointerException, so attaching requires a parent.
      View root = inflater.inflate(R.layout.item_grid_game_video, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemGridGameVideoBinding bind(@NonNull View rootView) {
      int id;
      // A labeled block stands in for nested ifs: any null breaks out to the throw, while success
      // returns from inside, so the code after the block runs only on failure.
      missingId: {
         id = R.id.iv_icon;
         AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
         if (ivIcon == null) {
            break missingId;
         }

         LinearLayoutCompat root = (LinearLayoutCompat) rootView;

         id = R.id.tv_preview;
         // The generic lookup casts to TextureVideoView on assignment, so a view of another class
         // under tv_preview throws ClassCastException here rather than the missing-view exception.
         TextureVideoView tvPreview = ViewBindings.findChildViewById(rootView, id);
         if (tvPreview == null) {
            break missingId;
         }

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

         return new ItemGridGameVideoBinding((LinearLayoutCompat) rootView, ivIcon, root, tvPreview, tvRatingValue,
               tvTitle);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
