package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class NotificationBatterySmallBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object passed to bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvButton;

    @NonNull
    public final TextView tvTitle;

    private NotificationBatterySmallBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
            @NonNull TextView tvButton, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvButton = tvButton;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NotificationBatterySmallBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_* attributes are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationBatterySmallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching stays false here so that bind sees this layout's root; attaching is done below
        // if requested.
        View root = inflater.inflate(R.layout.notification_battery_small, parent, false);
        if (attachToParent) {
            // Dereferences parent, so attachToParent true with a null parent throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationBatterySmallBinding bind(@NonNull View rootView) {
        // Holds the last ID tried. If ivIcon is found but tvButton is not, id is R.id.tvButton
        // when control falls through.
        int id;
        id = R.id.ivIcon;
        ImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.ivIcon);
        if (ivIcon != null) {
            id = R.id.tvButton;
            TextView tvButton = ViewBindings.findChildViewById(rootView, R.id.tvButton);
            if (tvButton != null) {
                id = R.id.tvTitle;
                TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                if (tvTitle != null) {
                    // Reached only when all three lookups succeed; the cast fails if the root is
                    // not a RelativeLayout.
                    return new NotificationBatterySmallBinding((RelativeLayout) rootView, ivIcon, tvButton, tvTitle);
                }
            }
        }
        // Converts the ID into its resource name so the exception message can be read.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
