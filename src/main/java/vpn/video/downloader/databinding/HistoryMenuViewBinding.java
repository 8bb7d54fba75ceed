/*
 * Holds typed references to the views of the history_menu_view layout, so callers can reach them
 * without their own lookups. Either inflate overload builds the layout and passes its root to
 * bind. bind can also take a root that was inflated elsewhere. It finds each required child by id
 * and only then builds the binding through the private constructor. Every field is set once, and
 * getRoot returns the FrameLayout at the top of the tree.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class HistoryMenuViewBinding implements ViewBinding {
  /**
   * Outermost view of the layout; it is private and reachable only through getRoot, while the
   * child views are public fields.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final ProgressBar pbBrowsingData;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvDeselectAll;

  @NonNull
  public final TextView tvListIsEmpty;

  @NonNull
  public final TextView tvSelectAll;

  /**
   * Private so that instances come only from bind, which has already found every required view.
   */
  private HistoryMenuViewBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivBack,
      @NonNull ProgressBar pbBrowsingData, @NonNull RecyclerView rvHistory,
      @NonNull TextView tvCategory, @NonNull TextView tvClean, @NonNull TextView tvDeselectAll,
      @NonNull TextView tvListIsEmpty, @NonNull TextView tvSelectAll) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.pbBrowsingData = pbBrowsingData;
    this.rvHistory = rvHistory;
    this.tvCategory = tvCategory;
    this.tvClean = tvClean;
    this.tvDeselectAll = tvDeselectAll;
    this.tvListIsEmpty = tvListIsEmpty;
    this.tvSelectAll = tvSelectAll;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: with no parent, the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that the root's layout params are resolved against it.
    // Attaching is always false here and done by hand below, so attachToParent true needs a
    // non-null parent or addView fails.
    View root = inflater.inflate(R.layout.history_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryMenuViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is set before each lookup, so after a break it still holds the id that was not found.
    // When several views are missing, only the first in this order is named: with tvClean and
    // tvSelectAll both absent, the message names tvClean.
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pbBrowsingData;
      ProgressBar pbBrowsingData = ViewBindings.findChildViewById(rootView, id);
      if (pbBrowsingData == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvClean;
      TextView tvClean = ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tvDeselectAll;
      TextView tvDeselectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvDeselectAll == null) {
        break missingId;
      }

      id = R.id.tvListIsEmpty;
      TextView tvListIsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvListIsEmpty == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the layout's root is another type; it
      // runs only after all eight children were found.
      return new HistoryMenuViewBinding((FrameLayout) rootView, ivBack, pbBrowsingData, rvHistory,
          tvCategory, tvClean, tvDeselectAll, tvListIsEmpty, tvSelectAll);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
