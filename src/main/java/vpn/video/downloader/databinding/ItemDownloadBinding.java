/*
 * Binds the item_download layout: a ConstraintLayout root with two image views, a LinearLayout, a
 * ProgressBar and two text views. Both inflate overloads lead to bind, which finds the six
 * children by id, casts the root and builds the binding. The first child not found stops the
 * search, and its resource name goes into a NullPointerException. The public root field and
 * getRoot return the same ConstraintLayout.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class ItemDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStop;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final LinearLayout llStop;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvDownloaded;

  @NonNull
  public final TextView tvName;

  /**
   * Private so that a binding exists only after bind has found all six children.
   */
  private ItemDownloadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStop,
      @NonNull ImageView ivThumbnail, @NonNull LinearLayout llStop,
      @NonNull ProgressBar progressBar, @NonNull ConstraintLayout root,
      @NonNull TextView tvDownloaded, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivStop = ivStop;
    this.ivThumbnail = ivThumbnail;
    this.llStop = llStop;
    this.progressBar = progressBar;
    this.root = root;
    this.tvDownloaded = tvDownloaded;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false; attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Six lookups run in the order iv_stop, ivThumbnail, ll_stop, progress_bar, tv_downloaded,
    // tv_name; if ll_stop and tv_name are both absent, ll_stop is named.
    missingId: {
      id = R.id.iv_stop;
      ImageView ivStop = ViewBindings.findChildViewById(rootView, id);
      if (ivStop == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.ll_stop;
      LinearLayout llStop = ViewBindings.findChildViewById(rootView, id);
      if (llStop == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the first four
      // lookups succeeded and before the two text views are checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_downloaded;
      TextView tvDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloaded == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemDownloadBinding((ConstraintLayout) rootView, ivStop, ivThumbnail, llStop,
          progressBar, root, tvDownloaded, tvName);
    }
    // The numeric id is turned into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
