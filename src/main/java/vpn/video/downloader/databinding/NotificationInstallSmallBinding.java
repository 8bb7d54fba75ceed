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

public final class NotificationInstallSmallBinding implements ViewBinding {
    /**
     * The view that bind wrapped, exposed through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvButton;

    @NonNull
    public final TextView tvTitle;

    private NotificationInstallSmallBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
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
    public static NotificationInstallSmallBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root's layout_* attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationInstallSmallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root, which is what bind must
        // receive.
        View root = inflater.inflate(R.layout.notification_install_small, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException when attaching is requested with a null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationInstallSmallBinding bind(@NonNull View rootView) {
        // Set before each lookup, so it names the first missing view. For example, if tvTitle
        // alone is absent, id ends at R.id.tvTitle.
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
                    // Throws ClassCastException unless rootView is a RelativeLayout.
                    return new NotificationInstallSmallBinding((RelativeLayout) rootView, ivIcon, tvButton, tvTitle);
                }
            }
        }
        // Resolves the ID to its package:type/entry name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
