/*
 * Wraps the item_start_page_header_sites layout, a LinearLayout root with a site favicon and a
 * site label, in typed fields. inflate builds the view tree and passes its root to bind. bind
 * resolves the two children by id in order and fails with a NullPointerException naming the first
 * id it cannot find. The root LinearLayout is exposed twice, through getRoot and as llRoot.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class ItemStartPageHeaderSitesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivStartPageSiteFavicon;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvStartPageSite;

  private ItemStartPageHeaderSitesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivStartPageSiteFavicon, @NonNull LinearLayout llRoot,
      @NonNull TextView tvStartPageSite) {
    this.rootView = rootView;
    this.ivStartPageSiteFavicon = ivStartPageSiteFavicon;
    this.llRoot = llRoot;
    this.tvStartPageSite = tvStartPageSite;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStartPageHeaderSitesBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without a parent, so the root's layout_ attributes are not
    // turned into layout parameters until it is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStartPageHeaderSitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_start_page_header_sites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStartPageHeaderSitesBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it still holds the id that came back null
    // and the error below can name it; for example, a missing tv_start_page_site leaves id at
    // R.id.tv_start_page_site.
    missingId: {
      id = R.id.iv_start_page_site_favicon;
      AppCompatImageView ivStartPageSiteFavicon = ViewBindings.findChildViewById(rootView, id);
      if (ivStartPageSiteFavicon == null) {
        break missingId;
      }

      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tv_start_page_site;
      TextView tvStartPageSite = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPageSite == null) {
        break missingId;
      }

      return new ItemStartPageHeaderSitesBinding((LinearLayout) rootView,
          ivStartPageSiteFavicon, llRoot, tvStartPageSite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
