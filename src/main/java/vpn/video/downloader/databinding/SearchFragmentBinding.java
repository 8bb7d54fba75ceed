/*
 * Gives typed access to the search_fragment screen: a search bar area with proxy, engine and
 * search icons, a SearchView, a progress bar, a divider line and the WebView. inflate builds the
 * tree and hands it to bind, which finds each of eight children by id in a fixed sequence. The
 * first lookup that returns null stops the sequence and turns into a NullPointerException naming
 * that id. Otherwise all eight are passed to the private constructor.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;
import vpn.video.downloader.view.SearchView;

public final class SearchFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cvSearch;

  @NonNull
  public final AppCompatImageView ivCurrentProxy;

  @NonNull
  public final AppCompatImageView ivSearchEngineIcon;

  @NonNull
  public final AppCompatImageView ivSearchIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SearchView searchViewStartPage;

  /**
   * Held as a plain View, so callers get no subtype methods on it without a cast.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final WebView webView;

  private SearchFragmentBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout cvSearch,
      @NonNull AppCompatImageView ivCurrentProxy, @NonNull AppCompatImageView ivSearchEngineIcon,
      @NonNull AppCompatImageView ivSearchIcon, @NonNull ProgressBar progressBar,
      @NonNull SearchView searchViewStartPage, @NonNull View viewLine, @NonNull WebView webView) {
    this.rootView = rootView;
    this.cvSearch = cvSearch;
    this.ivCurrentProxy = ivCurrentProxy;
    this.ivSearchEngineIcon = ivSearchEngineIcon;
    this.ivSearchIcon = ivSearchIcon;
    this.progressBar = progressBar;
    this.searchViewStartPage = searchViewStartPage;
    this.viewLine = viewLine;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No container: the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the inflater returns the new root rather than the parent.
    // When attachToParent is true the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.cvSearch;
      RelativeLayout cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.ivCurrentProxy;
      AppCompatImageView ivCurrentProxy = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentProxy == null) {
        break missingId;
      }

      id = R.id.ivSearchEngineIcon;
      AppCompatImageView ivSearchEngineIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchEngineIcon == null) {
        break missingId;
      }

      id = R.id.ivSearchIcon;
      AppCompatImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      // The progressBar id is taken from a dependency's R class rather than the app's. Matching is
      // by integer value, so the view found is whichever one carries that value.
      id = com.applovin.mediation.adapters.facebook.R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchViewStartPage;
      SearchView searchViewStartPage = ViewBindings.findChildViewById(rootView, id);
      if (searchViewStartPage == null) {
        break missingId;
      }

      // The id name is view_line while the field is viewLine; lookups follow the id, not the field
      // name.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Checked last: a layout lacking only the WebView passes seven lookups and then fails with
      // this id.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Requires a LinearLayout root; any other type throws ClassCastException here.
      return new SearchFragmentBinding((LinearLayout) rootView, cvSearch, ivCurrentProxy,
          ivSearchEngineIcon, ivSearchIcon, progressBar, searchViewStartPage, viewLine, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
