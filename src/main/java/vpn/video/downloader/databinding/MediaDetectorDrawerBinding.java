/*
 * Binds the media_detector_drawer layout: a back icon, a title, a detected-count label and a
 * RecyclerView under a ConstraintLayout root. inflate creates the layout and hands it to bind.
 * bind finds the four children by id and throws with the name of the first one missing, so a
 * constructed binding never carries a null view.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class MediaDetectorDrawerBinding implements ViewBinding {
    @NonNull
    public final AppCompatImageView ivMediaDetectorBack;

    @NonNull
    public final RecyclerView rvMediaDetector;

    /**
     * The outer layout of the drawer, returned by getRoot and not public.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvMediaDetectorCountDetected;

    @NonNull
    public final TextView tvMediaDetectorTitle;

    /**
     * Reached only from bind once all four views have been found.
     */
    private MediaDetectorDrawerBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivMediaDetectorBack, @NonNull RecyclerView rvMediaDetector,
            @NonNull TextView tvMediaDetectorCountDetected,
            @NonNull TextView tvMediaDetectorTitle) {
        this.rootView = rootView;
        this.ivMediaDetectorBack = ivMediaDetectorBack;
        this.rvMediaDetector = rvMediaDetector;
        this.tvMediaDetectorCountDetected = tvMediaDetectorCountDetected;
        this.tvMediaDetectorTitle = tvMediaDetectorTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root has no layout params derived from a parent.
     */
    @NonNull
    public static MediaDetectorDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent helps build layout params, but the inflater does not attach to it. When
     * attachToParent is true the parent must be non-null for addView.
     */
    @NonNull
    public static MediaDetectorDrawerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.media_detector_drawer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The checks run in this order: back icon, list, count label, title. If the list and the title
     * are both missing, the error names rv_media_detector.
     */
    @NonNull
    public static MediaDetectorDrawerBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the error.
        int id;
        missingId: {
            id = R.id.iv_media_detector_back;
            AppCompatImageView ivMediaDetectorBack = ViewBindings.findChildViewById(rootView, id);
            if (ivMediaDetectorBack == null) {
                break missingId;
            }

            id = R.id.rv_media_detector;
            RecyclerView rvMediaDetector = ViewBindings.findChildViewById(rootView, id);
            if (rvMediaDetector == null) {
                break missingId;
            }

            id = R.id.tv_media_detector_count_detected;
            TextView tvMediaDetectorCountDetected = ViewBindings.findChildViewById(rootView, id);
            if (tvMediaDetectorCountDetected == null) {
                break missingId;
            }

            id = R.id.tv_media_detector_title;
            TextView tvMediaDetectorTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMediaDetectorTitle == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after all four
            // lookups.
            return new MediaDetectorDrawerBinding((ConstraintLayout) rootView, ivMediaDetectorBack,
                    rvMediaDetector, tvMediaDetectorCountDetected, tvMediaDetectorTitle);
        }
        // Only reached through a break, with id left on the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
