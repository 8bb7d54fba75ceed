/*
 * Gives typed access to the views of the most_visited layout so callers do not have to look each
 * one up. Both inflate overloads end in bind, and bind can also be called directly on a view that
 * is already inflated. bind checks nine child views by ID in a fixed order and either returns a
 * binding whose fields are all non-null or throws, so no binding is ever built with a view
 * missing. The root is kept privately and handed out through getRoot.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class MostVisitedBinding implements ViewBinding {
    /**
     * Holds the same object that bind received, cast to ConstraintLayout; getRoot returns it
     * unchanged.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cvMostVisitedMenu;

    @NonNull
    public final AppCompatImageView ivMoreMostVisited;

    @NonNull
    public final AppCompatImageView ivSettingsMostVisited;

    @NonNull
    public final ProgressBar pbMostVisited;

    @NonNull
    public final RecyclerView rvMostVisited;

    @NonNull
    public final AppCompatTextView tvClearMostVisited;

    @NonNull
    public final AppCompatTextView tvHideMostVisited;

    @NonNull
    public final TextView tvMostVisited;

    @NonNull
    public final AppCompatTextView tvMostVisitedPlaceholder;

    private MostVisitedBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvMostVisitedMenu,
            @NonNull AppCompatImageView ivMoreMostVisited,
            @NonNull AppCompatImageView ivSettingsMostVisited, @NonNull ProgressBar pbMostVisited,
            @NonNull RecyclerView rvMostVisited, @NonNull AppCompatTextView tvClearMostVisited,
            @NonNull AppCompatTextView tvHideMostVisited, @NonNull TextView tvMostVisited,
            @NonNull AppCompatTextView tvMostVisitedPlaceholder) {
        this.rootView = rootView;
        this.cvMostVisitedMenu = cvMostVisitedMenu;
        this.ivMoreMostVisited = ivMoreMostVisited;
        this.ivSettingsMostVisited = ivSettingsMostVisited;
        this.pbMostVisited = pbMostVisited;
        this.rvMostVisited = rvMostVisited;
        this.tvClearMostVisited = tvClearMostVisited;
        this.tvHideMostVisited = tvHideMostVisited;
        this.tvMostVisited = tvMostVisited;
        this.tvMostVisitedPlaceholder = tvMostVisitedPlaceholder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MostVisitedBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has nothing to build layout params from, so the root's
        // layout_* attributes are not applied until a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MostVisitedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, and
        // attaching is fixed to false. The view is attached by hand below so that bind always gets
        // the layout root; when the inflater attaches the view itself, it returns the parent
        // instead.
        View root = inflater.inflate(R.layout.most_visited, parent, false);
        if (attachToParent) {
            // If attachToParent is true while parent is null, this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MostVisitedBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a failed lookup it still names that view. For
        // example, if rvMostVisited is absent, the nesting stops at its check with id equal to
        // R.id.rvMostVisited.
        int id;
        id = R.id.cvMostVisitedMenu;
        // Searches the views under rootView and returns null when none has this ID. Each later
        // lookup runs only if the earlier ones succeeded, so the error reports the first missing
        // view in this order.
        CardView cvMostVisitedMenu = ViewBindings.findChildViewById(rootView, R.id.cvMostVisitedMenu);
        if (cvMostVisitedMenu != null) {
            id = R.id.ivMoreMostVisited;
            AppCompatImageView ivMoreMostVisited = ViewBindings.findChildViewById(rootView, R.id.ivMoreMostVisited);
            if (ivMoreMostVisited != null) {
                id = R.id.ivSettingsMostVisited;
                AppCompatImageView ivSettingsMostVisited = ViewBindings.findChildViewById(rootView, R.id.ivSettingsMostVisited);
                if (ivSettingsMostVisited != null) {
                    id = R.id.pbMostVisited;
                    ProgressBar pbMostVisited = ViewBindings.findChildViewById(rootView, R.id.pbMostVisited);
                    if (pbMostVisited != null) {
                        id = R.id.rvMostVisited;
                        RecyclerView rvMostVisited = ViewBindings.findChildViewById(rootView, R.id.rvMostVisited);
                        if (rvMostVisited != null) {
                            id = R.id.tvClearMostVisited;
                            AppCompatTextView tvClearMostVisited = ViewBindings.findChildViewById(rootView, R.id.tvClearMostVisited);
                            if (tvClearMostVisited != null) {
                                id = R.id.tvHideMostVisited;
                                AppCompatTextView tvHideMostVisited = ViewBindings.findChildViewById(rootView, R.id.tvHideMostVisited);
                                if (tvHideMostVisited != null) {
                                    id = R.id.tvMostVisited;
                                    TextView tvMostVisited = ViewBindings.findChildViewById(rootView, R.id.tvMostVisited);
                                    if (tvMostVisited != null) {
                                        id = R.id.tvMostVisitedPlaceholder;
                                        AppCompatTextView tvMostVisitedPlaceholder = ViewBindings.findChildViewById(rootView, R.id.tvMostVisitedPlaceholder);
                                        if (tvMostVisitedPlaceholder != null) {
                                            // The cast throws ClassCastException if rootView is
                                            // not a ConstraintLayout, for example when it was
                                            // inflated from a different layout.
                                            return new MostVisitedBinding((ConstraintLayout) rootView, cvMostVisitedMenu, ivMoreMostVisited, ivSettingsMostVisited, pbMostVisited, rvMostVisited, tvClearMostVisited, tvHideMostVisited, tvMostVisited, tvMostVisitedPlaceholder);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the package:type/entry form, so the message ends with something
        // like <package>:id/rvMostVisited.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
