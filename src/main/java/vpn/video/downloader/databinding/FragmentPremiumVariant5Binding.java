/*
 * Binds the fragment_premium_variant_5 layout, with a ConstraintLayout root, to ten typed child
 * fields, two of which are LinearLayoutCompat containers and the rest image and text views. The
 * inflate overloads inflate the layout and pass its root to bind. bind finds each child by id in a
 * set order and throws NullPointerException naming the first absent one. When all ten are present,
 * bind passes them with the cast root to the private constructor. The binding is immutable after
 * that; callers use getRoot for the top view and the public fields for the children.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class FragmentPremiumVariant5Binding implements ViewBinding {
    /**
     * Assigned from bind's argument cast to ConstraintLayout, so it is the same view the lookups
     * searched under.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivHeader;

    /**
     * Typed as LinearLayoutCompat. If the view found under ll_plan_1 is of another type, the
     * assignment in bind throws ClassCastException rather than returning null. The same holds for
     * llPlan2.
     */
    @NonNull
    public final LinearLayoutCompat llPlan1;

    @NonNull
    public final LinearLayoutCompat llPlan2;

    @NonNull
    public final TextView tvCancelAtAnyTime;

    @NonNull
    public final TextView tvHeaderTitle;

    @NonNull
    public final TextView tvSeeAllPlans;

    @NonNull
    public final TextView tvTerms;

    @NonNull
    public final TextView tvTermsConditions;

    @NonNull
    public final TextView tvTry;

    /**
     * Private; bind calls it only after all ten lookups return views, so no field is ever null.
     */
    private FragmentPremiumVariant5Binding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivHeader, @NonNull LinearLayoutCompat llPlan1,
            @NonNull LinearLayoutCompat llPlan2, @NonNull TextView tvCancelAtAnyTime, @NonNull TextView tvHeaderTitle,
            @NonNull TextView tvSeeAllPlans, @NonNull TextView tvTerms, @NonNull TextView tvTermsConditions,
            @NonNull TextView tvTry) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivHeader = ivHeader;
        this.llPlan1 = llPlan1;
        this.llPlan2 = llPlan2;
        this.tvCancelAtAnyTime = tvCancelAtAnyTime;
        this.tvHeaderTitle = tvHeaderTitle;
        this.tvSeeAllPlans = tvSeeAllPlans;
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
    public static FragmentPremiumVariant5Binding inflate(@NonNull LayoutInflater inflater) {
        // Calls the full overload with a null parent and no attaching, so the caller places the
        // root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPremiumVariant5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing false keeps the inflater's return value as the layout root instead of parent;
        // parent is only used for layout params.
        View root = inflater.inflate(R.layout.fragment_premium_variant_5, parent, false);
        // With attachToParent true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPremiumVariant5Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Order of checks: iv_close, iv_header, ll_plan_1, ll_plan_2, tv_cancel_at_any_time,
        // tv_header_title, tv_see_all_plans, tv_terms, tv_terms_conditions, tv_try. For example,
        // if ll_plan_2 and tv_try are both absent, four checks pass, the fourth breaks at
        // ll_plan_2, and tv_try is never looked up.
        missingId: {
            // id is updated ahead of each lookup so that, after a break, it names the view that
            // was not found.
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

            id = R.id.ll_plan_1;
            LinearLayoutCompat llPlan1 = ViewBindings.findChildViewById(rootView, id);
            if (llPlan1 == null) {
                break missingId;
            }

            id = R.id.ll_plan_2;
            LinearLayoutCompat llPlan2 = ViewBindings.findChildViewById(rootView, id);
            if (llPlan2 == null) {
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

            id = R.id.tv_see_all_plans;
            TextView tvSeeAllPlans = ViewBindings.findChildViewById(rootView, id);
            if (tvSeeAllPlans == null) {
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

            // Reached only once all ten views are non-null; a root that is not a ConstraintLayout
            // causes ClassCastException here.
            return new FragmentPremiumVariant5Binding((ConstraintLayout) rootView, ivClose, ivHeader, llPlan1, llPlan2,
                    tvCancelAtAnyTime, tvHeaderTitle, tvSeeAllPlans, tvTerms, tvTermsConditions, tvTry);
        }
        // Runs only after a break, turning the failing id into its resource name for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
