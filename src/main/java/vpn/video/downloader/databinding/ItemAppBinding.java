/*
 * Binds the item_app layout, a CardView holding three image views and five text views, so callers
 * can set them through typed fields. Both inflate overloads end in bind, which looks up each child
 * by id in a fixed order. The binding is built only when all eight exist; otherwise bind throws a
 * NullPointerException naming the first missing id. The root is exposed twice, through getRoot and
 * through the public root field, and both hold the same CardView.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class ItemAppBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivSettings;

  @NonNull
  public final AppCompatImageView ivThumbnail;

  @NonNull
  public final AppCompatImageView ivWarning;

  /**
   * Refers to the same CardView as rootView; no separate lookup is made for it.
   */
  @NonNull
  public final CardView root;

  @NonNull
  public final TextView tvAppId;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRemoveApp;

  @NonNull
  public final TextView tvTrustApp;

  /**
   * Private: bind is the only caller, after every lookup has passed.
   */
  private ItemAppBinding(@NonNull CardView rootView, @NonNull AppCompatImageView ivSettings,
      @NonNull AppCompatImageView ivThumbnail, @NonNull AppCompatImageView ivWarning,
      @NonNull CardView root, @NonNull TextView tvAppId, @NonNull TextView tvMessage,
      @NonNull TextView tvName, @NonNull TextView tvRemoveApp, @NonNull TextView tvTrustApp) {
    this.rootView = rootView;
    this.ivSettings = ivSettings;
    this.ivThumbnail = ivThumbnail;
    this.ivWarning = ivWarning;
    this.root = root;
    this.tvAppId = tvAppId;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvRemoveApp = tvRemoveApp;
    this.tvTrustApp = tvTrustApp;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. If attachToParent is true the parent must be
    // non-null, since addView is called on it directly.
    View root = inflater.inflate(R.layout.item_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is updated before each lookup so that, on failure, it still holds the id that was not
    // found. With both tv_name and tv_trust_app missing, tv_name is the one reported.
    missingId: {
      id = R.id.iv_settings;
      AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      AppCompatImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      AppCompatImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      // The root is cast here, between the lookups, so a root that is not a CardView throws
      // ClassCastException only once the three image views before it were found.
      CardView root = (CardView) rootView;

      id = R.id.tv_app_id;
      TextView tvAppId = ViewBindings.findChildViewById(rootView, id);
      if (tvAppId == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_remove_app;
      TextView tvRemoveApp = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveApp == null) {
        break missingId;
      }

      id = R.id.tv_trust_app;
      TextView tvTrustApp = ViewBindings.findChildViewById(rootView, id);
      if (tvTrustApp == null) {
        break missingId;
      }

      return new ItemAppBinding((CardView) rootView, ivSettings, ivThumbnail, ivWarning, root,
          tvAppId, tvMessage, tvName, tvRemoveApp, tvTrustApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
