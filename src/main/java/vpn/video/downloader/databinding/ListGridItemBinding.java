/*
 * Binds the list_grid_item layout: a RelativeLayout root holding a favicon image and a site label.
 * inflate creates the layout and hands it to bind, which requires both children by id and throws
 * with the name of the first one missing. The root itself is exposed twice, through getRoot and
 * through the public llRoot field.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class ListGridItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView ivStartPageSiteFavicon;

    /**
     * The same object as the root returned by getRoot; bind assigns it by casting the root, not by
     * an id lookup.
     */
    @NonNull
    public final RelativeLayout llRoot;

    @NonNull
    public final TextView tvStartPageSite;

    private ListGridItemBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView ivStartPageSiteFavicon, @NonNull RelativeLayout llRoot,
            @NonNull TextView tvStartPageSite) {
        this.rootView = rootView;
        this.ivStartPageSiteFavicon = ivStartPageSiteFavicon;
        this.llRoot = llRoot;
        this.tvStartPageSite = tvStartPageSite;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null, because addView is called on it after
     * inflation.
     */
    @NonNull
    public static ListGridItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_grid_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListGridItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the error.
        int id;
        missingId: {
            id = R.id.iv_start_page_site_favicon;
            AppCompatImageView ivStartPageSiteFavicon = ViewBindings.findChildViewById(rootView, id);
            if (ivStartPageSiteFavicon == null) {
                break missingId;
            }

            // The cast runs before tv_start_page_site is looked up, so a root of another type
            // throws ClassCastException even when that label is missing.
            RelativeLayout llRoot = (RelativeLayout) rootView;

            id = R.id.tv_start_page_site;
            TextView tvStartPageSite = ViewBindings.findChildViewById(rootView, id);
            if (tvStartPageSite == null) {
                break missingId;
            }

            return new ListGridItemBinding((RelativeLayout) rootView, ivStartPageSiteFavicon,
                    llRoot, tvStartPageSite);
        }
        // Only reached through a break; id then names the missing view, resolved to its
        // package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
