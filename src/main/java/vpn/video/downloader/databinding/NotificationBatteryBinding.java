package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class NotificationBatteryBinding implements ViewBinding {
    /**
     * The bound root, returned by getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvCheckButton;

    @NonNull
    public final TextView tvDescription;

    @NonNull
    public final TextView tvDisable;

    @NonNull
    public final TextView tvTitle;

    private NotificationBatteryBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCheckButton,
            @NonNull TextView tvDescription, @NonNull TextView tvDisable, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.tvCheckButton = tvCheckButton;
        this.tvDescription = tvDescription;
        this.tvDisable = tvDisable;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NotificationBatteryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationBatteryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is never left to the inflater, so bind receives this layout's root even when a
        // parent is given.
        View root = inflater.inflate(R.layout.notification_battery, parent, false);
        if (attachToParent) {
            // Throws a NullPointerException if attaching is requested without a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationBatteryBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that the error names the view that was not found, such as
        // R.id.tvDisable when only that view is absent.
        int id;
        id = R.id.tvCheckButton;
        // The search covers only views under rootView, so layouts that reuse these ID names do not
        // affect it.
        TextView tvCheckButton = ViewBindings.findChildViewById(rootView, R.id.tvCheckButton);
        if (tvCheckButton != null) {
            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, R.id.tvDescription);
            if (tvDescription != null) {
                id = R.id.tvDisable;
                TextView tvDisable = ViewBindings.findChildViewById(rootView, R.id.tvDisable);
                if (tvDisable != null) {
                    id = R.id.tvTitle;
                    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                    if (tvTitle != null) {
                        // Throws ClassCastException if rootView is not a RelativeLayout.
                        return new NotificationBatteryBinding((RelativeLayout) rootView, tvCheckButton, tvDescription, tvDisable, tvTitle);
                    }
                }
            }
        }
        // Looked up only on failure, turning the number into a name such as one ending in
        // id/tvTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
