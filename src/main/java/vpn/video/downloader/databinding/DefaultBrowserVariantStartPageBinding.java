/*
 * Binds the default_browser_variant_start_page layout, whose root is a FrameLayout, to typed
 * fields for its fade background, close and thumbnail images, three RecyclerViews and three text
 * views. Inflation goes through inflate, which hands the root to bind. bind resolves each child by
 * ID, aborting with a NullPointerException on the first one missing. The root is exposed twice,
 * once as getRoot and once as the defaultRoot field, and both refer to the same FrameLayout
 * object.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class DefaultBrowserVariantStartPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout defaultRoot;

  @NonNull
  public final View fadeBackground;

  @NonNull
  public final AppCompatImageView ivCloseButton;

  @NonNull
  public final AppCompatImageView ivThumbnail;

  @NonNull
  public final RecyclerView rvAnimation;

  @NonNull
  public final RecyclerView rvAnimation2;

  @NonNull
  public final RecyclerView rvAnimation3;

  @NonNull
  public final TextView tvAllYourLinks;

  @NonNull
  public final TextView tvContinueButton;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: bind is the only caller and supplies every view non-null.
   */
  private DefaultBrowserVariantStartPageBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout defaultRoot, @NonNull View fadeBackground,
      @NonNull AppCompatImageView ivCloseButton, @NonNull AppCompatImageView ivThumbnail,
      @NonNull RecyclerView rvAnimation, @NonNull RecyclerView rvAnimation2,
      @NonNull RecyclerView rvAnimation3, @NonNull TextView tvAllYourLinks,
      @NonNull TextView tvContinueButton, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.defaultRoot = defaultRoot;
    this.fadeBackground = fadeBackground;
    this.ivCloseButton = ivCloseButton;
    this.ivThumbnail = ivThumbnail;
    this.rvAnimation = rvAnimation;
    this.rvAnimation2 = rvAnimation2;
    this.rvAnimation3 = rvAnimation3;
    this.tvAllYourLinks = tvAllYourLinks;
    this.tvContinueButton = tvContinueButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultBrowserVariantStartPageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container and nothing is attached; the
    // caller adds the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultBrowserVariantStartPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so the inflater returns the layout root, with a non-null parent used
    // only to build layout params.
    View root = inflater.inflate(R.layout.default_browser_variant_start_page, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; a null parent with true throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultBrowserVariantStartPageBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it names the view that could not be
    // found.
    int id;
    // Each lookup that returns null breaks to the exception code below; reaching the return means
    // all nine children were found.
    missingId: {
      // No lookup is needed, because this ID belongs to the root. The cast runs before any child
      // is checked, so a non-FrameLayout root throws ClassCastException even if children are also
      // missing.
      FrameLayout defaultRoot = (FrameLayout) rootView;

      id = R.id.fade_background;
      // findChildViewById looks only among views under rootView and returns null when none carries
      // the ID.
      View fadeBackground = ViewBindings.findChildViewById(rootView, id);
      if (fadeBackground == null) {
        break missingId;
      }

      id = R.id.iv_close_button;
      AppCompatImageView ivCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseButton == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      AppCompatImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.rv_animation;
      RecyclerView rvAnimation = ViewBindings.findChildViewById(rootView, id);
      if (rvAnimation == null) {
        break missingId;
      }

      // rv_animation, rv_animation2 and rv_animation3 are three distinct IDs, each checked
      // separately.
      id = R.id.rv_animation2;
      RecyclerView rvAnimation2 = ViewBindings.findChildViewById(rootView, id);
      if (rvAnimation2 == null) {
        break missingId;
      }

      id = R.id.rv_animation3;
      RecyclerView rvAnimation3 = ViewBindings.findChildViewById(rootView, id);
      if (rvAnimation3 == null) {
        break missingId;
      }

      id = R.id.tv_all_your_links;
      TextView tvAllYourLinks = ViewBindings.findChildViewById(rootView, id);
      if (tvAllYourLinks == null) {
        break missingId;
      }

      id = R.id.tv_continue_button;
      TextView tvContinueButton = ViewBindings.findChildViewById(rootView, id);
      if (tvContinueButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both the first and second arguments are the same root object, which is why getRoot() and
      // defaultRoot always match.
      return new DefaultBrowserVariantStartPageBinding((FrameLayout) rootView, defaultRoot,
          fadeBackground, ivCloseButton, ivThumbnail, rvAnimation, rvAnimation2, rvAnimation3,
          tvAllYourLinks, tvContinueButton, tvTitle);
    }
    // The numeric ID becomes a package:id/name string, so the message names the absent view, for
    // example its tv_title entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
