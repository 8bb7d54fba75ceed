/*
 * Holds typed references to the views of the fragment_premium_variant_1 layout, whose root is a
 * ScrollView. Both inflate overloads build the view tree from that layout and pass its root to
 * bind. bind looks up each required child by id, then either returns a binding whose fields are
 * all non-null or throws, naming the first id it could not find. Callers reach the root through
 * getRoot and the children through the public final fields, which do not change after
 * construction.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class FragmentPremiumVariant1Binding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot; bind fills it by casting the view it is
     * given to ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final TextView tvCancelAtAnyTime;

    @NonNull
    public final TextView tvTerms;

    @NonNull
    public final TextView tvTermsConditions;

    @NonNull
    public final TextView tvTry;

    @NonNull
    public final TextView tvTryInv;

    /**
     * Private, so instances come only from bind, and only after every lookup has returned a view.
     */
    private FragmentPremiumVariant1Binding(@NonNull ScrollView rootView, @NonNull AppCompatImageView ivClose,
            @NonNull TextView tvCancelAtAnyTime, @NonNull TextView tvTerms, @NonNull TextView tvTermsConditions,
            @NonNull TextView tvTry, @NonNull TextView tvTryInv) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvCancelAtAnyTime = tvCancelAtAnyTime;
        this.tvTerms = tvTerms;
        this.tvTermsConditions = tvTermsConditions;
        this.tvTry = tvTry;
        this.tvTryInv = tvTryInv;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPremiumVariant1Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPremiumVariant1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater take layout params from parent
        // and still return the layout root, which bind needs; attaching is done below instead.
        View root = inflater.inflate(R.layout.fragment_premium_variant_1, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks ids in a fixed order: iv_close, tv_cancel_at_any_time, tv_terms, tv_terms_conditions,
     * tv_try, tv_try_inv. For example, if iv_close and tv_terms are both absent, the first check
     * breaks and the error names iv_close.
     */
    @NonNull
    public static FragmentPremiumVariant1Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // id is assigned before each lookup so that, after any break, it still holds the id
            // that failed.
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_cancel_at_any_time;
            TextView tvCancelAtAnyTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelAtAnyTime == null) {
                break missingId;
            }

            id = R.id.tv_terms;
            TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
            if (tvTerms == null) {
                break missingId;
            }

            id = R.id.tv_terms_conditions;
            TextView tvTermsConditions = ViewBindings.findChildViewById(rootView, id);
            if (tvTermsConditions == null) {
                break missingId;
            }

            id = R.id.tv_try;
            TextView tvTry = ViewBindings.findChildViewById(rootView, id);
            if (tvTry == null) {
                break missingId;
            }

            id = R.id.tv_try_inv;
            TextView tvTryInv = ViewBindings.findChildViewById(rootView, id);
            if (tvTryInv == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast throws ClassCastException if
            // rootView is not a ScrollView.
            return new FragmentPremiumVariant1Binding((ScrollView) rootView, ivClose, tvCancelAtAnyTime, tvTerms,
                    tvTermsConditions, tvTry, tvTryInv);
        }
        // Runs only after a break; getResourceName turns the integer id into its resource name for
        // the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
