/*
 * Binds the premium_banner_2 layout to its background card, a second card, an image and the title
 * text. inflate creates the tree and defers to bind, which finds each id in a set order. On the
 * first id that is absent it throws a NullPointerException naming it; otherwise it casts the root
 * to ConstraintLayout and builds the binding.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class PremiumBanner2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cvBackground;

    /**
     * Typed as CardView here, whereas PremiumBanner1Binding holds the same name as an
     * AppCompatImageView, so code shared between both banners cannot treat this field as an image.
     */
    @NonNull
    public final CardView ivCrown;

    @NonNull
    public final AppCompatImageView ivPremiumObj;

    @NonNull
    public final TextView tvPremiumBannerTitle;

    private PremiumBanner2Binding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cvBackground, @NonNull CardView ivCrown,
            @NonNull AppCompatImageView ivPremiumObj, @NonNull TextView tvPremiumBannerTitle) {
        this.rootView = rootView;
        this.cvBackground = cvBackground;
        this.ivCrown = ivCrown;
        this.ivPremiumObj = ivPremiumObj;
        this.tvPremiumBannerTitle = tvPremiumBannerTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PremiumBanner2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PremiumBanner2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the banner root rather than parent; attaching through addView
        // needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.premium_banner_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PremiumBanner2Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup first records its id, so a break leaves the name of the missing child ready
        // for the exception. A view of the wrong class under one of these ids throws
        // ClassCastException at the assignment instead.
        missingId: {
            id = R.id.cvBackground;
            CardView cvBackground = ViewBindings.findChildViewById(rootView, id);
            if (cvBackground == null) {
                break missingId;
            }

            id = R.id.ivCrown;
            CardView ivCrown = ViewBindings.findChildViewById(rootView, id);
            if (ivCrown == null) {
                break missingId;
            }

            id = R.id.ivPremiumObj;
            AppCompatImageView ivPremiumObj = ViewBindings.findChildViewById(rootView, id);
            if (ivPremiumObj == null) {
                break missingId;
            }

            id = R.id.tvPremiumBannerTitle;
            TextView tvPremiumBannerTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPremiumBannerTitle == null) {
                break missingId;
            }

            // Reached only after all four lookups succeeded.
            return new PremiumBanner2Binding((ConstraintLayout) rootView, cvBackground, ivCrown,
                    ivPremiumObj, tvPremiumBannerTitle);
        }
        // Builds the exception text from the resource name of the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
