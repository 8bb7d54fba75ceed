/*
 * Binds the toolbar layout, whose root is a LinearLayout, to typed fields: a Lottie animation, an
 * image, an AnimatedProgressBar, a FrameLayout tab container and a Toolbar. bind looks up the five
 * children by ID, then takes the root itself as toolbarLayout, so toolbarLayout and getRoot refer
 * to the same object. A missing child ends in a NullPointerException that names its ID.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.anthonycr.progress.AnimatedProgressBar;

import vpn.video.downloader.R;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LottieAnimationView animToolbarPremium;

    @NonNull
    public final AppCompatImageView ivCurrentProxyToolbar;

    @NonNull
    public final AnimatedProgressBar progressView;

    @NonNull
    public final FrameLayout tabsToolbarContainer;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Not a looked-up child: bind sets it to the root view, so it is the same LinearLayout as
     * rootView.
     */
    @NonNull
    public final LinearLayout toolbarLayout;

    private ToolbarBinding(@NonNull LinearLayout rootView, @NonNull LottieAnimationView animToolbarPremium,
            @NonNull AppCompatImageView ivCurrentProxyToolbar, @NonNull AnimatedProgressBar progressView,
            @NonNull FrameLayout tabsToolbarContainer, @NonNull Toolbar toolbar,
            @NonNull LinearLayout toolbarLayout) {
        this.rootView = rootView;
        this.animToolbarPremium = animToolbarPremium;
        this.ivCurrentProxyToolbar = ivCurrentProxyToolbar;
        this.progressView = progressView;
        this.tabsToolbarContainer = tabsToolbarContainer;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching so that bind receives the LinearLayout root; a parent, when
        // given, only provides layout params.
        View root = inflater.inflate(R.layout.toolbar, parent, false);
        if (attachToParent) {
            // attachToParent set to true requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks out here and leaves id at the missing view's ID.
        missingId: {
            id = R.id.animToolbarPremium;
            LottieAnimationView animToolbarPremium = ViewBindings.findChildViewById(rootView, id);
            if (animToolbarPremium == null) {
                break missingId;
            }

            id = R.id.ivCurrentProxyToolbar;
            AppCompatImageView ivCurrentProxyToolbar = ViewBindings.findChildViewById(rootView, id);
            if (ivCurrentProxyToolbar == null) {
                break missingId;
            }

            id = R.id.progress_view;
            AnimatedProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) {
                break missingId;
            }

            id = R.id.tabs_toolbar_container;
            FrameLayout tabsToolbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabsToolbarContainer == null) {
                break missingId;
            }

            // This ID constant comes from a library's R class rather than the app's R; the lookup
            // matches on the integer value alone, so it finds the Toolbar only if the layout's
            // toolbar carries that same value.
            id = com.applovin.mediation.adapters.facebook.R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // No lookup is needed because the root is the layout itself; this cast throws
            // ClassCastException if rootView is not a LinearLayout.
            LinearLayout toolbarLayout = (LinearLayout) rootView;

            return new ToolbarBinding((LinearLayout) rootView, animToolbarPremium, ivCurrentProxyToolbar, progressView, tabsToolbarContainer, toolbar, toolbarLayout);
        }
        // Resolves the stored ID to its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
