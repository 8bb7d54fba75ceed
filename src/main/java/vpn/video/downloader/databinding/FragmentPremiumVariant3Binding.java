/*
 * Builds and binds the fragment_premium_variant_3 layout, whose root is a ConstraintLayout, and
 * exposes eight of its child views as typed public fields. The inflate overloads create the tree
 * and hand its root to bind, which is also usable on its own for a tree inflated elsewhere. bind
 * searches for each child by id in a fixed order. Only when all are found does it call the private
 * constructor; otherwise it throws NullPointerException with the name of the first absent id.
 * getRoot gives back the ConstraintLayout that the fields live under.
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

public final class FragmentPremiumVariant3Binding implements ViewBinding {
    /**
     * Filled by casting bind's argument, so this is exactly the view that was passed in, not a
     * copy or a new container.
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

    /**
     * Private so that a binding cannot exist with any view unset; bind is the single place that
     * creates one.
     */
    private FragmentPremiumVariant3Binding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose,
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
    public static FragmentPremiumVariant3Binding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and attachToParent false; the result's root is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPremiumVariant3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is given parent only so it can build layout params, and false so that it
        // returns the layout's own root.
        View root = inflater.inflate(R.layout.fragment_premium_variant_3, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPremiumVariant3Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Checks run in this order: iv_close, iv_header, tv_cancel_at_any_time, tv_header_title,
        // tv_terms, tv_terms_conditions, tv_try, tv_try_inv. Reordering them changes which id is
        // reported when several are absent. For example, with iv_header and tv_try_inv both gone,
        // the error names iv_header.
        missingId: {
            // Each step stores id first, so the block exits with id set to the lookup that
            // returned null.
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

            // Reached only when all eight views were found; ClassCastException follows if rootView
            // is not a ConstraintLayout.
            return new FragmentPremiumVariant3Binding((ConstraintLayout) rootView, ivClose, ivHeader,
                    tvCancelAtAnyTime, tvHeaderTitle, tvTerms, tvTermsConditions, tvTry, tvTryInv);
        }
        // Runs only after a break; the resource name of id is what appears in the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
