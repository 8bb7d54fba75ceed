/*
 * Gives typed access to seven child views of the fragment_premium_variant_6 layout, whose root is
 * a ConstraintLayout, among them two LinearLayoutCompat containers. Each inflate overload builds
 * the tree from the layout and gives its root to bind. bind looks up every child by id in a fixed
 * sequence and either returns a fully filled binding or throws NullPointerException naming the
 * first id not found. The fields are final and set only by the private constructor; getRoot hands
 * back the top view.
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

public final class FragmentPremiumVariant6Binding implements ViewBinding {
    /**
     * Comes from bind's argument cast to ConstraintLayout, so it is the same view the children
     * were searched under.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivHeader;

    /**
     * If the view with id ll_plan_1 is not a LinearLayoutCompat, bind fails with
     * ClassCastException at that assignment. The same holds for llPlan2.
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
    public final TextView tvTermsConditions;

    private FragmentPremiumVariant6Binding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivHeader, @NonNull LinearLayoutCompat llPlan1,
            @NonNull LinearLayoutCompat llPlan2, @NonNull TextView tvCancelAtAnyTime, @NonNull TextView tvHeaderTitle,
            @NonNull TextView tvTermsConditions) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivHeader = ivHeader;
        this.llPlan1 = llPlan1;
        this.llPlan2 = llPlan2;
        this.tvCancelAtAnyTime = tvCancelAtAnyTime;
        this.tvHeaderTitle = tvHeaderTitle;
        this.tvTermsConditions = tvTermsConditions;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPremiumVariant6Binding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching; the root stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPremiumVariant6Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is passed so the inflater returns the layout root, which bind needs, while parent
        // still supplies layout params.
        View root = inflater.inflate(R.layout.fragment_premium_variant_6, parent, false);
        // If attachToParent is true, parent cannot be null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPremiumVariant6Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // Lookups run iv_close, iv_header, ll_plan_1, ll_plan_2, tv_cancel_at_any_time,
        // tv_header_title, tv_terms_conditions. For example, if ll_plan_1 and tv_header_title are
        // absent, two checks pass, the third breaks, and the message reports ll_plan_1.
        missingId: {
            // id is assigned before each search, so the break leaves it holding the id whose view
            // was null.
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

            id = R.id.tv_terms_conditions;
            TextView tvTermsConditions = ViewBindings.findChildViewById(rootView, id);
            if (tvTermsConditions == null) {
                break missingId;
            }

            // Reached only when all seven views were found; rootView must be a ConstraintLayout or
            // the cast throws ClassCastException.
            return new FragmentPremiumVariant6Binding((ConstraintLayout) rootView, ivClose, ivHeader, llPlan1, llPlan2,
                    tvCancelAtAnyTime, tvHeaderTitle, tvTermsConditions);
        }
        // Runs only after a break; the exception message carries the resource name of the failing
        // id rather than its integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
