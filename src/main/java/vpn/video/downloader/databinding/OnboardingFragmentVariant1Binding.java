/*
 * Collects typed references to the views of the onboarding_fragment_variant_1 layout. These are a
 * next-button container with two images, four text views, six plain views, and the
 * ConstraintLayout root itself. bind resolves the children by id in a fixed order and builds the
 * binding only when every lookup succeeds. Any missing view aborts with a NullPointerException
 * naming it. The root is exposed twice: once through getRoot and once through the public root
 * field, and both hold the same object.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class OnboardingFragmentVariant1Binding implements ViewBinding {
    public final ConstraintLayout clButtonNext;
    public final AppCompatImageView ivEllipse;
    public final AppCompatImageView nextArrow;
    /**
     * rootView and root are set from the same ConstraintLayout in bind. getRoot returns rootView,
     * and root offers that object as a public field.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout root;
    public final TextView tvDescription1;
    public final TextView tvDescription2;
    public final TextView tvTermsConditions;
    public final TextView tvTitle;
    /**
     * view1 to view6 are typed as plain View, so bind only checks that they exist and never casts
     * them to a subclass.
     */
    public final View view1;
    public final View view2;
    public final View view3;
    public final View view4;
    public final View view5;
    public final View view6;

    private OnboardingFragmentVariant1Binding(ConstraintLayout rootView, ConstraintLayout clButtonNext, AppCompatImageView ivEllipse, AppCompatImageView nextArrow, ConstraintLayout root, TextView tvDescription1, TextView tvDescription2, TextView tvTermsConditions, TextView tvTitle, View view1, View view2, View view3, View view4, View view5, View view6) {
        this.rootView = rootView;
        this.clButtonNext = clButtonNext;
        this.ivEllipse = ivEllipse;
        this.nextArrow = nextArrow;
        this.root = root;
        this.tvDescription1 = tvDescription1;
        this.tvDescription2 = tvDescription2;
        this.tvTermsConditions = tvTermsConditions;
        this.tvTitle = tvTitle;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.view5 = view5;
        this.view6 = view6;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static OnboardingFragmentVariant1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OnboardingFragmentVariant1Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params here. Any attachment happens afterwards, so
        // bind sees the layout's own root.
        View root = inflater.inflate(R.layout.onboarding_fragment_variant_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OnboardingFragmentVariant1Binding bind(View rootView) {
        // id is advanced before each lookup, so a null result leaves id naming the view that was
        // not found. For example, a layout lacking iv_ellipse falls through with id equal to
        // R.id.iv_ellipse.
        int id = R.id.cl_button_next;
        ConstraintLayout clButtonNext = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_button_next);
        if (clButtonNext != null) {
            id = R.id.iv_ellipse;
            AppCompatImageView ivEllipse = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.iv_ellipse);
            if (ivEllipse != null) {
                id = R.id.next_arrow;
                AppCompatImageView nextArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.next_arrow);
                if (nextArrow != null) {
                    // The root is cast here, mid-sequence, rather than at construction. A root
                    // that is not a ConstraintLayout is therefore reported as ClassCastException
                    // only after cl_button_next, iv_ellipse and next_arrow are found, but before
                    // tv_description_1 is checked.
                    ConstraintLayout root = (ConstraintLayout) rootView;
                    id = R.id.tv_description_1;
                    TextView tvDescription1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_description_1);
                    if (tvDescription1 != null) {
                        id = R.id.tv_description_2;
                        TextView tvDescription2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_description_2);
                        if (tvDescription2 != null) {
                            id = R.id.tv_terms_conditions;
                            TextView tvTermsConditions = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_terms_conditions);
                            if (tvTermsConditions != null) {
                                id = R.id.tvTitle;
                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                                if (tvTitle != null) {
                                    id = R.id.view1;
                                    // No cast is applied, because the field type is View. Any view
                                    // carrying this id satisfies the check.
                                    View view1 = ViewBindings.findChildViewById(rootView, R.id.view1);
                                    if (view1 != null) {
                                        id = R.id.view2;
                                        View view2 = ViewBindings.findChildViewById(rootView, R.id.view2);
                                        if (view2 != null) {
                                            id = R.id.view3;
                                            View view3 = ViewBindings.findChildViewById(rootView, R.id.view3);
                                            if (view3 != null) {
                                                id = R.id.view4;
                                                View view4 = ViewBindings.findChildViewById(rootView, R.id.view4);
                                                if (view4 != null) {
                                                    id = R.id.view5;
                                                    View view5 = ViewBindings.findChildViewById(rootView, R.id.view5);
                                                    if (view5 != null) {
                                                        id = R.id.view6;
                                                        View view6 = ViewBindings.findChildViewById(rootView, R.id.view6);
                                                        if (view6 != null) {
                                                            // root appears twice in the argument list, filling
                                                            // both the private rootView and the public root
                                                            // field with the same ConstraintLayout.
                                                            return new OnboardingFragmentVariant1Binding(root, clButtonNext, ivEllipse, nextArrow, root, tvDescription1, tvDescription2, tvTermsConditions, tvTitle, view1, view2, view3, view4, view5, view6);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The id left from the failed lookup is resolved to its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
