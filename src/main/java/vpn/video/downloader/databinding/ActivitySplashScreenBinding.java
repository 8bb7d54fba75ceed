/*
 * Wraps the activity_splash_screen layout and exposes only its ConstraintLayout root, with no
 * child lookups. inflate inflates without attaching, adds the view to the parent if asked, and
 * then passes it to bind.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import vpn.video.downloader.R;

public final class ActivitySplashScreenBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private ActivitySplashScreenBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivitySplashScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySplashScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySplashScreenBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException unless the view is a ConstraintLayout, so bind only
        // accepts views with this layout's root type.
        return new ActivitySplashScreenBinding((ConstraintLayout) rootView);
    }
}
