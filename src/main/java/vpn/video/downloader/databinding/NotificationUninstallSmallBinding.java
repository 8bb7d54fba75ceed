/*
 * Gives typed access to the icon, button label and title of the notification_uninstall_small
 * layout. Whether the tree comes from inflate or from a caller, bind requires all three children
 * and builds the binding only when every one is present. Otherwise it throws a
 * NullPointerException carrying the resource name of the missing view.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class NotificationUninstallSmallBinding implements ViewBinding {
    public final ImageView ivIcon;
    public final TextView tvButton;
    public final TextView tvTitle;
    private final RelativeLayout rootView;

    private NotificationUninstallSmallBinding(RelativeLayout rootView, ImageView ivIcon, TextView tvButton, TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvButton = tvButton;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static NotificationUninstallSmallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NotificationUninstallSmallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.notification_uninstall_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NotificationUninstallSmallBinding bind(View rootView) {
        // The checks are nested, so each lookup runs only if the previous one succeeded. The first
        // absent view stops the search, and its id is left in id for the error message.
        int id = R.id.ivIcon;
        ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivIcon);
        if (ivIcon != null) {
            id = R.id.tvButton;
            TextView tvButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvButton);
            if (tvButton != null) {
                id = R.id.tvTitle;
                TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                if (tvTitle != null) {
                    // The casts here are unchecked: a root that is not a RelativeLayout, or ids on
                    // views of other types, end in ClassCastException instead of the missing-view
                    // message.
                    return new NotificationUninstallSmallBinding((RelativeLayout) rootView, ivIcon, tvButton, tvTitle);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
