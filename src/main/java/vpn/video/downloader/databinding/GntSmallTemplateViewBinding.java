/*
 * Binds the views of gnt_small_template_view, which are inflated straight into a parent supplied
 * by the caller rather than under a root of their own. inflate requires that parent, adds the
 * layout's views to it, and then runs bind on the parent, so the parent itself becomes the
 * binding's root. bind resolves eleven ids under that root in order and returns a binding only
 * when all of them are found; otherwise it throws a NullPointerException naming the first missing
 * id.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;

import vpn.video.downloader.R;

public final class GntSmallTemplateViewBinding implements ViewBinding {
    /**
     * Typed as a plain View because the root is whatever view bind is given; on the inflate path
     * that is the caller's parent, not a view from this layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView adNotificationView;

    @NonNull
    public final ConstraintLayout background;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final AppCompatButton cta;

    @NonNull
    public final LinearLayout headline;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final NativeAdView nativeAdView;

    @NonNull
    public final TextView primary;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final LinearLayout rowTwo;

    @NonNull
    public final TextView secondary;

    private GntSmallTemplateViewBinding(@NonNull View rootView,
            @NonNull TextView adNotificationView, @NonNull ConstraintLayout background,
            @NonNull ConstraintLayout content, @NonNull AppCompatButton cta,
            @NonNull LinearLayout headline, @NonNull ImageView icon,
            @NonNull NativeAdView nativeAdView, @NonNull TextView primary,
            @NonNull RatingBar ratingBar, @NonNull LinearLayout rowTwo,
            @NonNull TextView secondary) {
        this.rootView = rootView;
        this.adNotificationView = adNotificationView;
        this.background = background;
        this.content = content;
        this.cta = cta;
        this.headline = headline;
        this.icon = icon;
        this.nativeAdView = nativeAdView;
        this.primary = primary;
        this.ratingBar = ratingBar;
        this.rowTwo = rowTwo;
        this.secondary = secondary;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static GntSmallTemplateViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at runtime, so this explicit test makes a null
        // parent fail at once with the message "parent" rather than somewhere inside the inflater.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null root attaches the inflated views to parent
        // immediately; callers are offered no attachToParent choice.
        inflater.inflate(R.layout.gnt_small_template_view, parent);
        // Because lookups start at parent, ids must be unique within it; an existing child of
        // parent with a matching id could be bound instead of the newly inflated view.
        return bind(parent);
    }

    @NonNull
    public static GntSmallTemplateViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            // Order decides the report: if ad_notification_view is present but background is
            // missing, id is left at R.id.background and nothing after it is searched.
            id = R.id.ad_notification_view;
            TextView adNotificationView = ViewBindings.findChildViewById(rootView, id);
            if (adNotificationView == null) {
                break missingId;
            }

            id = R.id.background;
            ConstraintLayout background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.content;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.cta;
            AppCompatButton cta = ViewBindings.findChildViewById(rootView, id);
            if (cta == null) {
                break missingId;
            }

            id = R.id.headline;
            LinearLayout headline = ViewBindings.findChildViewById(rootView, id);
            if (headline == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.native_ad_view;
            NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdView == null) {
                break missingId;
            }

            id = R.id.primary;
            TextView primary = ViewBindings.findChildViewById(rootView, id);
            if (primary == null) {
                break missingId;
            }

            id = R.id.ratingBar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            id = R.id.row_two;
            LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
            if (rowTwo == null) {
                break missingId;
            }

            id = R.id.secondary;
            TextView secondary = ViewBindings.findChildViewById(rootView, id);
            if (secondary == null) {
                break missingId;
            }

            // No cast is applied here: rootView is stored as given, so bind accepts a root of any
            // View type as long as all eleven ids are found beneath it.
            return new GntSmallTemplateViewBinding(rootView, adNotificationView, background,
                    content, cta, headline, icon, nativeAdView, primary, ratingBar, rowTwo,
                    secondary);
        }
        // Reachable only through a break, so id holds the missing view's id; getResourceName
        // supplies its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
