/*
 * Binds the clear_action_recommended layout, whose root is a LinearLayoutCompat, to typed
 * references for its three cards, its image and its three text views. The inflate overloads load
 * the layout and then delegate to bind. bind looks up each required child by ID and builds the
 * binding only when all seven are found; otherwise it throws an exception naming the first missing
 * ID. The fields are set once in the private constructor.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class ClearActionRecommendedBinding implements ViewBinding {
  private final @NonNull LinearLayoutCompat rootView;

  public final @NonNull CardView cvCheckAndClean;

  public final @NonNull CardView cvContainerRecommended;

  public final @NonNull CardView cvRecommended;

  public final @NonNull AppCompatImageView ivRecommendedPicture;

  public final @NonNull TextView tvCheckAndCleanRecommended;

  public final @NonNull TextView tvRecommendedSubtitle;

  public final @NonNull TextView tvRecommendedTitle;

  private ClearActionRecommendedBinding(
      @NonNull LinearLayoutCompat rootView,
      @NonNull CardView cvCheckAndClean,
      @NonNull CardView cvContainerRecommended,
      @NonNull CardView cvRecommended,
      @NonNull AppCompatImageView ivRecommendedPicture,
      @NonNull TextView tvCheckAndCleanRecommended,
      @NonNull TextView tvRecommendedSubtitle,
      @NonNull TextView tvRecommendedTitle) {
    this.rootView = rootView;
    this.cvCheckAndClean = cvCheckAndClean;
    this.cvContainerRecommended = cvContainerRecommended;
    this.cvRecommended = cvRecommended;
    this.ivRecommendedPicture = ivRecommendedPicture;
    this.tvCheckAndCleanRecommended = tvCheckAndCleanRecommended;
    this.tvRecommendedSubtitle = tvRecommendedSubtitle;
    this.tvRecommendedTitle = tvRecommendedTitle;
  }

  @Override
  public @NonNull LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static @NonNull ClearActionRecommendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull ClearActionRecommendedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below gives the same inflation whether or not the
    // view is attached. parent must be non-null when attachToParent is true.
    View view = inflater.inflate(R.layout.clear_action_recommended, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static @NonNull ClearActionRecommendedBinding bind(@NonNull View view) {
    int id;
    // A failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the throw below only when some child is missing.
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the ID of the
      // view that was not found. For example, if only the title text view is absent, id ends as
      // R.id.tv_recommended_title.
      id = R.id.cv_check_and_clean;
      // findChildViewById searches the descendants of view, not view itself, and returns null when
      // no match exists.
      CardView cvCheckAndClean = ViewBindings.findChildViewById(view, id);
      if (cvCheckAndClean == null) {
        break missingId;
      }

      id = R.id.cv_container_recommended;
      CardView cvContainerRecommended = ViewBindings.findChildViewById(view, id);
      if (cvContainerRecommended == null) {
        break missingId;
      }

      id = R.id.cv_recommended;
      CardView cvRecommended = ViewBindings.findChildViewById(view, id);
      if (cvRecommended == null) {
        break missingId;
      }

      id = R.id.iv_recommended_picture;
      AppCompatImageView ivRecommendedPicture = ViewBindings.findChildViewById(view, id);
      if (ivRecommendedPicture == null) {
        break missingId;
      }

      id = R.id.tv_check_and_clean_recommended;
      TextView tvCheckAndCleanRecommended = ViewBindings.findChildViewById(view, id);
      if (tvCheckAndCleanRecommended == null) {
        break missingId;
      }

      id = R.id.tv_recommended_subtitle;
      TextView tvRecommendedSubtitle = ViewBindings.findChildViewById(view, id);
      if (tvRecommendedSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_recommended_title;
      TextView tvRecommendedTitle = ViewBindings.findChildViewById(view, id);
      if (tvRecommendedTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat; a different root type would raise
      // ClassCastException here.
      return new ClearActionRecommendedBinding((LinearLayoutCompat) view, cvCheckAndClean,
          cvContainerRecommended, cvRecommended, ivRecommendedPicture, tvCheckAndCleanRecommended,
          tvRecommendedSubtitle, tvRecommendedTitle);
    }
    // getResourceName turns the integer ID into its full resource name for the exception message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
