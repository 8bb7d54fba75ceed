/*
 * Binds an inflated item_format_variant row: a radio button and two text views under a
 * RelativeLayout root, all kept as final fields. inflate creates the tree and delegates to bind,
 * which checks each required child in turn and fails on the first one absent. getRoot returns the
 * same RelativeLayout that the public root field holds.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class ItemFormatVariantBinding implements ViewBinding {
   @NonNull
   private final RelativeLayout rootView;

   @NonNull
   public final AppCompatRadioButton rbSelect;

   /**
    * Always the same object that getRoot returns; bind fills both from the one rootView argument.
    */
   @NonNull
   public final RelativeLayout root;

   @NonNull
   public final TextView tvFormat;

   @NonNull
   public final TextView tvSize;

   private ItemFormatVariantBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatRadioButton rbSelect,
         @NonNull RelativeLayout root, @NonNull TextView tvFormat, @NonNull TextView tvSize) {
      this.rootView = rootView;
      this.rbSelect = rbSelect;
      this.root = root;
      this.tvFormat = tvFormat;
      this.tvSize = tvSize;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static ItemFormatVariantBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ItemFormatVariantBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // Passing parent with attach false lets the inflater give the root layout params from the
      // parent without adding it; the explicit addView below then attaches it once, which needs a
      // non-null parent.
      View root = inflater.inflate(R.layout.item_format_variant, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static ItemFormatVariantBinding bind(@NonNull View rootView) {
      int id;
      missingId: {
         id = R.id.rb_select;
         AppCompatRadioButton rbSelect = ViewBindings.findChildViewById(rootView, id);
         if (rbSelect == null) {
            break missingId;
         }

         // No lookup is done for root: the cast reuses rootView, and a root of another type throws
         // ClassCastException here, before tv_format is searched.
         RelativeLayout root = (RelativeLayout) rootView;

         id = R.id.tv_format;
         TextView tvFormat = ViewBindings.findChildViewById(rootView, id);
         if (tvFormat == null) {
            break missingId;
         }

         id = R.id.tv_size;
         TextView tvSize = ViewBindings.findChildViewById(rootView, id);
         if (tvSize == null) {
            break missingId;
         }

         return new ItemFormatVariantBinding((RelativeLayout) rootView, rbSelect, root, tvFormat, tvSize);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
