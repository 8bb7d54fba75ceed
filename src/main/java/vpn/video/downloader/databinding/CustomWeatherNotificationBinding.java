/*
 * Binds the custom_weather_notification layout: a RelativeLayout root holding flLine, a
 * FrameLayout, and the TextViews tvContent and tvDescription. The inflate overloads create the
 * tree and delegate to bind, which finds each child by id and builds the binding only when all
 * three are present. R.id.tvContent is the same constant used by the clean notification binding.
 * Each bind searches only the tree it is given, so the two do not interfere.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class CustomWeatherNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flLine;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDescription;

  private CustomWeatherNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flLine, @NonNull TextView tvContent, @NonNull TextView tvDescription) {
    this.rootView = rootView;
    this.flLine = flLine;
    this.tvContent = tvContent;
    this.tvDescription = tvDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomWeatherNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomWeatherNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching happens below and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_weather_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomWeatherNotificationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // flLine is looked up first, so a tree lacking both flLine and tvDescription reports flLine.
      id = R.id.flLine;
      FrameLayout flLine = ViewBindings.findChildViewById(rootView, id);
      if (flLine == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all three lookups succeed; a root of another class
      // fails here with ClassCastException.
      return new CustomWeatherNotificationBinding((RelativeLayout) rootView, flLine, tvContent,
          tvDescription);
    }
    // Only reached after a break, when id holds the failing lookup. An id unknown to the root's
    // resources would make getResourceName throw Resources.NotFoundException instead of the
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
