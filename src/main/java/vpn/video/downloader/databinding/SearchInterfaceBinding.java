/*
 * Binds the search_interface layout: a RelativeLayout bar with back, next and quit image buttons
 * and a query text view. bind looks up the three buttons and the text view by id. The root itself
 * serves as searchBar, so searchBar and getRoot hold the same object.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class SearchInterfaceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ImageButton buttonNext;

  @NonNull
  public final ImageButton buttonQuit;

  @NonNull
  public final RelativeLayout searchBar;

  @NonNull
  public final TextView searchQuery;

  private SearchInterfaceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonBack, @NonNull ImageButton buttonNext,
      @NonNull ImageButton buttonQuit, @NonNull RelativeLayout searchBar,
      @NonNull TextView searchQuery) {
    this.rootView = rootView;
    this.buttonBack = buttonBack;
    this.buttonNext = buttonNext;
    this.buttonQuit = buttonQuit;
    this.searchBar = searchBar;
    this.searchQuery = searchQuery;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchInterfaceBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchInterfaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_interface, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchInterfaceBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Ids use underscores, as in button_back, while fields use camel case; only the ids need to
      // match the layout.
      id = R.id.button_back;
      ImageButton buttonBack = ViewBindings.findChildViewById(rootView, id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.button_next;
      ImageButton buttonNext = ViewBindings.findChildViewById(rootView, id);
      if (buttonNext == null) {
        break missingId;
      }

      id = R.id.button_quit;
      ImageButton buttonQuit = ViewBindings.findChildViewById(rootView, id);
      if (buttonQuit == null) {
        break missingId;
      }

      // findChildViewById looks only below the root, so the bar that is the root is taken by
      // casting. A root that is not a RelativeLayout throws ClassCastException here, before
      // search_query is checked.
      RelativeLayout searchBar = (RelativeLayout) rootView;

      id = R.id.search_query;
      TextView searchQuery = ViewBindings.findChildViewById(rootView, id);
      if (searchQuery == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. If search_query alone is missing, the error
      // names it, since it is checked after the three buttons.
      return new SearchInterfaceBinding((RelativeLayout) rootView, buttonBack, buttonNext,
          buttonQuit, searchBar, searchQuery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
