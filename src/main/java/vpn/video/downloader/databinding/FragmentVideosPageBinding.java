/*
 * Gives typed access to the four required views of fragment_videos_page, rooted at a
 * RelativeLayout. inflate creates the layout and, if asked, adds it to a parent before calling
 * bind. bind looks up each id under the root and either builds the binding with all fields set or
 * throws a NullPointerException naming the first id not found.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class FragmentVideosPageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView ivTitleIcon;

    @NonNull
    public final ProgressBar pbVideos;

    @NonNull
    public final RecyclerView rvVideos;

    @NonNull
    public final AppCompatTextView tvVideosTitle;

    /**
     * Only stores the references; bind has already checked each one, so no field of a built
     * binding is null.
     */
    private FragmentVideosPageBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView ivTitleIcon, @NonNull ProgressBar pbVideos,
            @NonNull RecyclerView rvVideos, @NonNull AppCompatTextView tvVideosTitle) {
        this.rootView = rootView;
        this.ivTitleIcon = ivTitleIcon;
        this.pbVideos = pbVideos;
        this.rvVideos = rvVideos;
        this.tvVideosTitle = tvVideosTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideosPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideosPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching the root, while the parent still supplies layout
        // parameters; attachment happens through addView only when attachToParent is true, which
        // then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_videos_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideosPageBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            // Order matters for error reporting: if iv_title_icon exists but pb_videos does not,
            // the break leaves id at R.id.pb_videos, and rv_videos and tv_videos_title are never
            // searched.
            id = R.id.iv_title_icon;
            AppCompatImageView ivTitleIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleIcon == null) {
                break missingId;
            }

            id = R.id.pb_videos;
            ProgressBar pbVideos = ViewBindings.findChildViewById(rootView, id);
            if (pbVideos == null) {
                break missingId;
            }

            id = R.id.rv_videos;
            RecyclerView rvVideos = ViewBindings.findChildViewById(rootView, id);
            if (rvVideos == null) {
                break missingId;
            }

            id = R.id.tv_videos_title;
            AppCompatTextView tvVideosTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvVideosTitle == null) {
                break missingId;
            }

            // The cast needs rootView to be a RelativeLayout; any other root type throws
            // ClassCastException.
            return new FragmentVideosPageBinding((RelativeLayout) rootView, ivTitleIcon, pbVideos,
                    rvVideos, tvVideosTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
