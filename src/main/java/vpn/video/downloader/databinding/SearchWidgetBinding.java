/*
 * Wraps the search_widget layout so callers get its root RelativeLayout and five required child
 * views as typed fields instead of repeated findViewById calls. Both inflate overloads end in
 * bind, which resolves every child once and builds the immutable holder; callers may also call
 * bind directly on a view that is already inflated. A layout whose root is not a RelativeLayout
 * fails on the first cast, and one missing any of the five ids fails with a NullPointerException
 * naming that id.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class SearchWidgetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: the layout root itself, exposed under this name as well as through
   * getRoot.
   */
  @NonNull
  public final RelativeLayout background;

  @NonNull
  public final ImageView ivCurrentProxy;

  @NonNull
  public final ImageView ivSearchEngineIcon;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final TextView searchViewStartPage;

  @NonNull
  public final RelativeLayout viewLine;

  private SearchWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout background, @NonNull ImageView ivCurrentProxy,
      @NonNull ImageView ivSearchEngineIcon, @NonNull ImageView ivSearchIcon,
      @NonNull TextView searchViewStartPage, @NonNull RelativeLayout viewLine) {
    this.rootView = rootView;
    this.background = background;
    this.ivCurrentProxy = ivCurrentProxy;
    this.ivSearchEngineIcon = ivSearchEngineIcon;
    this.ivSearchIcon = ivSearchIcon;
    this.searchViewStartPage = searchViewStartPage;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // left to the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.search_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchWidgetBinding bind(@NonNull View rootView) {
    RelativeLayout background = (RelativeLayout) rootView;

    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first id in
    // this order that was not found.
    missingId: {
      id = R.id.ivCurrentProxy;
      ImageView ivCurrentProxy = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentProxy == null) {
        break missingId;
      }

      id = R.id.ivSearchEngineIcon;
      ImageView ivSearchEngineIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchEngineIcon == null) {
        break missingId;
      }

      id = R.id.ivSearchIcon;
      ImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.searchViewStartPage;
      TextView searchViewStartPage = ViewBindings.findChildViewById(rootView, id);
      if (searchViewStartPage == null) {
        break missingId;
      }

      id = R.id.view_line;
      RelativeLayout viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new SearchWidgetBinding((RelativeLayout) rootView, background, ivCurrentProxy,
          ivSearchEngineIcon, ivSearchIcon, searchViewStartPage, viewLine);
    }
    // For example, a missing view_line yields a message ending in its resource name in
    // package:id/view_line form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
