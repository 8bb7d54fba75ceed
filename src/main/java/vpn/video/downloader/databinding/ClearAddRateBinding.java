/*
 * Binds the clear_add_rate layout, a CardView root holding a rating bar and a title text view, to
 * typed fields. inflate loads the layout and delegates to bind. bind requires both children and
 * throws with the missing view's resource name if either is absent.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.whinc.widget.ratingbar.RatingBar;

import vpn.video.downloader.R;

public final class ClearAddRateBinding implements ViewBinding {
  private final @NonNull CardView rootView;

  public final @NonNull RatingBar ratingBar;

  public final @NonNull TextView tvAddRateTitle;

  private ClearAddRateBinding(
      @NonNull CardView rootView,
      @NonNull RatingBar ratingBar,
      @NonNull TextView tvAddRateTitle) {
    this.rootView = rootView;
    this.ratingBar = ratingBar;
    this.tvAddRateTitle = tvAddRateTitle;
  }

  @Override
  public @NonNull CardView getRoot() {
    return rootView;
  }

  public static @NonNull ClearAddRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull ClearAddRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.clear_add_rate, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static @NonNull ClearAddRateBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // id tracks the current lookup, so after a break it names the child that failed. If the
      // rating bar is absent, the message reports rating_bar and the title is never searched.
      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(view, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tv_add_rate_title;
      TextView tvAddRateTitle = ViewBindings.findChildViewById(view, id);
      if (tvAddRateTitle == null) {
        break missingId;
      }

      // This is reached only when both lookups succeeded, and the root must be a CardView or the
      // cast fails.
      return new ClearAddRateBinding((CardView) view, ratingBar, tvAddRateTitle);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
