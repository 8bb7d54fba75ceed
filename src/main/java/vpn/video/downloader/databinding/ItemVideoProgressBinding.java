/*
 * Holds typed references to the views of the item_video_progress layout: a thumbnail card and
 * image, a stop-download image with its LinearLayout, a progress bar and three text labels.
 * inflate builds the layout and hands it to bind, and bind can also be called on a root inflated
 * elsewhere. bind resolves eight children by id and builds an instance only when every one is
 * present; otherwise it throws, so a constructed binding never holds a null view. getRoot returns
 * the top-level ConstraintLayout.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class ItemVideoProgressBinding implements ViewBinding {
    /**
     * The outer layout, kept private and reachable only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cvThumbnail;

    @NonNull
    public final ImageView ivStopDownload;

    @NonNull
    public final ImageView ivThumbnailDownload;

    @NonNull
    public final LinearLayout llStopDownload;

    @NonNull
    public final ProgressBar progressBarDownload;

    @NonNull
    public final TextView tvDownloaded;

    @NonNull
    public final TextView tvDownloadedPercent;

    @NonNull
    public final TextView tvNameDownload;

    /**
     * Only bind calls this, after every lookup has succeeded, so each argument is non-null.
     */
    private ItemVideoProgressBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvThumbnail,
            @NonNull ImageView ivStopDownload, @NonNull ImageView ivThumbnailDownload,
            @NonNull LinearLayout llStopDownload, @NonNull ProgressBar progressBarDownload,
            @NonNull TextView tvDownloaded, @NonNull TextView tvDownloadedPercent,
            @NonNull TextView tvNameDownload) {
        this.rootView = rootView;
        this.cvThumbnail = cvThumbnail;
        this.ivStopDownload = ivStopDownload;
        this.ivThumbnailDownload = ivThumbnailDownload;
        this.llStopDownload = llStopDownload;
        this.progressBarDownload = progressBarDownload;
        this.tvDownloaded = tvDownloaded;
        this.tvDownloadedPercent = tvDownloadedPercent;
        this.tvNameDownload = tvNameDownload;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container; it does the
     * same as inflate(inflater, null, false).
     */
    @NonNull
    public static ItemVideoProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and attaching is done afterwards by addView, so
     * the parent is still used to build the root's layout params. With attachToParent true the
     * parent must be non-null, because addView is called on it directly.
     */
    @NonNull
    public static ItemVideoProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_video_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Walks the ids in a fixed order, and the first one not found stops the walk. Example: if
     * cv_thumbnail is found but iv_stop_download is not, id still holds R.id.iv_stop_download when
     * the block is left, and that is the id reported.
     */
    @NonNull
    public static ItemVideoProgressBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the error.
        int id;
        missingId: {
            id = R.id.cv_thumbnail;
            CardView cvThumbnail = ViewBindings.findChildViewById(rootView, id);
            if (cvThumbnail == null) {
                break missingId;
            }

            id = R.id.iv_stop_download;
            ImageView ivStopDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivStopDownload == null) {
                break missingId;
            }

            id = R.id.iv_thumbnail_download;
            ImageView ivThumbnailDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivThumbnailDownload == null) {
                break missingId;
            }

            id = R.id.ll_stop_download;
            LinearLayout llStopDownload = ViewBindings.findChildViewById(rootView, id);
            if (llStopDownload == null) {
                break missingId;
            }

            id = R.id.progress_bar_download;
            ProgressBar progressBarDownload = ViewBindings.findChildViewById(rootView, id);
            if (progressBarDownload == null) {
                break missingId;
            }

            id = R.id.tv_downloaded;
            TextView tvDownloaded = ViewBindings.findChildViewById(rootView, id);
            if (tvDownloaded == null) {
                break missingId;
            }

            id = R.id.tv_downloaded_percent;
            TextView tvDownloadedPercent = ViewBindings.findChildViewById(rootView, id);
            if (tvDownloadedPercent == null) {
                break missingId;
            }

            id = R.id.tv_name_download;
            TextView tvNameDownload = ViewBindings.findChildViewById(rootView, id);
            if (tvNameDownload == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, even when
            // all children were found.
            return new ItemVideoProgressBinding((ConstraintLayout) rootView, cvThumbnail,
                    ivStopDownload, ivThumbnailDownload, llStopDownload, progressBarDownload,
                    tvDownloaded, tvDownloadedPercent, tvNameDownload);
        }
        // Reached only through a break; getResourceName turns the integer id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
