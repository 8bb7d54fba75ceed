/*
 * Wraps the fragment_start_page_variant_3 layout, whose root is a FrameLayout, and exposes
 * fourteen of its children as typed fields. Both inflate methods end in bind, and bind can also be
 * given an already inflated root. bind resolves the children one by one in a fixed order and
 * returns a binding only when all fourteen are found. If any is missing, it throws with the
 * resource name of the first one missing.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class FragmentStartPageVariant3Binding implements ViewBinding {
  /**
   * getRoot returns this view; it is set by casting the view passed to bind, so that view must be
   * a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvNative;

  /**
   * Only the container view is held here; this class places no fragment into it.
   */
  @NonNull
  public final FragmentContainerView fragmentContainerView;

  @NonNull
  public final AppCompatImageView ivSearchEngineIcon;

  @NonNull
  public final AppCompatImageView ivSearchIcon;

  @NonNull
  public final LinearLayoutCompat llHeaderPremium;

  @NonNull
  public final LinearLayoutCompat llHeaderPrivacy;

  @NonNull
  public final LinearLayoutCompat llHeaderVpn;

  @NonNull
  public final FrameLayout nativeAdLayout;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RecyclerView rvHeaderSites;

  /**
   * Typed as a plain TextView, unlike the three title fields, so callers get only TextView methods
   * through this field.
   */
  @NonNull
  public final TextView searchViewStartPage;

  @NonNull
  public final AppCompatTextView tvHeaderPremiumTitle;

  @NonNull
  public final AppCompatTextView tvHeaderPrivacyTitle;

  @NonNull
  public final AppCompatTextView tvHeaderVpnTitle;

  private FragmentStartPageVariant3Binding(@NonNull FrameLayout rootView,
      @NonNull CardView cvNative, @NonNull FragmentContainerView fragmentContainerView,
      @NonNull AppCompatImageView ivSearchEngineIcon, @NonNull AppCompatImageView ivSearchIcon,
      @NonNull LinearLayoutCompat llHeaderPremium, @NonNull LinearLayoutCompat llHeaderPrivacy,
      @NonNull LinearLayoutCompat llHeaderVpn, @NonNull FrameLayout nativeAdLayout,
      @NonNull RelativeLayout rlSearch, @NonNull RecyclerView rvHeaderSites,
      @NonNull TextView searchViewStartPage, @NonNull AppCompatTextView tvHeaderPremiumTitle,
      @NonNull AppCompatTextView tvHeaderPrivacyTitle,
      @NonNull AppCompatTextView tvHeaderVpnTitle) {
    this.rootView = rootView;
    this.cvNative = cvNative;
    this.fragmentContainerView = fragmentContainerView;
    this.ivSearchEngineIcon = ivSearchEngineIcon;
    this.ivSearchIcon = ivSearchIcon;
    this.llHeaderPremium = llHeaderPremium;
    this.llHeaderPrivacy = llHeaderPrivacy;
    this.llHeaderVpn = llHeaderVpn;
    this.nativeAdLayout = nativeAdLayout;
    this.rlSearch = rlSearch;
    this.rvHeaderSites = rvHeaderSites;
    this.searchViewStartPage = searchViewStartPage;
    this.tvHeaderPremiumTitle = tvHeaderPremiumTitle;
    this.tvHeaderPrivacyTitle = tvHeaderPrivacyTitle;
    this.tvHeaderVpnTitle = tvHeaderVpnTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStartPageVariant3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and its layout_* attributes have no
    // container to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStartPageVariant3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout root itself, which bind
    // needs. Attaching, when asked for, happens on the next line and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_start_page_variant_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartPageVariant3Binding bind(@NonNull View rootView) {
    // id stays in scope after the labeled block, so after a break it still holds the id whose
    // lookup failed.
    int id;
    missingId: {
      id = R.id.cv_native;
      // Each lookup is assigned to its declared type. A view of a different class under that id
      // therefore throws ClassCastException at the assignment instead of reaching the null check.
      CardView cvNative = ViewBindings.findChildViewById(rootView, id);
      if (cvNative == null) {
        break missingId;
      }

      id = R.id.fragment_container_view;
      FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainerView == null) {
        break missingId;
      }

      id = R.id.iv_search_engine_icon;
      AppCompatImageView ivSearchEngineIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchEngineIcon == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;
      AppCompatImageView ivSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.ll_header_premium;
      LinearLayoutCompat llHeaderPremium = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderPremium == null) {
        break missingId;
      }

      id = R.id.ll_header_privacy;
      LinearLayoutCompat llHeaderPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderPrivacy == null) {
        break missingId;
      }

      id = R.id.ll_header_vpn;
      LinearLayoutCompat llHeaderVpn = ViewBindings.findChildViewById(rootView, id);
      if (llHeaderVpn == null) {
        break missingId;
      }

      id = R.id.native_ad_layout;
      FrameLayout nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rv_header_sites;
      RecyclerView rvHeaderSites = ViewBindings.findChildViewById(rootView, id);
      if (rvHeaderSites == null) {
        break missingId;
      }

      id = R.id.search_view_start_page;
      TextView searchViewStartPage = ViewBindings.findChildViewById(rootView, id);
      if (searchViewStartPage == null) {
        break missingId;
      }

      id = R.id.tv_header_premium_title;
      AppCompatTextView tvHeaderPremiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderPremiumTitle == null) {
        break missingId;
      }

      id = R.id.tv_header_privacy_title;
      AppCompatTextView tvHeaderPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderPrivacyTitle == null) {
        break missingId;
      }

      id = R.id.tv_header_vpn_title;
      AppCompatTextView tvHeaderVpnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderVpnTitle == null) {
        break missingId;
      }

      // Every local passed here has passed its null check. The cast of the root is the last point
      // at which this method can fail.
      return new FragmentStartPageVariant3Binding((FrameLayout) rootView, cvNative,
          fragmentContainerView, ivSearchEngineIcon, ivSearchIcon, llHeaderPremium, llHeaderPrivacy,
          llHeaderVpn, nativeAdLayout, rlSearch, rvHeaderSites, searchViewStartPage,
          tvHeaderPremiumTitle, tvHeaderPrivacyTitle, tvHeaderVpnTitle);
    }
    // For example, if only ll_header_vpn is missing, the six lookups before it succeed and the
    // break there leaves id equal to R.id.ll_header_vpn. The message then ends with that id's
    // resource name, and the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
