/*
 * Binds the lock_menu_view layout: a back button, a title, a toolbar row, pincode and fingerprint
 * rows and switches, a settings ConstraintLayout and a BlurLockView from the blurlockview library.
 * inflate creates the layout and passes it to bind. bind resolves nine children by id in a fixed
 * order and throws, naming the first one absent, so a constructed binding has no null view.
 * getRoot returns the outer ConstraintLayout.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nightonke.blurlockview.BlurLockView;

import vpn.video.downloader.R;

public final class LockMenuViewBinding implements ViewBinding {
    @NonNull
    public final ImageView backButton;

    @NonNull
    public final BlurLockView blurLockView;

    @NonNull
    public final RelativeLayout rlFingerprint;

    @NonNull
    public final RelativeLayout rlPincode;

    @NonNull
    public final RelativeLayout rlToolbar;

    /**
     * The outer layout returned by getRoot. It is distinct from rootSettings, which bind finds by
     * id lookup under the root.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout found by id among the root's views, not the root itself.
     */
    @NonNull
    public final ConstraintLayout rootSettings;

    /**
     * If the view with this id is not a Switch, bind throws ClassCastException when the generic
     * lookup's result is assigned.
     */
    @NonNull
    public final Switch switchFingerprint;

    @NonNull
    public final Switch switchPincode;

    @NonNull
    public final TextView title;

    /**
     * Called only by bind after all nine lookups succeed.
     */
    private LockMenuViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
            @NonNull BlurLockView blurLockView, @NonNull RelativeLayout rlFingerprint,
            @NonNull RelativeLayout rlPincode, @NonNull RelativeLayout rlToolbar,
            @NonNull ConstraintLayout rootSettings, @NonNull Switch switchFingerprint,
            @NonNull Switch switchPincode, @NonNull TextView title) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.blurLockView = blurLockView;
        this.rlFingerprint = rlFingerprint;
        this.rlPincode = rlPincode;
        this.rlToolbar = rlToolbar;
        this.rootSettings = rootSettings;
        this.switchFingerprint = switchFingerprint;
        this.switchPincode = switchPincode;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container.
     */
    @NonNull
    public static LockMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the view; addView does, so the parent must be non-null whenever
     * attachToParent is true.
     */
    @NonNull
    public static LockMenuViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.lock_menu_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example of the reporting order: if blurLockView and title are both absent, the walk stops at
     * blurLockView, and only that id appears in the message.
     */
    @NonNull
    public static LockMenuViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the error.
        int id;
        missingId: {
            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.blurLockView;
            BlurLockView blurLockView = ViewBindings.findChildViewById(rootView, id);
            if (blurLockView == null) {
                break missingId;
            }

            id = R.id.rlFingerprint;
            RelativeLayout rlFingerprint = ViewBindings.findChildViewById(rootView, id);
            if (rlFingerprint == null) {
                break missingId;
            }

            id = R.id.rlPincode;
            RelativeLayout rlPincode = ViewBindings.findChildViewById(rootView, id);
            if (rlPincode == null) {
                break missingId;
            }

            id = R.id.rlToolbar;
            RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
            if (rlToolbar == null) {
                break missingId;
            }

            id = R.id.root_settings;
            ConstraintLayout rootSettings = ViewBindings.findChildViewById(rootView, id);
            if (rootSettings == null) {
                break missingId;
            }

            id = R.id.switch_fingerprint;
            Switch switchFingerprint = ViewBindings.findChildViewById(rootView, id);
            if (switchFingerprint == null) {
                break missingId;
            }

            id = R.id.switch_pincode;
            Switch switchPincode = ViewBindings.findChildViewById(rootView, id);
            if (switchPincode == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout, even after all
            // children were found.
            return new LockMenuViewBinding((ConstraintLayout) rootView, backButton, blurLockView,
                    rlFingerprint, rlPincode, rlToolbar, rootSettings, switchFingerprint,
                    switchPincode, title);
        }
        // Only reached through a break; getResourceName gives the package:type/entry name of the
        // missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
