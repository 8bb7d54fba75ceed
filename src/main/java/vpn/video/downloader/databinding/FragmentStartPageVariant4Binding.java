/*
 * Holds typed references to the views of the fragment_start_page_variant_4 layout so callers need
 * no view lookups of their own. A binding comes either from one of the inflate overloads, which
 * both end in bind, or from calling bind on a tree that is already inflated. bind resolves each
 * required id beneath the root in a fixed order and hands the results to the private constructor,
 * so every public field of a returned binding is non-null. If any lookup fails, no binding is
 * built, and a NullPointerException names the first id that was not found.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import vpn.video.downloader.R;

/**
 * Instances are immutable: every field is final and set once by the private constructor, which
 * only bind calls.
 */
public final class FragmentStartPageVariant4Binding implements ViewBinding {
    /**
     * Kept private and typed as FrameLayout; getRoot exposes it with that narrower type, and bind
     * enforces the type with a cast.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * None of the public view fields is ever null in a built binding, because bind returns only
     * after every lookup has succeeded.
     */
    @NonNull
    public final CardView cvNative;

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
    public final TextView nativeActionButton;

    /**
     * Like the native_* fields, this view is found by its own lookup from the root; bind does not
     * check that those views sit inside it.
     */
    @NonNull
    public final NativeAdView nativeAdView;

    @NonNull
    public final MediaView nativeBanner;

    @NonNull
    public final TextView nativeDescription;

    @NonNull
    public final ImageView nativeIcon;

    @NonNull
    public final TextView nativeTitle;

    @NonNull
    public final RelativeLayout rlSearch;

    @NonNull
    public final RecyclerView rvHeaderSites;

    @NonNull
    public final TextView searchViewStartPage;

    @NonNull
    public final AppCompatTextView tvHeaderPremiumTitle;

    @NonNull
    public final AppCompatTextView tvHeaderPrivacyTitle;

    @NonNull
    public final AppCompatTextView tvHeaderVpnTitle;

    /**
     * Only stores references and performs no checks, so it must be reached only through bind,
     * which has already verified each argument.
     */
    private FragmentStartPageVariant4Binding(@NonNull FrameLayout rootView, @NonNull CardView cvNative,
            @NonNull FragmentContainerView fragmentContainerView,
            @NonNull AppCompatImageView ivSearchEngineIcon, @NonNull AppCompatImageView ivSearchIcon,
            @NonNull LinearLayoutCompat llHeaderPremium, @NonNull LinearLayoutCompat llHeaderPrivacy,
            @NonNull LinearLayoutCompat llHeaderVpn, @NonNull TextView nativeActionButton,
            @NonNull NativeAdView nativeAdView, @NonNull MediaView nativeBanner,
            @NonNull TextView nativeDescription, @NonNull ImageView nativeIcon,
            @NonNull TextView nativeTitle, @NonNull RelativeLayout rlSearch,
            @NonNull RecyclerView rvHeaderSites, @NonNull TextView searchViewStartPage,
            @NonNull AppCompatTextView tvHeaderPremiumTitle,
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
        this.nativeActionButton = nativeActionButton;
        this.nativeAdView = nativeAdView;
        this.nativeBanner = nativeBanner;
        this.nativeDescription = nativeDescription;
        this.nativeIcon = nativeIcon;
        this.nativeTitle = nativeTitle;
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
        // Returns the same view instance that bind received; no new view is created.
        return rootView;
    }

    @NonNull
    public static FragmentStartPageVariant4Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // attached nowhere; the caller must add it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStartPageVariant4Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the root's layout parameters are generated for it;
        // attachment is always deferred with false and done by addView below when requested.
        View root = inflater.inflate(R.layout.fragment_start_page_variant_4, parent, false);
        // With attachToParent true, a null parent fails here with a NullPointerException; with
        // false, the parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        // Attachment happens before binding, so a layout that lacks a required id throws from bind
        // after the root has already been added to the parent.
        return bind(root);
    }

    @NonNull
    public static FragmentStartPageVariant4Binding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path below; the only
        // exit from the block that yields a binding is the return at its end.
        missingId: {
            id = R.id.cv_native;
            // findChildViewById returns null rather than throwing when no view with this id is
            // found under the root.
            CardView cvNative = ViewBindings.findChildViewById(rootView, id);
            if (cvNative == null) {
                break missingId;
            }

            // Lookups run in field order and stop at the first miss. For example, if cv_native is
            // found but fragmentContainerView is not, id still holds R.id.fragmentContainerView
            // when the block is left, so that name is reported and the later views are never
            // searched.
            id = R.id.fragmentContainerView;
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

            id = R.id.native_action_button;
            TextView nativeActionButton = ViewBindings.findChildViewById(rootView, id);
            if (nativeActionButton == null) {
                break missingId;
            }

            id = R.id.native_ad_view;
            NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdView == null) {
                break missingId;
            }

            id = R.id.native_banner;
            MediaView nativeBanner = ViewBindings.findChildViewById(rootView, id);
            if (nativeBanner == null) {
                break missingId;
            }

            id = R.id.native_description;
            TextView nativeDescription = ViewBindings.findChildViewById(rootView, id);
            if (nativeDescription == null) {
                break missingId;
            }

            id = R.id.native_icon;
            ImageView nativeIcon = ViewBindings.findChildViewById(rootView, id);
            if (nativeIcon == null) {
                break missingId;
            }

            id = R.id.native_title;
            TextView nativeTitle = ViewBindings.findChildViewById(rootView, id);
            if (nativeTitle == null) {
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

            id = R.id.searchViewStartPage;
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

            // The cast requires rootView to be a FrameLayout; any other root type throws
            // ClassCastException here even when every child was found.
            return new FragmentStartPageVariant4Binding((FrameLayout) rootView, cvNative,
                    fragmentContainerView, ivSearchEngineIcon, ivSearchIcon, llHeaderPremium,
                    llHeaderPrivacy, llHeaderVpn, nativeActionButton, nativeAdView, nativeBanner,
                    nativeDescription, nativeIcon, nativeTitle, rlSearch, rvHeaderSites,
                    searchViewStartPage, tvHeaderPremiumTitle, tvHeaderPrivacyTitle,
                    tvHeaderVpnTitle);
        }
        // Reached only through a break, so id is the first missing id; getResourceName turns it
        // into its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers get either a complete binding or an
        // exception, never a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
