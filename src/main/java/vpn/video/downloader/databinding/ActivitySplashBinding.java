package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import vpn.video.downloader.R;

/**
 * A data binding class generated for the `activity_splash.xml` layout file.
 * This class provides direct references to the views and layouts defined in the XML,
 * eliminating the need for `findViewById()` calls.
 */
public final class ActivitySplashBinding implements ViewBinding {

    // Handles the root FrameLayout of the layout.
    private final FrameLayout root;

    // A reference to the LottieAnimationView used for the splash animation.
    public final LottieAnimationView animIcon;

    // A reference to the main ConstraintLayout.
    public final ConstraintLayout clSplash;

    // A reference to the FragmentContainerView used for fragments.
    public final FragmentContainerView fragmentContainerView;

    // A reference to the TextView used for displaying percentage or text.
    public final TextView tvPercent;

    // Private constructor to ensure instances are created only through the inflate methods.
    private ActivitySplashBinding(FrameLayout root,
                                  LottieAnimationView animIcon,
                                  ConstraintLayout clSplash,
                                  FragmentContainerView fragmentContainerView,
                                  TextView tvPercent) {
        // root is the FrameLayout cast in bind. A layout whose root is another type fails with
        // ClassCastException before this constructor runs.
        this.root = root;
        this.animIcon = animIcon;
        this.clSplash = clSplash;
        this.fragmentContainerView = fragmentContainerView;
        this.tvPercent = tvPercent;
    }

    /**
     * Returns the root view of the binding.
     *
     * @return The root view of the inflated layout.
     */
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Inflates the layout from its XML source.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @return A new binding instance.
     */
    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout from its XML source and attaches it to a parent view.
     *
     * @param inflater The LayoutInflater used to inflate the layout.
     * @param parent The parent view to which the inflated layout should be attached.
     * @param attachToParent Whether the inflated hierarchy should be attached to the parent view.
     * @return A new binding instance.
     */
    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is off so the returned view is the layout root, not the parent. parent must
        // be non-null when attachToParent is true.
        View rootView = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        return bind(rootView);
    }

    /**
     * Binds the given view to a new binding instance.
     *
     * @param rootView The root view of the layout that should be bound.
     * @return A new binding instance.
     */
    public static ActivitySplashBinding bind(View rootView) {
        // Each lookup records its ID first so a missing view can be reported by name.
        int viewId;
        // Set before the labeled block, so a missing animIcon is still reported under its own
        // name.
        viewId = R.id.animIcon;
        missingId: {
            View animIconView = ViewBindings.findChildViewById(rootView, viewId);
            if (animIconView == null) {
                break missingId;
            }
            // Each cast comes after the null check. A view with the ID but the wrong class throws
            // ClassCastException, not the "Missing required view" error.
            LottieAnimationView animIcon = (LottieAnimationView) animIconView;

            // Lookups run in order: animIcon, clSplash, fragment container, tvPercent. The first
            // one missing ends the block.
            viewId = 2131362093;
            View clSplashView = ViewBindings.findChildViewById(rootView, viewId);
            if (clSplashView == null) {
                break missingId;
            }
            ConstraintLayout clSplash = (ConstraintLayout) clSplashView;

            viewId = 2131362367;
            View fragmentContainerViewView = ViewBindings.findChildViewById(rootView, viewId);
            if (fragmentContainerViewView == null) {
                break missingId;
            }
            FragmentContainerView fragmentContainerView = (FragmentContainerView) fragmentContainerViewView;

            viewId = 2131363710;
            View tvPercentView = ViewBindings.findChildViewById(rootView, viewId);
            if (tvPercentView == null) {
                break missingId;
            }
            TextView tvPercent = (TextView) tvPercentView;

            // All views have been successfully bound.
            return new ActivitySplashBinding((FrameLayout) rootView, animIcon, clSplash, fragmentContainerView, tvPercent);
        }

        // This exception is thrown if a view from the layout is not found.
        String missingViewName = rootView.getResources().getResourceName(viewId);
        // A missing animation view gives "Missing required view with ID:
        // vpn.video.downloader:id/animIcon".
        throw new NullPointerException("Missing required view with ID: ".concat(missingViewName));
    }
}
