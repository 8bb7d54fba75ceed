/*
 * Binds the custom_clean_notification layout, a RelativeLayout root with an ImageView and two
 * TextViews. Either inflate overload passes the inflated root to bind, which requires all three
 * children and throws a NullPointerException naming the first id it cannot find. getRoot returns
 * the RelativeLayout itself, typed so that no cast is needed by callers.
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

public final class CustomCleanNotificationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvButtonClean;

  @NonNull
  public final TextView tvContent;

  /**
   * Only stores the references; the non-null guarantee on each field comes from bind, its sole
   * caller, which checks every lookup first.
   */
  private CustomCleanNotificationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvButtonClean, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvButtonClean = tvButtonClean;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomCleanNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomCleanNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the next step and only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_clean_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomCleanNotificationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // ivIcon is checked first, then tvButtonClean, then tvContent; that order decides which id
      // the exception names when more than one is missing.
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvButtonClean;
      TextView tvButtonClean = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonClean == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // tvButtonClean and tvContent are both TextViews, so their positions here must follow the
      // constructor's order; a swap would compile and mislabel them.
      return new CustomCleanNotificationBinding((RelativeLayout) rootView, ivIcon, tvButtonClean,
          tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
