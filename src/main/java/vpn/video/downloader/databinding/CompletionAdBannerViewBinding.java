/*
 * Binds the completion_ad_banner_view layout, whose FrameLayout root holds ten required children.
 * Among them, ivPicture is a MediaView from the Google Mobile Ads formats package rather than an
 * image view. The inflate overloads create the tree and call bind, which checks each id in field
 * order and constructs the binding only when every lookup returns a view. A missing child ends
 * bind with a NullPointerException naming its resource; the returned object holds only final
 * references set once by the constructor.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.formats.MediaView;

import vpn.video.downloader.R;

public final class CompletionAdBannerViewBinding implements ViewBinding {
  /**
   * getRoot exposes this as a FrameLayout, and bind's cast requires the layout's root to be one,
   * or a ClassCastException follows the lookups.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ConstraintLayout clAds;

  @NonNull
  public final FrameLayout fl1;

  @NonNull
  public final ImageView ivCancel2;

  /**
   * Declared as MediaView, so the generic result of findChildViewById is cast to that class at the
   * assignment in bind. A view of another class under the ivPicture id would fail there with
   * ClassCastException.
   */
  @NonNull
  public final MediaView ivPicture;

  @NonNull
  public final TextView proxyConnected;

  @NonNull
  public final RelativeLayout rlAd;

  @NonNull
  public final TextView tvAdLabel;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvTitle;

  private CompletionAdBannerViewBinding(@NonNull FrameLayout rootView, @NonNull Button btnOk,
      @NonNull ConstraintLayout clAds, @NonNull FrameLayout fl1, @NonNull ImageView ivCancel2,
      @NonNull MediaView ivPicture, @NonNull TextView proxyConnected,
      @NonNull RelativeLayout rlAd, @NonNull TextView tvAdLabel, @NonNull TextView tvBody,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.clAds = clAds;
    this.fl1 = fl1;
    this.ivCancel2 = ivCancel2;
    this.ivPicture = ivPicture;
    this.proxyConnected = proxyConnected;
    this.rlAd = rlAd;
    this.tvAdLabel = tvAdLabel;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompletionAdBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is false, parent may be null and serves only for layout params; when true,
   * it must be non-null because addView is called on it without a check.
   */
  @NonNull
  public static CompletionAdBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.completion_ad_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompletionAdBannerViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Lookups run in field order: btnOk, clAds, fl1, ivCancel2, ivPicture, proxyConnected, rlAd,
      // tvAdLabel, tvBody, tvTitle. For example, with both rlAd and tvTitle missing, the message
      // reports rlAd.
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.clAds;
      ConstraintLayout clAds = ViewBindings.findChildViewById(rootView, id);
      if (clAds == null) {
        break missingId;
      }

      id = R.id.fl1;
      FrameLayout fl1 = ViewBindings.findChildViewById(rootView, id);
      if (fl1 == null) {
        break missingId;
      }

      id = R.id.ivCancel2;
      ImageView ivCancel2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel2 == null) {
        break missingId;
      }

      id = R.id.ivPicture;
      MediaView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.proxyConnected;
      TextView proxyConnected = ViewBindings.findChildViewById(rootView, id);
      if (proxyConnected == null) {
        break missingId;
      }

      id = R.id.rlAd;
      RelativeLayout rlAd = ViewBindings.findChildViewById(rootView, id);
      if (rlAd == null) {
        break missingId;
      }

      id = R.id.tvAdLabel;
      TextView tvAdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAdLabel == null) {
        break missingId;
      }

      id = R.id.tvBody;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The constructor takes eleven arguments in declaration order. proxyConnected, tvAdLabel,
      // tvBody and tvTitle are all TextViews, so swapping two of them here would still compile and
      // silently mislabel the fields.
      return new CompletionAdBannerViewBinding((FrameLayout) rootView, btnOk, clAds, fl1, ivCancel2,
          ivPicture, proxyConnected, rlAd, tvAdLabel, tvBody, tvTitle);
    }
    // Only reached after a break, when id holds the failing lookup. Resolving it through the
    // root's resources yields the full resource name for the message, or
    // Resources.NotFoundException if the id is unknown there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
