/*
 * Binds the two_line_autocomplete_2 layout, a LinearLayout holding a suggestion icon and title and
 * url text views, to typed fields. inflate builds the tree and calls bind, which finds the three
 * ids in order and throws naming the first missing one. It uses the same ids and fields as
 * TwoLineAutocompleteBinding and differs only in the layout it inflates.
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

public final class TwoLineAutocomplete2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView suggestionIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView url;

  private TwoLineAutocomplete2Binding(@NonNull LinearLayout rootView,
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
  public static TwoLineAutocomplete2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoLineAutocomplete2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching is handled by attachToParent, which needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.two_line_autocomplete_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoLineAutocomplete2Binding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported below.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found.
    missingId: {
      // If both suggestionIcon and url are missing, only suggestionIcon is reported, because it is
      // checked first.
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

      // The cast throws ClassCastException if the root is not a LinearLayout; it is reached only
      // after all three children were found.
      return new TwoLineAutocomplete2Binding((LinearLayout) rootView, suggestionIcon, title, url);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
