/*
 * Binds the item_application layout: a ConstraintLayout root with an ImageView, a CheckBox and a
 * TextView. bind finds the three children by id in order and casts the root. It returns a binding
 * whose root field and getRoot both give that ConstraintLayout. A missing child ends in a
 * NullPointerException naming its id.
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

public final class ItemApplicationBinding implements ViewBinding {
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

  /**
   * Private: only bind constructs it, once all three children were found.
   */
  private ItemApplicationBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivThumbnail,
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
  public static ItemApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attaching with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_application, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplicationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The lookup order is ivThumbnail, rb_select, tv_name, and it decides which id is named when
    // more than one is missing.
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

      // A root of another type throws ClassCastException here, after the first two lookups
      // succeeded but before tv_name is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemApplicationBinding((ConstraintLayout) rootView, ivThumbnail, rbSelect, root,
          tvName);
    }
    // Converts the failing id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
