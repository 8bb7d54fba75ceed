package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import vpn.video.downloader.R;

/**
 * A generated binding class for the 'activity_search_widget_' layout file.
 * This class provides direct access to the UI components defined in the layout.
 */
public final class ActivitySearchWidgetBinding implements ViewBinding {
    private final FrameLayout rootView;

    // Represents the FrameLayout view in the layout.
    public final FrameLayout background;

    // Private constructor to prevent instantiation outside of the factory methods.
    private ActivitySearchWidgetBinding(FrameLayout rootView, FrameLayout background) {
        this.rootView = rootView;
        // background is the root view itself, the same object getRoot returns.
        this.background = background;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout file and returns a new instance of this binding class.
     *
     * @param inflater The LayoutInflater used to create the view hierarchy.
     * @return A new instance of ActivitySearchWidgetBinding.
     */
    public static ActivitySearchWidgetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout file and attaches it to the parent view group if specified.
     *
     * @param inflater The LayoutInflater used to create the view hierarchy.
     * @param parent The parent ViewGroup to attach the inflated view to.
     * @param attachToParent A boolean to indicate if the inflated view should be attached to the parent.
     * @return A new instance of ActivitySearchWidgetBinding.
     */
    public static ActivitySearchWidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachment off so bind receives the layout root rather than the parent.
        // parent must be non-null when attachToParent is true.
        View rootView = inflater.inflate(R.layout.activity_search_widget_, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds an existing View to this binding class instance.
     *
     * @param rootView The root view of the inflated layout.
     * @return A new instance of ActivitySearchWidgetBinding bound to the provided view.
     */
    public static ActivitySearchWidgetBinding bind(View rootView) {
        // Needed because casting null does not throw in Java. Without it, both fields would
        // silently be null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Cast the root view to its expected type and assign it to the corresponding field.
        FrameLayout background = (FrameLayout) rootView;

        // Both fields get the same object. A root that is not a FrameLayout throws
        // ClassCastException.
        return new ActivitySearchWidgetBinding((FrameLayout) rootView, background);
    }
}
