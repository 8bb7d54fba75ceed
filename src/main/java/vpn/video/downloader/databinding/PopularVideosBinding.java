/*
 * Wraps the popular_videos layout in typed, final references to its two images, the RecyclerView,
 * two text views and a plain click view. Callers either inflate the layout through an inflate
 * overload or pass an already inflated tree to bind. Both paths end in bind, which looks up every
 * child id and throws if any is absent. Since the constructor is private and called only from
 * there, every binding holds all six children.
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

public final class PopularVideosBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView ivLogo;

    @NonNull
    public final AppCompatImageView ivMoreVideos;

    @NonNull
    public final RecyclerView rvPopularVideos;

    @NonNull
    public final TextView tvMoreVideos;

    @NonNull
    public final TextView tvPopularVideos;

    /**
     * Held as a plain View, so a view of any class carrying this id satisfies the lookup.
     */
    @NonNull
    public final View viewClickMoreVideos;

    private PopularVideosBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivLogo,
            @NonNull AppCompatImageView ivMoreVideos, @NonNull RecyclerView rvPopularVideos,
            @NonNull TextView tvMoreVideos, @NonNull TextView tvPopularVideos,
            @NonNull View viewClickMoreVideos) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.ivMoreVideos = ivMoreVideos;
        this.rvPopularVideos = rvPopularVideos;
        this.tvMoreVideos = tvMoreVideos;
        this.tvPopularVideos = tvPopularVideos;
        this.viewClickMoreVideos = viewClickMoreVideos;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopularVideosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopularVideosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent, which bind
        // needs; a non-null parent still supplies layout parameters. Attaching afterwards through
        // addView means parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.popular_videos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopularVideosBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores its id before the lookup, so a break leaves id naming the first child
        // not found. For example, if ivLogo exists but ivMoreVideos does not, the message names
        // ivMoreVideos and the later four ids are never looked up.
        missingId: {
            id = R.id.ivLogo;
            AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.ivMoreVideos;
            AppCompatImageView ivMoreVideos = ViewBindings.findChildViewById(rootView, id);
            if (ivMoreVideos == null) {
                break missingId;
            }

            id = R.id.rvPopularVideos;
            RecyclerView rvPopularVideos = ViewBindings.findChildViewById(rootView, id);
            if (rvPopularVideos == null) {
                break missingId;
            }

            id = R.id.tvMoreVideos;
            TextView tvMoreVideos = ViewBindings.findChildViewById(rootView, id);
            if (tvMoreVideos == null) {
                break missingId;
            }

            id = R.id.tvPopularVideos;
            TextView tvPopularVideos = ViewBindings.findChildViewById(rootView, id);
            if (tvPopularVideos == null) {
                break missingId;
            }

            id = R.id.viewClickMoreVideos;
            View viewClickMoreVideos = ViewBindings.findChildViewById(rootView, id);
            if (viewClickMoreVideos == null) {
                break missingId;
            }

            // Reached only after all six lookups returned non-null; the cast throws
            // ClassCastException if rootView is not a ConstraintLayout.
            return new PopularVideosBinding((ConstraintLayout) rootView, ivLogo, ivMoreVideos,
                    rvPopularVideos, tvMoreVideos, tvPopularVideos, viewClickMoreVideos);
        }
        // Turns the remembered numeric id into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
