package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import vpn.video.downloader.R;

/**
 * This class is a ViewBinding for the 'activity_threat_details.xml' layout.
 * It provides direct references to views, eliminating the need for `findViewById()` calls.
 */
public final class ActivityThreatDetailsBinding implements ViewBinding {

    // A private final field to hold the root view of the layout.
    private final FrameLayout rootView;

    // A public final field to hold a reference to the menu frame, which is the root view itself.
    public final FrameLayout menuFrame;

    // Private constructor to ensure instances are created through the inflate methods.
    private ActivityThreatDetailsBinding(FrameLayout rootView, FrameLayout menuFrame) {
        this.rootView = rootView;
        // menuFrame always refers to the same object as rootView.
        this.menuFrame = menuFrame;
    }

    /**
     * Returns the root view of the layout.
     *
     * @return The root FrameLayout view.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout file for this activity.
     * This method is a shorthand for inflate(inflater, null, false).
     *
     * @param inflater The LayoutInflater to use for inflation.
     * @return A new instance of this binding class.
     */
    public static ActivityThreatDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout file and attaches it to a parent view group.
     *
     * @param inflater The LayoutInflater to use for inflation.
     * @param parent The parent ViewGroup that the inflated view will be attached to.
     * @param attachToParent Whether to attach the inflated view to the parent.
     * @return A new instance of this binding class.
     */
    public static ActivityThreatDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is off so the inflater returns the layout root. With true it would return the
        // parent, and bind would cast the wrong view.
        View root = inflater.inflate(R.layout.activity_threat_details, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the provided view to a new instance of this binding class.
     *
     * @param rootView The root view of the layout.
     * @return A new instance of this binding class.
     * @throws NullPointerException if the provided root view is null.
     */
    public static ActivityThreatDetailsBinding bind(View rootView) {
        // Casting null does not throw in Java, so without this check a null root would be stored
        // in both fields.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view itself serves as the menu frame.
        FrameLayout menuFrame = (FrameLayout) rootView;

        // The same view fills both fields. A root that is not a FrameLayout throws
        // ClassCastException at the cast above.
        return new ActivityThreatDetailsBinding(menuFrame, menuFrame);
    }
}
