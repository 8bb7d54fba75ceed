/*
 * Binds the search layout, whose root LinearLayout wraps one custom SearchView. bind looks up only
 * the SearchView by id and reuses the root itself as searchContainer.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;
import vpn.video.downloader.view.SearchView;

public final class SearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SearchView search;

  @NonNull
  public final LinearLayout searchContainer;

  private SearchBinding(@NonNull LinearLayout rootView, @NonNull SearchView search,
      @NonNull LinearLayout searchContainer) {
    this.rootView = rootView;
    this.search = search;
    this.searchContainer = searchContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached; if attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.search;
      // This is the only child searched for, so it is the sole id that can appear in the error.
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      // findChildViewById searches below the root, never the root itself, so the container is
      // obtained by casting rootView. searchContainer and getRoot therefore return the same
      // object.
      LinearLayout searchContainer = (LinearLayout) rootView;

      return new SearchBinding((LinearLayout) rootView, search, searchContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
