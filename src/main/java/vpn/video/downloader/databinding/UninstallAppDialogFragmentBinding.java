/*
 * Binds the uninstall_app_dialog_fragment layout, rooted in a CardView, to typed fields for five
 * images and four text views. inflate builds the tree and calls bind, which resolves nine ids in
 * order and returns a binding only if every one is present; otherwise it throws naming the first
 * missing id. The fields are final and refer into that single tree.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class UninstallAppDialogFragmentBinding implements ViewBinding {
  /**
   * Private CardView root, reached through getRoot with its CardView type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivBubble;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivJunkIcon;

  @NonNull
  public final AppCompatImageView ivSettings;

  @NonNull
  public final TextView tvCheckButton;

  @NonNull
  public final TextView tvDescription;

  /**
   * Typed as ImageView, so the view under this id in the layout must be an ImageView or a subclass
   * of it.
   */
  @NonNull
  public final ImageView tvNoButton;

  @NonNull
  public final TextView tvPhoneCharge;

  @NonNull
  public final TextView tvTitle;

  private UninstallAppDialogFragmentBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivBubble, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatImageView ivJunkIcon, @NonNull AppCompatImageView ivSettings,
      @NonNull TextView tvCheckButton, @NonNull TextView tvDescription,
      @NonNull ImageView tvNoButton, @NonNull TextView tvPhoneCharge, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBubble = ivBubble;
    this.ivIcon = ivIcon;
    this.ivJunkIcon = ivJunkIcon;
    this.ivSettings = ivSettings;
    this.tvCheckButton = tvCheckButton;
    this.tvDescription = tvDescription;
    this.tvNoButton = tvNoButton;
    this.tvPhoneCharge = tvPhoneCharge;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UninstallAppDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UninstallAppDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is decided by attachToParent
    // below.
    View root = inflater.inflate(R.layout.uninstall_app_dialog_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UninstallAppDialogFragmentBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported below.
    int id;
    // id is overwritten before every lookup, so after a break it holds the id that was not found.
    missingId: {
      // Lookups stop at the first failure: with ivIcon and tvTitle both missing, only ivIcon is
      // reported.
      id = R.id.ivBubble;
      AppCompatImageView ivBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivBubble == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivJunkIcon;
      AppCompatImageView ivJunkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivJunkIcon == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.tvCheckButton;
      TextView tvCheckButton = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckButton == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvNoButton;
      // The result is assigned as an ImageView, so a non-image view under this id throws
      // ClassCastException rather than breaking out.
      ImageView tvNoButton = ViewBindings.findChildViewById(rootView, id);
      if (tvNoButton == null) {
        break missingId;
      }

      id = R.id.tvPhoneCharge;
      TextView tvPhoneCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneCharge == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to CardView only after all nine lookups succeed; another root type throws
      // ClassCastException here.
      return new UninstallAppDialogFragmentBinding((CardView) rootView, ivBubble, ivIcon, ivJunkIcon,
          ivSettings, tvCheckButton, tvDescription, tvNoButton, tvPhoneCharge, tvTitle);
    }
    // getResourceName gives the readable name of the missing id for the message instead of its
    // integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
