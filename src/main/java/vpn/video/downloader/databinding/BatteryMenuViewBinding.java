/*
 * Gives typed access to the battery_menu_view layout: a ConstraintLayout root with two image
 * views, a progress bar, a RecyclerView and five text views, all required. inflate builds the tree
 * and passes the root to bind. bind resolves the nine ids in a fixed order and only then calls the
 * private constructor, so any returned binding has every field set.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class BatteryMenuViewBinding implements ViewBinding {
  /**
   * Kept private; callers reach the root only through getRoot, which returns it already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivIconBattery;

  @NonNull
  public final ProgressBar pbApplications;

  @NonNull
  public final RecyclerView rvApplications;

  @NonNull
  public final TextView tvBottomDescription;

  @NonNull
  public final TextView tvButtonOptimize;

  @NonNull
  public final TextView tvPercentageSubtitle;

  @NonNull
  public final TextView tvPercentageTitle;

  @NonNull
  public final TextView tvTitle;

  private BatteryMenuViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivIconBattery,
      @NonNull ProgressBar pbApplications, @NonNull RecyclerView rvApplications,
      @NonNull TextView tvBottomDescription, @NonNull TextView tvButtonOptimize,
      @NonNull TextView tvPercentageSubtitle, @NonNull TextView tvPercentageTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivIconBattery = ivIconBattery;
    this.pbApplications = pbApplications;
    this.rvApplications = rvApplications;
    this.tvBottomDescription = tvBottomDescription;
    this.tvButtonOptimize = tvButtonOptimize;
    this.tvPercentageSubtitle = tvPercentageSubtitle;
    this.tvPercentageTitle = tvPercentageTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BatteryMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment; the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BatteryMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false. With true, inflate would return the parent, and bind would
    // look for these ids in, and cast, the parent instead of this layout's root.
    View root = inflater.inflate(R.layout.battery_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BatteryMenuViewBinding bind(@NonNull View rootView) {
    // Last id attempted; the code after the block reads it only when a lookup failed.
    int id;
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // The constant carries the id as written in the layout, with underscores, while the field
      // uses camel case.
      id = R.id.iv_icon_battery;
      AppCompatImageView ivIconBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivIconBattery == null) {
        break missingId;
      }

      id = R.id.pbApplications;
      ProgressBar pbApplications = ViewBindings.findChildViewById(rootView, id);
      if (pbApplications == null) {
        break missingId;
      }

      // Each lookup has its own null check. With rvApplications missing, the block exits with id
      // set to R.id.rvApplications and every later lookup is skipped.
      id = R.id.rvApplications;
      RecyclerView rvApplications = ViewBindings.findChildViewById(rootView, id);
      if (rvApplications == null) {
        break missingId;
      }

      id = R.id.tv_bottom_description;
      TextView tvBottomDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomDescription == null) {
        break missingId;
      }

      id = R.id.tvButtonOptimize;
      TextView tvButtonOptimize = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonOptimize == null) {
        break missingId;
      }

      id = R.id.tv_percentage_subtitle;
      TextView tvPercentageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentageSubtitle == null) {
        break missingId;
      }

      id = R.id.tvPercentageTitle;
      TextView tvPercentageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentageTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout.
      return new BatteryMenuViewBinding((ConstraintLayout) rootView, ivBack, ivIconBattery,
          pbApplications, rvApplications, tvBottomDescription, tvButtonOptimize,
          tvPercentageSubtitle, tvPercentageTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException whose message is the literal prefix
    // followed by the full resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
