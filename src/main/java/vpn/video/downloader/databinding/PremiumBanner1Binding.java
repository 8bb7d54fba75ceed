/*
 * Binds the premium_banner_1 layout to its background CardView, two images and the title text.
 * inflate builds the view tree and passes its root to bind. bind resolves the four ids in order,
 * throws on the first that is missing, and casts the root to ConstraintLayout before building the
 * binding.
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

public final class PremiumBanner1Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A card nested inside the ConstraintLayout root; it is a child view, separate from what
     * getRoot returns.
     */
    @NonNull
    public final CardView cvBackground;

    /**
     * An AppCompatImageView in this layout; the field of the same name in PremiumBanner2Binding is
     * a CardView.
     */
    @NonNull
    public final AppCompatImageView ivCrown;

    @NonNull
    public final AppCompatImageView ivPremiumObj;

    @NonNull
    public final TextView tvPremiumBannerTitle;

    private PremiumBanner1Binding(@NonNull ConstraintLayout rootView, @NonNull CardView cvBackground,
            @NonNull AppCompatImageView ivCrown, @NonNull AppCompatImageView ivPremiumObj,
            @NonNull TextView tvPremiumBannerTitle) {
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
    public static PremiumBanner1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PremiumBanner1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the banner root itself; attaching is left to addView, so a
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.premium_banner_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PremiumBanner1Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookup order is cvBackground, ivCrown, ivPremiumObj, tvPremiumBannerTitle. id holds the
        // one last tried, which after a break is the missing one; a missing ivCrown, for instance,
        // skips the last two lookups.
        missingId: {
            id = R.id.cvBackground;
            CardView cvBackground = ViewBindings.findChildViewById(rootView, id);
            if (cvBackground == null) {
                break missingId;
            }

            id = R.id.ivCrown;
            AppCompatImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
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

            // Only reached when all four children were found; the cast fails if the layout root is
            // not a ConstraintLayout.
            return new PremiumBanner1Binding((ConstraintLayout) rootView, cvBackground, ivCrown,
                    ivPremiumObj, tvPremiumBannerTitle);
        }
        // Resolves the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
