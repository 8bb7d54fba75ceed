package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

/**
 * A view binding class for the activity_main.xml layout file.
 * This class provides view references for all UI elements, allowing for safe and
 * null-pointer-free access without the need for `findViewById()`.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Holds the same object as coordinatorLayout, because bind casts one root view for both.
     */
    private final CoordinatorLayout rootView;

    // Public fields for each view in the layout to be accessed.
    public final MediaDetectorDrawerBinding clMediaDetectorDrawer;
    /**
     * Not looked up by ID: this is the root view itself, so it is the same object getRoot returns.
     */
    public final CoordinatorLayout coordinatorLayout;
    public final DrawerLayout drawerLayout;
    public final FrameLayout flFavicon;
    public final FrameLayout flFullscreen;
    public final FrameLayout flMenu;
    public final FrameLayout flStartPage;
    public final AppCompatImageView ivBbClearHistory;
    public final AppCompatImageView ivBbHome;
    public final AppCompatImageView ivBbMenu;
    public final AppCompatImageView ivBbTabs;
    public final LinearLayout llBbClearHistory;
    public final LinearLayout llBbHome;
    public final LinearLayout llBbMenu;
    public final LinearLayout llBbTabs;
    public final LinearLayout llBottomBar;
    public final RelativeLayout rlAdsLabel;
    public final TextView tvAdsCount;
    public final TextView tvBbHistory;
    public final TextView tvBbHome;
    public final TextView tvBbMenu;
    public final TextView tvBbTabs;
    public final TextView tvBbTabsNum;
    public final TextView tvCountHistory;
    public final LinearLayout uiLayout;

    // Private constructor to ensure instances are created only through the static factory methods.
    private ActivityMainBinding(CoordinatorLayout rootView, MediaDetectorDrawerBinding clMediaDetectorDrawer,
                                CoordinatorLayout coordinatorLayout, DrawerLayout drawerLayout, FrameLayout flFavicon,
                                FrameLayout flFullscreen, FrameLayout flMenu, FrameLayout flStartPage,
                                AppCompatImageView ivBbClearHistory, AppCompatImageView ivBbHome,
                                AppCompatImageView ivBbMenu, AppCompatImageView ivBbTabs,
                                LinearLayout llBbClearHistory, LinearLayout llBbHome, LinearLayout llBbMenu,
                                LinearLayout llBbTabs, LinearLayout llBottomBar, RelativeLayout rlAdsLabel,
                                TextView tvAdsCount, TextView tvBbHistory, TextView tvBbHome, TextView tvBbMenu,
                                TextView tvBbTabs, TextView tvBbTabsNum, TextView tvCountHistory,
                                LinearLayout uiLayout) {
        // Built only from bind, after every lookup succeeded, so none of these fields is null.
        this.rootView = rootView;
        this.clMediaDetectorDrawer = clMediaDetectorDrawer;
        this.coordinatorLayout = coordinatorLayout;
        this.drawerLayout = drawerLayout;
        this.flFavicon = flFavicon;
        this.flFullscreen = flFullscreen;
        this.flMenu = flMenu;
        this.flStartPage = flStartPage;
        this.ivBbClearHistory = ivBbClearHistory;
        this.ivBbHome = ivBbHome;
        this.ivBbMenu = ivBbMenu;
        this.ivBbTabs = ivBbTabs;
        this.llBbClearHistory = llBbClearHistory;
        this.llBbHome = llBbHome;
        this.llBbMenu = llBbMenu;
        this.llBbTabs = llBbTabs;
        this.llBottomBar = llBottomBar;
        this.rlAdsLabel = rlAdsLabel;
        this.tvAdsCount = tvAdsCount;
        this.tvBbHistory = tvBbHistory;
        this.tvBbHome = tvBbHome;
        this.tvBbMenu = tvBbMenu;
        this.tvBbTabs = tvBbTabs;
        this.tvBbTabsNum = tvBbTabsNum;
        this.tvCountHistory = tvCountHistory;
        this.uiLayout = uiLayout;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and creates a new instance of this binding class.
     *
     * @param inflater The LayoutInflater used to inflate the view hierarchy.
     * @return A new instance of `ActivityMainBinding`.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, attaches it to a parent, and creates a new binding instance.
     *
     * @param inflater The LayoutInflater used to inflate the view hierarchy.
     * @param parent The parent ViewGroup to attach the inflated view to.
     * @param attachToRoot Whether to attach the inflated view to the parent.
     * @return A new instance of `ActivityMainBinding`.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        // Always inflates with attachToRoot false. With true the inflater returns the parent
        // rather than the layout root, and bind would then search the wrong view. The parent is
        // still passed so it supplies layout params.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToRoot) {
            // parent must be non-null when attachToRoot is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an already inflated view to a new instance of `ActivityMainBinding`.
     *
     * @param rootView The root view of the inflated layout.
     * @return A new instance of `ActivityMainBinding`.
     * @throws NullPointerException if a required view is missing from the provided root view.
     */
    public static ActivityMainBinding bind(View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int viewId;
        // Any break jumps past the return to the exception below, with viewId still holding the ID
        // of the failed lookup. Lookups run top to bottom and stop at the first missing view, so
        // one call reports only one missing view.
        missingId: {
        viewId = 2131362089;
        View clMediaDetectorDrawer = ViewBindings.findChildViewById(rootView, viewId);
        if (clMediaDetectorDrawer == null) {
            break missingId;
        }

        // The drawer view is bound through MediaDetectorDrawerBinding and stored as that binding,
        // not as a raw View.
        MediaDetectorDrawerBinding mediaDetectorBinding = MediaDetectorDrawerBinding.bind(clMediaDetectorDrawer);
        // The root must be a CoordinatorLayout; any other root type throws ClassCastException
        // here.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

        viewId = 2131362239;
        // The lookup result is cast to the declared type. A view with this ID but another class
        // throws ClassCastException instead of being reported as missing.
        DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, viewId);
        if (drawerLayout == null) {
            break missingId;
        }

        viewId = R.id.fl_favicon;
        FrameLayout flFavicon = ViewBindings.findChildViewById(rootView, viewId);
        if (flFavicon == null) {
            break missingId;
        }
        viewId = 2131362352;
        FrameLayout flFullscreen = ViewBindings.findChildViewById(rootView, viewId);
        if (flFullscreen == null) {
            break missingId;
        }
        viewId = 2131362356;
        FrameLayout flMenu = ViewBindings.findChildViewById(rootView, viewId);
        if (flMenu == null) {
            break missingId;
        }
        viewId = 2131362358;
        FrameLayout flStartPage = ViewBindings.findChildViewById(rootView, viewId);
        if (flStartPage == null) {
            break missingId;
        }
        viewId = 2131362538;
        AppCompatImageView ivBbClearHistory = ViewBindings.findChildViewById(rootView, viewId);
        if (ivBbClearHistory == null) {
            break missingId;
        }
        viewId = 2131362539;
        AppCompatImageView ivBbHome = ViewBindings.findChildViewById(rootView, viewId);
        if (ivBbHome == null) {
            break missingId;
        }
        viewId = 2131362540;
        AppCompatImageView ivBbMenu = ViewBindings.findChildViewById(rootView, viewId);
        if (ivBbMenu == null) {
            break missingId;
        }
        viewId = 2131362541;
        AppCompatImageView ivBbTabs = ViewBindings.findChildViewById(rootView, viewId);
        if (ivBbTabs == null) {
            break missingId;
        }
        viewId = 2131362637;
        LinearLayout llBbClearHistory = ViewBindings.findChildViewById(rootView, viewId);
        if (llBbClearHistory == null) {
            break missingId;
        }
        viewId = 2131362638;
        LinearLayout llBbHome = ViewBindings.findChildViewById(rootView, viewId);
        if (llBbHome == null) {
            break missingId;
        }
        viewId = 2131362639;
        LinearLayout llBbMenu = ViewBindings.findChildViewById(rootView, viewId);
        if (llBbMenu == null) {
            break missingId;
        }
        viewId = 2131362640;
        LinearLayout llBbTabs = ViewBindings.findChildViewById(rootView, viewId);
        if (llBbTabs == null) {
            break missingId;
        }
        viewId = 2131362633;
        LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, viewId);
        if (llBottomBar == null) {
            break missingId;
        }
        viewId = 2131363043;
        RelativeLayout rlAdsLabel = ViewBindings.findChildViewById(rootView, viewId);
        if (rlAdsLabel == null) {
            break missingId;
        }
        viewId = 2131363635;
        TextView tvAdsCount = ViewBindings.findChildViewById(rootView, viewId);
        if (tvAdsCount == null) {
            break missingId;
        }
        viewId = 2131363638;
        TextView tvBbHistory = ViewBindings.findChildViewById(rootView, viewId);
        if (tvBbHistory == null) {
            break missingId;
        }
        viewId = 2131363639;
        TextView tvBbHome = ViewBindings.findChildViewById(rootView, viewId);
        if (tvBbHome == null) {
            break missingId;
        }
        viewId = 2131363640;
        TextView tvBbMenu = ViewBindings.findChildViewById(rootView, viewId);
        if (tvBbMenu == null) {
            break missingId;
        }
        viewId = 2131363641;
        TextView tvBbTabs = ViewBindings.findChildViewById(rootView, viewId);
        if (tvBbTabs == null) {
            break missingId;
        }
        viewId = 2131363642;
        TextView tvBbTabsNum = ViewBindings.findChildViewById(rootView, viewId);
        if (tvBbTabsNum == null) {
            break missingId;
        }
        viewId = 2131363578;
        TextView tvCountHistory = ViewBindings.findChildViewById(rootView, viewId);
        if (tvCountHistory == null) {
            break missingId;
        }
        viewId = 2131363750;
        LinearLayout uiLayout = ViewBindings.findChildViewById(rootView, viewId);
        if (uiLayout == null) {
            break missingId;
        }

        // Return a new instance with all views successfully found.
        return new ActivityMainBinding((CoordinatorLayout) rootView, mediaDetectorBinding, coordinatorLayout, drawerLayout,
                flFavicon, flFullscreen, flMenu, flStartPage, ivBbClearHistory, ivBbHome, ivBbMenu,
                ivBbTabs, llBbClearHistory, llBbHome, llBbMenu, llBbTabs, llBottomBar, rlAdsLabel,
                tvAdsCount, tvBbHistory, tvBbHome, tvBbMenu, tvBbTabs, tvBbTabsNum,
                tvCountHistory, uiLayout);
        }

        // This exception is thrown if a view with the specified ID could not be found.
        String viewResourceName = rootView.getResources().getResourceName(viewId);
        // getResourceName turns viewId into "package:type/entry" form, so a missing favicon frame
        // gives "Missing required view with ID: vpn.video.downloader:id/fl_favicon".
        throw new NullPointerException("Missing required view with ID: ".concat(viewResourceName));
    }
}
