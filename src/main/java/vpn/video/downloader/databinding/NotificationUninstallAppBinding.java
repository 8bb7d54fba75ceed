/*
 * Binds the four text views of the notification_uninstall_app layout and its RelativeLayout root
 * into one object. inflate builds the view tree and passes it to bind. bind looks up each required
 * child in turn and throws, naming the first one that is missing, rather than returning a binding
 * with null fields.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class NotificationUninstallAppBinding implements ViewBinding {
    public final TextView tvCheckButton;
    public final TextView tvDescription;
    public final TextView tvDisable;
    public final TextView tvTitle;
    private final RelativeLayout rootView;

    private NotificationUninstallAppBinding(RelativeLayout rootView, TextView tvCheckButton, TextView tvDescription, TextView tvDisable, TextView tvTitle) {
        this.rootView = rootView;
        this.tvCheckButton = tvCheckButton;
        this.tvDescription = tvDescription;
        this.tvDisable = tvDisable;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static NotificationUninstallAppBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NotificationUninstallAppBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Giving the parent without attaching yields correct layout params, and the root itself is
        // returned for bind.
        View root = inflater.inflate(R.layout.notification_uninstall_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run in the order tvCheckButton, tvDescription, tvDisable, tvTitle. id is updated
     * before each one, so if tvDescription is absent, the exception names tvDescription even when
     * tvTitle is also absent.
     */
    public static NotificationUninstallAppBinding bind(View rootView) {
        int id = R.id.tvCheckButton;
        TextView tvCheckButton = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvCheckButton);
        if (tvCheckButton != null) {
            id = R.id.tvDescription;
            TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDescription);
            if (tvDescription != null) {
                id = R.id.tvDisable;
                TextView tvDisable = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvDisable);
                if (tvDisable != null) {
                    id = R.id.tvTitle;
                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                    if (tvTitle != null) {
                        // rootView must be a RelativeLayout. This cast runs only after all four
                        // children are found.
                        return new NotificationUninstallAppBinding((RelativeLayout) rootView, tvCheckButton, tvDescription, tvDisable, tvTitle);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
