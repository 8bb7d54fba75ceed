package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class NativeCustomAdViewBinding implements ViewBinding {
    /**
     * The view passed to bind, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView bodyTextView;

    @NonNull
    public final Button ctaButton;

    @NonNull
    public final ImageView iconImageView;

    @NonNull
    public final FrameLayout mediaViewContainer;

    @NonNull
    public final FrameLayout optionsView;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView titleTextView;

    /**
     * Reached only from bind after all seven lookups succeed.
     */
    private NativeCustomAdViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bodyTextView,
            @NonNull Button ctaButton, @NonNull ImageView iconImageView,
            @NonNull FrameLayout mediaViewContainer, @NonNull FrameLayout optionsView,
            @NonNull TextView textView, @NonNull TextView titleTextView) {
        this.rootView = rootView;
        this.bodyTextView = bodyTextView;
        this.ctaButton = ctaButton;
        this.iconImageView = iconImageView;
        this.mediaViewContainer = mediaViewContainer;
        this.optionsView = optionsView;
        this.textView = textView;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NativeCustomAdViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so no layout params are generated for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NativeCustomAdViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params, and attaching is done separately so that
        // bind receives the inflated root and not the parent.
        View root = inflater.inflate(R.layout.native_custom_ad_view, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeCustomAdViewBinding bind(@NonNull View rootView) {
        // Holds the ID currently being checked. For example, a layout without options_view leaves
        // id at R.id.options_view, and the error names that ID.
        int id;
        id = R.id.body_text_view;
        // The field names differ from the resource IDs: bodyTextView comes from body_text_view,
        // and error messages use the ID's form.
        TextView bodyTextView = ViewBindings.findChildViewById(rootView, R.id.body_text_view);
        if (bodyTextView != null) {
            id = R.id.cta_button;
            Button ctaButton = ViewBindings.findChildViewById(rootView, R.id.cta_button);
            if (ctaButton != null) {
                id = R.id.icon_image_view;
                ImageView iconImageView = ViewBindings.findChildViewById(rootView, R.id.icon_image_view);
                if (iconImageView != null) {
                    id = R.id.media_view_container;
                    FrameLayout mediaViewContainer = ViewBindings.findChildViewById(rootView, R.id.media_view_container);
                    if (mediaViewContainer != null) {
                        id = R.id.options_view;
                        FrameLayout optionsView = ViewBindings.findChildViewById(rootView, R.id.options_view);
                        if (optionsView != null) {
                            id = R.id.text_view;
                            TextView textView = ViewBindings.findChildViewById(rootView, R.id.text_view);
                            if (textView != null) {
                                id = R.id.title_text_view;
                                TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.title_text_view);
                                if (titleTextView != null) {
                                    // Requires rootView to be a ConstraintLayout; any other root
                                    // type throws ClassCastException.
                                    return new NativeCustomAdViewBinding((ConstraintLayout) rootView, bodyTextView, ctaButton, iconImageView, mediaViewContainer, optionsView, textView, titleTextView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full resource name, for example one ending in
        // id/title_text_view, rather than the number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
