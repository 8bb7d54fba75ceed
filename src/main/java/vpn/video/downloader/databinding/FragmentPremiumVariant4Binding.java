/*
 * Gives typed access to seven child views of the fragment_premium_variant_4 layout, which has a
 * ConstraintLayout root. The inflate methods inflate that layout and pass its root to bind. bind
 * locates each child by id, stopping at the first one that cannot be found and throwing
 * NullPointerException with that id's resource name. Only when every lookup succeeds does bind
 * build the binding through the private constructor. The resulting fields are final, and getRoot
 * returns the layout's top view.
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

public final class FragmentPremiumVariant4Binding implements ViewBinding {
    /**
     * Set from bind's argument after a cast, so getRoot returns the very view passed to bind.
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

    private FragmentPremiumVariant4Binding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivHeader, @NonNull TextView tvCancelAtAnyTime, @NonNull TextView tvHeaderTitle,
            @NonNull TextView tvTerms, @NonNull TextView tvTermsConditions, @NonNull TextView tvTry) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivHeader = ivHeader;
        this.tvCancelAtAnyTime = tvCancelAtAnyTime;
        this.tvHeaderTitle = tvHeaderTitle;
        this.tvTerms = tvTerms;
        this.tvTermsConditions = tvTermsConditions;
        this.tvTry = tvTry;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPremiumVariant4Binding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPremiumVariant4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is always passed here so that the returned view is the layout root, not parent,
        // even when a parent is supplied.
        View root = inflater.inflate(R.layout.fragment_premium_variant_4, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPremiumVariant4Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Lookups go iv_close, iv_header, tv_cancel_at_any_time, tv_header_title, tv_terms,
        // tv_terms_conditions, tv_try. For example, if tv_terms is the only absent view, four
        // checks pass, the fifth breaks, and the exception names tv_terms.
        missingId: {
            // id is written before every lookup so that its value at the break is the one that
            // failed.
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

            // Only reached with all seven views found; the cast fails with ClassCastException if
            // rootView is not a ConstraintLayout.
            return new FragmentPremiumVariant4Binding((ConstraintLayout) rootView, ivClose, ivHeader,
                    tvCancelAtAnyTime, tvHeaderTitle, tvTerms, tvTermsConditions, tvTry);
        }
        // Reached only by a break; getResourceName converts id into a readable name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
