package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import vpn.video.downloader.R;

/**
 * A view binding class for the activity_power_connected layout.
 * This class provides direct references to the views defined in the XML file.
 */
public final class ActivityPowerConnectedBinding implements ViewBinding {

    // The root view of the layout, which is a FrameLayout.
    private final FrameLayout rootView;

    // A direct reference to the 'menuFrame' view in the layout.
    public final FrameLayout menuFrame;

    /**
     * Private constructor to ensure the class is only instantiated by the factory methods.
     *
     * @param rootView The root FrameLayout of the layout file
     * @param menuFrame The menu FrameLayout view
     */
    private ActivityPowerConnectedBinding(
            final FrameLayout rootView,
            final FrameLayout menuFrame) {
        this.rootView = rootView;
        // menuFrame and rootView are always the same object, because bind passes the root for
        // both.
        this.menuFrame = menuFrame;
    }

    // Implementation of the ViewBinding interface's abstract method
    // to return the root view of the binding.
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout file and returns a new instance of the binding class.
     * This is a shorthand for calling inflate with a null parent.
     *
     * @param inflater The LayoutInflater used to create the view hierarchy.
     * @return A new instance of ActivityPowerConnectedBinding.
     */
    public static ActivityPowerConnectedBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout file, attaches it to the parent if necessary, and returns a new
     * instance of the binding class.
     *
     * @param inflater The LayoutInflater used to create the view hierarchy.
     * @param parent The parent ViewGroup to which the inflated view should be attached.
     * @param attachToParent Whether to attach the inflated view to the parent.
     * @return A new instance of ActivityPowerConnectedBinding.
     */
    public static ActivityPowerConnectedBinding inflate(final LayoutInflater inflater,
                                                        final ViewGroup parent,
                                                        final boolean attachToParent) {
        // Attachment is off here so the inflater returns the layout root, not the parent. The
        // parent only supplies layout params.
        final View root = inflater.inflate(
                R.layout.activity_power_connected,
                parent,
                false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided view to a new instance of the binding class.
     * This is useful when the view hierarchy has already been inflated.
     *
     * @param rootView The root view of the layout.
     * @return A new instance of ActivityPowerConnectedBinding.
     * @throws NullPointerException if the root view is null.
     */
    public static ActivityPowerConnectedBinding bind(final View rootView) {
        // This check is what rejects null. Casting null to FrameLayout does not throw in Java, so
        // a null root would otherwise be stored and fail only on later use.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child lookup is done, so any FrameLayout root binds. Other root types throw
        // ClassCastException.
        final FrameLayout menuFrame = (FrameLayout) rootView;
        return new ActivityPowerConnectedBinding(menuFrame, menuFrame);
    }
}
