/*
 * Binds the two_line_autocomplete layout, a LinearLayout with a suggestion icon and title and url
 * text views, to typed fields. inflate builds the tree and calls bind, which finds the three ids
 * in order and throws naming the first missing one. Its ids and fields match
 * TwoLineAutocomplete2Binding; only the inflated layout differs.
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

public final class TwoLineAutocompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView suggestionIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView url;

  private TwoLineAutocompleteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView suggestionIcon, @NonNull TextView title, @NonNull TextView url) {
    this.rootView = rootView;
    this.suggestionIcon = suggestionIcon;
    this.title = title;
    this.url = url;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoLineAutocompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoLineAutocompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attachToParent decides attaching and
    // requires a non-null parent when true.
    View root = inflater.inflate(R.layout.two_line_autocomplete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoLineAutocompleteBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported below.
    int id;
    // id holds the id being looked up, so after a break it is the one that was missing.
    missingId: {
      // Checked in order suggestionIcon, title, url; with title and url both absent, the message
      // names title.
      id = R.id.suggestionIcon;
      ImageView suggestionIcon = ViewBindings.findChildViewById(rootView, id);
      if (suggestionIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.url;
      TextView url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException for any other root type, after
      // the three lookups succeed.
      return new TwoLineAutocompleteBinding((LinearLayout) rootView, suggestionIcon, title, url);
    }
    // The resource name, not the bare integer, goes into the message so the missing view can be
    // recognised.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
