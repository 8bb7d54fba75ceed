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

public final class NotificationInstallAppBinding implements ViewBinding {
    /**
     * The bound root; getRoot returns this exact object.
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

    /**
     * Private, so every instance comes from bind with all four views confirmed.
     */
    private NotificationInstallAppBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvCheckButton,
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
    public static NotificationInstallAppBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so no layout params are generated for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotificationInstallAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params, and the inflater never attaches, so the returned
        // view is always this layout's root.
        View root = inflater.inflate(R.layout.notification_install_app, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent this throws a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotificationInstallAppBinding bind(@NonNull View rootView) {
        // Holds the ID being checked. If tvDescription is absent, id ends at R.id.tvDescription
        // and the error names it.
        int id;
        id = R.id.tvCheckButton;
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
                        // The cast requires a RelativeLayout root; any other type throws
                        // ClassCastException.
                        return new NotificationInstallAppBinding((RelativeLayout) rootView, tvCheckButton, tvDescription, tvDisable, tvTitle);
                    }
                }
            }
        }
        // Gives the resource name, ending in something like id/tvCheckButton, instead of a raw
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
