package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import vpn.video.downloader.R;

/**
 * A generated binding class for the 'activity_uninstall_app_optimize.xml' layout file.
 * This class provides direct references to the UI components defined in the XML layout,
 * eliminating the need for `findViewById()` calls.
 */
public final class ActivityUninstallAppOptimizeBinding implements ViewBinding {

    // The root view of the layout, which is a FrameLayout.
    private final FrameLayout rootView;

    // A public field to hold a reference to the 'menuFrame' FrameLayout.
    public final FrameLayout menuFrame;

    /**
     * Private constructor for the binding class.
     * This prevents direct instantiation and ensures all binding instances
     * are created through the static inflate or bind methods.
     *
     * @param rootView The root FrameLayout view of the layout.
     * @param menuFrame The menu FrameLayout, which is the root view itself.
     */
    private ActivityUninstallAppOptimizeBinding(FrameLayout rootView, FrameLayout menuFrame) {
        this.rootView = rootView;
        // menuFrame is always the same object as rootView, because bind passes the root for both.
        this.menuFrame = menuFrame;
    }

    /**
     * Returns the root view of the layout.
     * This method is part of the ViewBinding interface.
     *
     * @return The root FrameLayout view.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and returns a new instance of this binding class.
     *
     * @param inflater The LayoutInflater used to create the view hierarchy.
     * @return A new instance of ActivityUninstallAppOptimizeBinding.
     */
    public static ActivityUninstallAppOptimizeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and attaches it to a parent ViewGroup if provided.
     *
     * @param inflater The LayoutInflater used to create the view hierarchy.
     * @param parent The parent ViewGroup to attach the inflated view to.
     * @param attachToParent A boolean indicating whether the inflated view should be attached to the parent.
     * @return A new instance of ActivityUninstallAppOptimizeBinding.
     */
    public static ActivityUninstallAppOptimizeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is off here because with true the inflater returns the parent, and bind would
        // then cast the parent instead of the layout root.
        View root = inflater.inflate(R.layout.activity_uninstall_app_optimize, parent, false);

        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }

        return bind(root);
    }

    /**
     * Binds an existing View to a new instance of this binding class.
     * This is used when the view has been inflated manually.
     *
     * @param rootView The root view of the layout.
     * @return A new instance of ActivityUninstallAppOptimizeBinding.
     * @throws NullPointerException if the rootView is null.
     */
    public static ActivityUninstallAppOptimizeBinding bind(View rootView) {
        // Needed because casting null to FrameLayout does not throw. A null root would otherwise
        // be stored and fail only when a field is used.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view itself serves as the menu frame.
        FrameLayout menuFrame = (FrameLayout) rootView;

        // Return a new instance of the binding class, with the cast root view used for both fields.
        return new ActivityUninstallAppOptimizeBinding((FrameLayout) rootView, menuFrame);
    }
}
