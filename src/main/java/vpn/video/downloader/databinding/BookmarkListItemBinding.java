/*
 * Gives typed access to one bookmark_list_item row: a LinearLayout root holding a favicon
 * ImageView and a title TextView. inflate creates the row and bind resolves both ids, returning a
 * binding only when both exist.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class BookmarkListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView faviconBookmark;

  @NonNull
  public final TextView textBookmark;

  private BookmarkListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView faviconBookmark, @NonNull TextView textBookmark) {
    this.rootView = rootView;
    this.faviconBookmark = faviconBookmark;
    this.textBookmark = textBookmark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With true, parent must be non-null, since the row is added to it with addView after being
   * inflated unattached.
   */
  @NonNull
  public static BookmarkListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bookmark_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so if both views are missing the error names faviconBookmark.
      id = R.id.faviconBookmark;
      ImageView faviconBookmark = ViewBindings.findChildViewById(rootView, id);
      if (faviconBookmark == null) {
        break missingId;
      }

      id = R.id.textBookmark;
      TextView textBookmark = ViewBindings.findChildViewById(rootView, id);
      if (textBookmark == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null; the root cast requires a LinearLayout.
      return new BookmarkListItemBinding((LinearLayout) rootView, faviconBookmark, textBookmark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the full resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
