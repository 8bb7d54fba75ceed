/*
 * Gives typed access to the boost_menu_view layout, a ConstraintLayout root with nine required
 * children. It mirrors BatteryMenuViewBinding, except that tvTemperatureValue takes the place of
 * tvPercentageTitle. The shared ids use the same R.id constants, but each lookup searches only
 * this layout's tree, so the two layouts do not clash. inflate builds the tree and bind checks all
 * ids before constructing the binding.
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

public final class BoostMenuViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivBack and the other fields are final and set once in the constructor, so a binding keeps
   * pointing at the views found at bind time.
   */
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
  public final TextView tvTemperatureValue;

  @NonNull
  public final TextView tvTitle;

  private BoostMenuViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivIconBattery,
      @NonNull ProgressBar pbApplications, @NonNull RecyclerView rvApplications,
      @NonNull TextView tvBottomDescription, @NonNull TextView tvButtonOptimize,
      @NonNull TextView tvPercentageSubtitle, @NonNull TextView tvTemperatureValue,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivIconBattery = ivIconBattery;
    this.pbApplications = pbApplications;
    this.rvApplications = rvApplications;
    this.tvBottomDescription = tvBottomDescription;
    this.tvButtonOptimize = tvButtonOptimize;
    this.tvPercentageSubtitle = tvPercentageSubtitle;
    this.tvTemperatureValue = tvTemperatureValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BoostMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoostMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here so that inflate returns the layout root; attachment, when requested,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.boost_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoostMenuViewBinding bind(@NonNull View rootView) {
    // Records the id of each lookup before it runs, letting the failure path report whichever was
    // last attempted.
    int id;
    missingId: {
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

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

      // If every earlier view is present but this one is not, id is R.id.tvTemperatureValue at the
      // break and the message names it; tvTitle is then never looked up.
      id = R.id.tvTemperatureValue;
      // The generic return is cast to TextView, so a view of another class under this id throws
      // ClassCastException rather than the missing-view exception.
      TextView tvTemperatureValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureValue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; this succeeds only if that is the layout's top
      // element.
      return new BoostMenuViewBinding((ConstraintLayout) rootView, ivBack, ivIconBattery,
          pbApplications, rvApplications, tvBottomDescription, tvButtonOptimize,
          tvPercentageSubtitle, tvTemperatureValue, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package:type/entry form, so the message identifies the view even
    // though other layouts share these id names.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
