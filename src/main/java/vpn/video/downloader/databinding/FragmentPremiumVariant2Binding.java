/*
 * Wraps the views of the fragment_premium_variant_2 layout, whose root is a ConstraintLayout, in
 * one object with a typed field per view. Either inflate overload builds the tree and passes its
 * root to bind. bind resolves eight child ids in a fixed order and either constructs the binding
 * or throws a NullPointerException naming the first id not found. The fields are final and set
 * once in the private constructor, so a binding keeps pointing at the tree it was built from.
 * getRoot returns the top view for the caller to show or attach.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class FragmentPremiumVariant2Binding implements ViewBinding {
    /**
     * Top view of the layout. bind fills it by casting its argument, so binding a view that is not
     * a ConstraintLayout fails with ClassCastException once all lookups pass.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivHeader;

    @NonNull
    public final TextView tvCancelAtAnyTime;

    @NonNull
    public final TextView tvHeaderTitle;

    @NonNull
    public final TextView tvTerms;

    @NonNull
    public final TextView tvTermsConditions;

    @NonNull
    public final TextView tvTry;

    @NonNull
    public final TextView tvTryInv;

    private FragmentPremiumVariant2Binding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivHeader, @NonNull TextView tvCancelAtAnyTime, @NonNull TextView tvHeaderTitle,
            @NonNull TextView tvTerms, @NonNull TextView tvTermsConditions, @NonNull TextView tvTry,
            @NonNull TextView tvTryInv) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivHeader = ivHeader;
        this.tvCancelAtAnyTime = tvCancelAtAnyTime;
        this.tvHeaderTitle = tvHeaderTitle;
        this.tvTerms = tvTerms;
        this.tvTermsConditions = tvTermsConditions;
        this.tvTry = tvTry;
        this.tvTryInv = tvTryInv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPremiumVariant2Binding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPremiumVariant2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the inflater returns the layout root rather than
        // parent, which is the view bind expects.
        View root = inflater.inflate(R.layout.fragment_premium_variant_2, parent, false);
        // If attachToParent is true and parent is null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPremiumVariant2Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Lookup order: iv_close, iv_header, tv_cancel_at_any_time, tv_header_title, tv_terms,
        // tv_terms_conditions, tv_try, tv_try_inv. For example, if only tv_header_title and tv_try
        // are absent, three checks pass, the fourth breaks, and the message reports
        // tv_header_title.
        missingId: {
            // Setting id before each lookup keeps it equal to the id that failed when a break
            // happens.
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_header;
            AppCompatImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
            if (ivHeader == null) {
                break missingId;
            }

            id = R.id.tv_cancel_at_any_time;
            TextView tvCancelAtAnyTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCancelAtAnyTime == null) {
                break missingId;
            }

            id = R.id.tv_header_title;
            TextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvHeaderTitle == null) {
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

            return new FragmentPremiumVariant2Binding((ConstraintLayout) rootView, ivClose, ivHeader,
                    tvCancelAtAnyTime, tvHeaderTitle, tvTerms, tvTermsConditions, tvTry, tvTryInv);
        }
        // Runs only after a break; the resource name makes the exception text readable instead of
        // showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
