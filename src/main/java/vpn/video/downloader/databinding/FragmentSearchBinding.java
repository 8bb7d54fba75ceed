/*
 * Wraps the fragment_search layout, whose root is a NestedScrollView, and exposes that root plus
 * eleven of its children as typed fields. The root is also exposed a second time as flRoot. Both
 * inflate methods end in bind, which can also be called directly on an inflated root. bind
 * resolves the children in a fixed order and builds the binding only when none is missing. If one
 * is missing, it throws with the resource name of the first missing id.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final FrameLayout flHistory;

  /**
   * Same object as rootView, because bind takes it from the root itself, so it is a public handle
   * on the root rather than a child.
   */
  @NonNull
  public final NestedScrollView flRoot;

  @NonNull
  public final FrameLayout flSuggestion;

  @NonNull
  public final AppCompatImageView ivSearchEngineIcon;

  @NonNull
  public final AppCompatImageView ivSearchIcon;

  @NonNull
  public final ProgressBar pbHistory;

  @NonNull
  public final ProgressBar pbSuggestion;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvSuggestion;

  @NonNull
  public final TextView tvHistoryTitle;

  private FragmentSearchBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatEditText etSearch, @NonNull FrameLayout flHistory,
      @NonNull NestedScrollView flRoot, @NonNull FrameLayout flSuggestion,
      @NonNull AppCompatImageView ivSearchEngineIcon, @NonNull AppCompatImageView ivSearchIcon,
      @NonNull ProgressBar pbHistory, @NonNull ProgressBar pbSuggestion,
      @NonNull RelativeLayout rlSearch, @NonNull RecyclerView rvHistory,
      @NonNull RecyclerView rvSuggestion, @NonNull TextView tvHistoryTitle) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.flHistory = flHistory;
    this.flRoot = flRoot;
    this.flSuggestion = flSuggestion;
    this.ivSearchEngineIcon = ivSearchEngineIcon;
    this.ivSearchIcon = ivSearchIcon;
    this.pbHistory = pbHistory;
    this.pbSuggestion = pbSuggestion;
    this.rlSearch = rlSearch;
    this.rvHistory = rvHistory;
    this.rvSuggestion = rvSuggestion;
    this.tvHistoryTitle = tvHistoryTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params resolved against
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is always the layout root, which
    // bind expects. The optional add follows, and it needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    // Kept outside the block so that after a break it still names the view whose lookup failed.
    int id;
    missingId: {
      id = R.id.et_search;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.fl_history;
      FrameLayout flHistory = ViewBindings.findChildViewById(rootView, id);
      if (flHistory == null) {
        break missingId;
      }

      // findChildViewById searches only beneath the view it is given, so the root cannot be found
      // that way and is cast directly. No null check is needed here, but a root that is not a
      // NestedScrollView throws ClassCastException at this line.
      NestedScrollView flRoot = (NestedScrollView) rootView;

      id = R.id.fl_suggestion;
      FrameLayout flSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (flSuggestion == null) {
        break missingId;
      }

      id = R.id.iv_search_engine_icon;
      AppCompatImageView ivSearchEngineIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchEngineIcon == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;
      AppCompatImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.pb_history;
      ProgressBar pbHistory = ViewBindings.findChildViewById(rootView, id);
      if (pbHistory == null) {
        break missingId;
      }

      id = R.id.pb_suggestion;
      ProgressBar pbSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (pbSuggestion == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rv_history;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.rv_suggestion;
      RecyclerView rvSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestion == null) {
        break missingId;
      }

      id = R.id.tv_history_title;
      TextView tvHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryTitle == null) {
        break missingId;
      }

      // This second cast of the root cannot fail, since the same cast at flRoot has already
      // succeeded.
      return new FragmentSearchBinding((NestedScrollView) rootView, etSearch, flHistory, flRoot,
          flSuggestion, ivSearchEngineIcon, ivSearchIcon, pbHistory, pbSuggestion, rlSearch,
          rvHistory, rvSuggestion, tvHistoryTitle);
    }
    // For example, if rv_history and tv_history_title are both absent, the rv_history check breaks
    // first. The message then names only rv_history, in the package:id/rv_history form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
