/*
 * Holds typed references to the root and three child views of an inflated item_feature_expanded
 * layout, so code using it reads views from fields instead of searching the tree. The inflate
 * overloads build the view tree and pass it to bind, which finds each required child by id and
 * constructs the holder. bind can also be used alone on a tree inflated elsewhere. Every field is
 * final and set once, so an instance stays tied to the tree it was bound to.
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

public final class ItemFeatureExpandedBinding implements ViewBinding {
   @NonNull
   private final LinearLayoutCompat rootView;

   @NonNull
   public final AppCompatImageView ivCheckbox;

   @NonNull
   public final TextView tvSubtext;

   @NonNull
   public final TextView tvText;

   private ItemFeatureExpandedBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView ivCheckbox,
         @NonNull TextView tvSubtext, @NonNull TextView tvText) {
      this.rootView = rootView;
      this.ivCheckbox = ivCheckbox;
      this.tvSubtext = tvSubtext;
      this.tvText = tvText;
   }

   @Override
   @NonNull
   public LinearLayoutCompat getRoot() {
      return rootView;
   }

   @NonNull
   public static ItemFeatureExpandedBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemFeatureExpandedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // Inflates with attach false even when attaching, then adds the root itself; the parent
      // still lets the inflater build layout params for the root. If attachToParent is true,
      // parent must be non-null or addView throws.
      View root = inflater.inflate(R.layout.item_feature_expanded, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemFeatureExpandedBinding bind(@NonNull View rootView) {
      int id;
      // id is set before each lookup, so a break leaves it naming the first view found missing,
      // which the throw below reports.
      missingId: {
         id = R.id.iv_checkbox;
         AppCompatImageView ivCheckbox = ViewBindings.findChildViewById(rootView, id);
         if (ivCheckbox == null) {
            break missingId;
         }

         id = R.id.tv_subtext;
         TextView tvSubtext = ViewBindings.findChildViewById(rootView, id);
         if (tvSubtext == null) {
            break missingId;
         }

         id = R.id.tv_text;
         TextView tvText = ViewBindings.findChildViewById(rootView, id);
         if (tvText == null) {
            break missingId;
         }

         return new ItemFeatureExpandedBinding((LinearLayoutCompat) rootView, ivCheckbox, tvSubtext, tvText);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
