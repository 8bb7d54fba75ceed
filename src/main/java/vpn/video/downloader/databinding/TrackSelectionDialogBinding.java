/*
 * Gives typed access to the track_selection_dialog layout: a LinearLayout root with cancel and OK
 * buttons, a TabLayout and a ViewPager. inflate creates the view tree and defers to bind, which
 * looks up the four views in order and builds the binding only when all of them exist. The first
 * missing ID in lookup order is reported through a NullPointerException. A view that is present
 * under an ID but has another class fails the generic lookup's cast instead.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import vpn.video.downloader.R;

public final class TrackSelectionDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button trackSelectionDialogCancelButton;

    @NonNull
    public final Button trackSelectionDialogOkButton;

    @NonNull
    public final TabLayout trackSelectionDialogTabLayout;

    @NonNull
    public final ViewPager trackSelectionDialogViewPager;

    /**
     * Reachable only through bind, so every field holds a view that was found under the root.
     */
    private TrackSelectionDialogBinding(@NonNull LinearLayout rootView,
            @NonNull Button trackSelectionDialogCancelButton,
            @NonNull Button trackSelectionDialogOkButton,
            @NonNull TabLayout trackSelectionDialogTabLayout,
            @NonNull ViewPager trackSelectionDialogViewPager) {
        this.rootView = rootView;
        this.trackSelectionDialogCancelButton = trackSelectionDialogCancelButton;
        this.trackSelectionDialogOkButton = trackSelectionDialogOkButton;
        this.trackSelectionDialogTabLayout = trackSelectionDialogTabLayout;
        this.trackSelectionDialogViewPager = trackSelectionDialogViewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TrackSelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root element's layout params are not applied; the caller sets them
        // when it adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TrackSelectionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The view is not attached here even when a parent is passed, so the view handed to bind
        // is the inflated root.
        View root = inflater.inflate(R.layout.track_selection_dialog, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TrackSelectionDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out here with id left at the view that was not found.
        missingId: {
            id = R.id.track_selection_dialog_cancel_button;
            Button trackSelectionDialogCancelButton = ViewBindings.findChildViewById(rootView, id);
            if (trackSelectionDialogCancelButton == null) {
                break missingId;
            }

            id = R.id.track_selection_dialog_ok_button;
            Button trackSelectionDialogOkButton = ViewBindings.findChildViewById(rootView, id);
            if (trackSelectionDialogOkButton == null) {
                break missingId;
            }

            id = R.id.track_selection_dialog_tab_layout;
            TabLayout trackSelectionDialogTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (trackSelectionDialogTabLayout == null) {
                break missingId;
            }

            id = R.id.track_selection_dialog_view_pager;
            // bind only stores the TabLayout and the ViewPager; it does not connect them to each
            // other.
            ViewPager trackSelectionDialogViewPager = ViewBindings.findChildViewById(rootView, id);
            if (trackSelectionDialogViewPager == null) {
                break missingId;
            }

            // The LinearLayout cast of the root runs last, after all four children have been
            // found.
            return new TrackSelectionDialogBinding((LinearLayout) rootView, trackSelectionDialogCancelButton, trackSelectionDialogOkButton, trackSelectionDialogTabLayout, trackSelectionDialogViewPager);
        }
        // getResourceName supplies the readable name used in the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
