/*
 * Gives typed access to the ten child views of the threats_menu_view layout plus its FrameLayout
 * root. inflate creates the view tree and passes it to bind. bind checks each required child in
 * turn and either returns a fully populated binding or throws, naming the first ID it could not
 * find. The fields are final and public, so callers read the views directly but cannot swap them.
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

public final class ThreatsMenuViewBinding implements ViewBinding {
    /**
     * Kept private; getRoot returns it as a FrameLayout, the type that the cast in bind requires
     * of the root.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clSearch;

    @NonNull
    public final CardView cvTrustAll;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final LottieAnimationView lottieClean;

    @NonNull
    public final LottieAnimationView lottieProgress;

    @NonNull
    public final RecyclerView rvApps;

    @NonNull
    public final TextView tvAppsFound;

    @NonNull
    public final TextView tvBoost;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvTrustAll;

    /**
     * Only bind calls this, after each view has passed its null check.
     */
    private ThreatsMenuViewBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout clSearch,
            @NonNull CardView cvTrustAll, @NonNull AppCompatImageView ivBack,
            @NonNull LottieAnimationView lottieClean, @NonNull LottieAnimationView lottieProgress,
            @NonNull RecyclerView rvApps, @NonNull TextView tvAppsFound, @NonNull TextView tvBoost,
            @NonNull TextView tvDescription, @NonNull TextView tvTrustAll) {
        this.rootView = rootView;
        this.clSearch = clSearch;
        this.cvTrustAll = cvTrustAll;
        this.ivBack = ivBack;
        this.lottieClean = lottieClean;
        this.lottieProgress = lottieProgress;
        this.rvApps = rvApps;
        this.tvAppsFound = tvAppsFound;
        this.tvBoost = tvBoost;
        this.tvDescription = tvDescription;
        this.tvTrustAll = tvTrustAll;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThreatsMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root element's layout_ attributes are not applied
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThreatsMenuViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; attaching is done by hand so that the value
        // handed to bind is the layout's own view, not the parent.
        View root = inflater.inflate(R.layout.threats_menu_view, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThreatsMenuViewBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block carries id to the error path; reaching the return means all
        // ten views were found.
        missingId: {
            id = R.id.cl_search;
            ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
            if (clSearch == null) {
                break missingId;
            }

            id = R.id.cvTrustAll;
            // A view with this ID that is not a CardView makes the implicit cast from the generic
            // lookup throw ClassCastException instead of reporting a missing ID.
            CardView cvTrustAll = ViewBindings.findChildViewById(rootView, id);
            if (cvTrustAll == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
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

            id = R.id.rv_apps;
            RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
            if (rvApps == null) {
                break missingId;
            }

            id = R.id.tvAppsFound;
            TextView tvAppsFound = ViewBindings.findChildViewById(rootView, id);
            if (tvAppsFound == null) {
                break missingId;
            }

            id = R.id.tv_boost;
            TextView tvBoost = ViewBindings.findChildViewById(rootView, id);
            if (tvBoost == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvTrustAll;
            TextView tvTrustAll = ViewBindings.findChildViewById(rootView, id);
            if (tvTrustAll == null) {
                break missingId;
            }

            // The cast (FrameLayout) rootView fails with ClassCastException if bind is given a
            // root of another type.
            return new ThreatsMenuViewBinding((FrameLayout) rootView, clSearch, cvTrustAll, ivBack, lottieClean, lottieProgress, rvApps, tvAppsFound, tvBoost, tvDescription, tvTrustAll);
        }
        // Converts the numeric ID left in id into its resource name for a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
