/*
 * Binds the popular_videos_menu_view layout to typed references to its back image, the
 * RecyclerView and a title text view. inflate builds the view tree and hands its root to bind,
 * which looks the three ids up in a fixed order. It builds the binding only when every one is
 * present, and otherwise throws with the name of the first missing id.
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

public final class PopularVideosMenuViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final RecyclerView rvPopularVideos;

    @NonNull
    public final TextView tvPopularVideos;

    private PopularVideosMenuViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivBack, @NonNull RecyclerView rvPopularVideos,
            @NonNull TextView tvPopularVideos) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rvPopularVideos = rvPopularVideos;
        this.tvPopularVideos = tvPopularVideos;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopularVideosMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopularVideosMenuViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the inflated root instead of parent; attachment
        // is done by addView, so parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.popular_videos_menu_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopularVideosMenuViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each lookup, so after a break it names the missing child; ivBack is
        // checked first, then rvPopularVideos, then tvPopularVideos, and checking stops at the
        // first absent one.
        missingId: {
            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.rvPopularVideos;
            RecyclerView rvPopularVideos = ViewBindings.findChildViewById(rootView, id);
            if (rvPopularVideos == null) {
                break missingId;
            }

            id = R.id.tvPopularVideos;
            TextView tvPopularVideos = ViewBindings.findChildViewById(rootView, id);
            if (tvPopularVideos == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout, matching getRoot's
            // return type.
            return new PopularVideosMenuViewBinding((ConstraintLayout) rootView, ivBack,
                    rvPopularVideos, tvPopularVideos);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
