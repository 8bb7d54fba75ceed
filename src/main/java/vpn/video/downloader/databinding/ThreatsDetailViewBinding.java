/*
 * Holds typed references to the views of the threats_detail_view layout so callers need no
 * repeated findViewById lookups. Either inflate overload creates the FrameLayout root from that
 * layout and hands it to bind. bind looks up all nineteen child views by ID in a fixed order and
 * passes them to the private constructor; it can also be called directly on a view inflated
 * elsewhere. Every field is final and set once, so a binding stays tied to the one view tree it
 * was built from. A missing view stops binding with a NullPointerException instead of yielding a
 * partly filled object.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import vpn.video.downloader.R;

public final class ThreatsDetailViewBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed only through getRoot, which returns it
     * typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clEmptyList;

    @NonNull
    public final ConstraintLayout clSearch;

    @NonNull
    public final CardView cvNative;

    @NonNull
    public final CardView cvTrustMenu;

    @NonNull
    public final AppCompatImageView ivAppIcon;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final AppCompatImageView ivBackResult;

    @NonNull
    public final AppCompatImageView ivResultOk;

    @NonNull
    public final LottieAnimationView lottieClean;

    @NonNull
    public final LottieAnimationView lottieProgress;

    @NonNull
    public final FrameLayout nativeAdLayout;

    @NonNull
    public final RecyclerView rvPermissionGroup;

    @NonNull
    public final TextView tvBoost;

    @NonNull
    public final TextView tvBoostResult;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvResultNoThreats;

    @NonNull
    public final TextView tvResultSuccess;

    @NonNull
    public final TextView tvTrustApp;

    @NonNull
    public final TextView tvUninstall;

    /**
     * Private, so instances come only from bind, which guarantees that each argument is a non-null
     * view found under rootView.
     */
    private ThreatsDetailViewBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clEmptyList,
            @NonNull ConstraintLayout clSearch, @NonNull CardView cvNative, @NonNull CardView cvTrustMenu,
            @NonNull AppCompatImageView ivAppIcon, @NonNull AppCompatImageView ivBack,
            @NonNull AppCompatImageView ivBackResult, @NonNull AppCompatImageView ivResultOk,
            @NonNull LottieAnimationView lottieClean, @NonNull LottieAnimationView lottieProgress,
            @NonNull FrameLayout nativeAdLayout, @NonNull RecyclerView rvPermissionGroup,
            @NonNull TextView tvBoost, @NonNull TextView tvBoostResult, @NonNull TextView tvProgress,
            @NonNull TextView tvResultNoThreats, @NonNull TextView tvResultSuccess,
            @NonNull TextView tvTrustApp, @NonNull TextView tvUninstall) {
        this.rootView = rootView;
        this.clEmptyList = clEmptyList;
        this.clSearch = clSearch;
        this.cvNative = cvNative;
        this.cvTrustMenu = cvTrustMenu;
        this.ivAppIcon = ivAppIcon;
        this.ivBack = ivBack;
        this.ivBackResult = ivBackResult;
        this.ivResultOk = ivResultOk;
        this.lottieClean = lottieClean;
        this.lottieProgress = lottieProgress;
        this.nativeAdLayout = nativeAdLayout;
        this.rvPermissionGroup = rvPermissionGroup;
        this.tvBoost = tvBoost;
        this.tvBoostResult = tvBoostResult;
        this.tvProgress = tvProgress;
        this.tvResultNoThreats = tvResultNoThreats;
        this.tvResultSuccess = tvResultSuccess;
        this.tvTrustApp = tvTrustApp;
        this.tvUninstall = tvUninstall;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent: the layout_ attributes of the root element are not turned into
     * layout params, so the caller sets them when it adds the view.
     */
    @NonNull
    public static ThreatsDetailViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThreatsDetailViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false even when a parent is given, because the parent is still used to
        // build the root's layout params while bind must receive the layout's own root rather than
        // the parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.threats_detail_view, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; the view is appended as
            // the parent's last child.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves each required child by ID and builds the binding; rootView must be a FrameLayout,
     * or the cast at the end throws ClassCastException after all lookups have succeeded.
     */
    @NonNull
    public static ThreatsDetailViewBinding bind(@NonNull View rootView) {
        // Holds the ID currently being looked up, so after a break it names the view that was not
        // found.
        int id;
        // Any break out of this labeled block skips the return and falls through to the error
        // below; the binding is returned only when all nineteen lookups succeed.
        missingId: {
            // Lookups run in a fixed order, so if several views are missing only the first one
            // reached is reported.
            id = R.id.clEmptyList;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself, and returns null when nothing matches or when rootView is not a
            // ViewGroup.
            ConstraintLayout clEmptyList = ViewBindings.findChildViewById(rootView, id);
            if (clEmptyList == null) {
                break missingId;
            }

            id = R.id.cl_search;
            ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
            if (clSearch == null) {
                break missingId;
            }

            id = R.id.cvNative;
            // The lookup is generic, so a view that has this ID but is not a CardView fails with
            // ClassCastException at this assignment rather than taking the missing-ID path.
            CardView cvNative = ViewBindings.findChildViewById(rootView, id);
            if (cvNative == null) {
                break missingId;
            }

            id = R.id.cvTrustMenu;
            CardView cvTrustMenu = ViewBindings.findChildViewById(rootView, id);
            if (cvTrustMenu == null) {
                break missingId;
            }

            id = R.id.ivAppIcon;
            AppCompatImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAppIcon == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivBackResult;
            AppCompatImageView ivBackResult = ViewBindings.findChildViewById(rootView, id);
            if (ivBackResult == null) {
                break missingId;
            }

            id = R.id.ivResultOk;
            AppCompatImageView ivResultOk = ViewBindings.findChildViewById(rootView, id);
            if (ivResultOk == null) {
                break missingId;
            }

            id = R.id.lottieClean;
            LottieAnimationView lottieClean = ViewBindings.findChildViewById(rootView, id);
            if (lottieClean == null) {
                break missingId;
            }

            id = R.id.lottieProgress;
            LottieAnimationView lottieProgress = ViewBindings.findChildViewById(rootView, id);
            if (lottieProgress == null) {
                break missingId;
            }

            id = R.id.native_ad_layout;
            FrameLayout nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdLayout == null) {
                break missingId;
            }

            id = R.id.rvPermissionGroup;
            RecyclerView rvPermissionGroup = ViewBindings.findChildViewById(rootView, id);
            if (rvPermissionGroup == null) {
                break missingId;
            }

            id = R.id.tv_boost;
            TextView tvBoost = ViewBindings.findChildViewById(rootView, id);
            if (tvBoost == null) {
                break missingId;
            }

            id = R.id.tvBoostResult;
            TextView tvBoostResult = ViewBindings.findChildViewById(rootView, id);
            if (tvBoostResult == null) {
                break missingId;
            }

            id = R.id.tvProgress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tvResultNoThreats;
            TextView tvResultNoThreats = ViewBindings.findChildViewById(rootView, id);
            if (tvResultNoThreats == null) {
                break missingId;
            }

            id = R.id.tvResultSuccess;
            TextView tvResultSuccess = ViewBindings.findChildViewById(rootView, id);
            if (tvResultSuccess == null) {
                break missingId;
            }

            id = R.id.tvTrustApp;
            TextView tvTrustApp = ViewBindings.findChildViewById(rootView, id);
            if (tvTrustApp == null) {
                break missingId;
            }

            id = R.id.tvUninstall;
            TextView tvUninstall = ViewBindings.findChildViewById(rootView, id);
            if (tvUninstall == null) {
                break missingId;
            }

            // The root is cast only here, after every child has been found.
            return new ThreatsDetailViewBinding((FrameLayout) rootView, clEmptyList, clSearch, cvNative, cvTrustMenu,
                    ivAppIcon, ivBack, ivBackResult, ivResultOk, lottieClean, lottieProgress, nativeAdLayout, rvPermissionGroup, tvBoost, tvBoostResult, tvProgress, tvResultNoThreats, tvResultSuccess, tvTrustApp, tvUninstall);
        }
        // getResourceName turns the int ID into its full name; for example, a missing tvUninstall
        // yields a name ending in id/tvUninstall, so the message points to the exact view.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means callers never receive a binding with null
        // fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
