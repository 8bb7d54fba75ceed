/*
 * Holds typed references to the icons, labels and containers of the notification_service layout,
 * so callers reach each one without repeating id lookups. A caller either inflates the layout with
 * inflate, which hands the new tree to bind, or passes an existing tree straight to bind. bind
 * resolves fourteen child views by id in a fixed order and calls the private constructor only
 * after all of them are found. If any lookup fails, bind throws instead of returning a partly
 * filled binding.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class NotificationServiceBinding implements ViewBinding {
    public final ImageView ivClean;
    public final ImageView ivProxy;
    public final ImageView ivSearch;
    public final ImageView ivSettings;
    public final ImageView ivVideos;
    public final RelativeLayout llClean;
    public final LinearLayout llNotification;
    public final RelativeLayout llProxy;
    public final RelativeLayout llSearch;
    public final RelativeLayout llVideos;
    /**
     * The top-level view of the layout, reachable only through getRoot. bind casts the given root
     * to RelativeLayout, so the layout's root element must be that type.
     */
    private final RelativeLayout rootView;
    public final TextView tvClean;
    public final TextView tvProxy;
    public final TextView tvSearch;
    public final TextView tvVideos;

    /**
     * Only bind calls this, and only after checking every argument for null, which is why the
     * public fields can be used without null checks.
     */
    private NotificationServiceBinding(RelativeLayout rootView, ImageView ivClean, ImageView ivProxy, ImageView ivSearch, ImageView ivSettings, ImageView ivVideos, RelativeLayout llClean, LinearLayout llNotification, RelativeLayout llProxy, RelativeLayout llSearch, RelativeLayout llVideos, TextView tvClean, TextView tvProxy, TextView tvSearch, TextView tvVideos) {
        this.rootView = rootView;
        this.ivClean = ivClean;
        this.ivProxy = ivProxy;
        this.ivSearch = ivSearch;
        this.ivSettings = ivSettings;
        this.ivVideos = ivVideos;
        this.llClean = llClean;
        this.llNotification = llNotification;
        this.llProxy = llProxy;
        this.llSearch = llSearch;
        this.llVideos = llVideos;
        this.tvClean = tvClean;
        this.tvProxy = tvProxy;
        this.tvSearch = tvSearch;
        this.tvVideos = tvVideos;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static NotificationServiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NotificationServiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching. Giving parent still lets the inflater build
        // matching layout params for the root, and attaching by hand below means the root, not the
        // parent, is what reaches bind.
        View root = inflater.inflate(R.layout.notification_service, parent, false);
        // Attaching needs a non-null parent. The one-argument overload always passes false, so its
        // null parent is never dereferenced.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NotificationServiceBinding bind(View rootView) {
        // id always holds the lookup in progress, so when a lookup returns null and control falls
        // out of the nested ifs, id names that view. For example, if iv_clean and iv_proxy are
        // found but iv_search is not, control falls through with id equal to R.id.iv_search.
        int id = R.id.iv_clean;
        // findChildViewById searches the descendants of rootView and returns null when none has
        // this id. The cast throws ClassCastException if the view exists but has another type.
        ImageView ivClean = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_clean);
        if (ivClean != null) {
            id = R.id.iv_proxy;
            ImageView ivProxy = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_proxy);
            if (ivProxy != null) {
                id = R.id.iv_search;
                ImageView ivSearch = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_search);
                if (ivSearch != null) {
                    id = R.id.iv_settings;
                    ImageView ivSettings = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_settings);
                    if (ivSettings != null) {
                        id = R.id.iv_videos;
                        ImageView ivVideos = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_videos);
                        if (ivVideos != null) {
                            id = R.id.ll_clean;
                            RelativeLayout llClean = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.ll_clean);
                            if (llClean != null) {
                                id = R.id.ll_notification;
                                LinearLayout llNotification = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_notification);
                                if (llNotification != null) {
                                    id = R.id.ll_proxy;
                                    RelativeLayout llProxy = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.ll_proxy);
                                    if (llProxy != null) {
                                        id = R.id.ll_search;
                                        RelativeLayout llSearch = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.ll_search);
                                        if (llSearch != null) {
                                            id = R.id.ll_videos;
                                            RelativeLayout llVideos = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.ll_videos);
                                            if (llVideos != null) {
                                                id = R.id.tv_clean;
                                                TextView tvClean = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_clean);
                                                if (tvClean != null) {
                                                    id = R.id.tv_proxy;
                                                    TextView tvProxy = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_proxy);
                                                    if (tvProxy != null) {
                                                        id = R.id.tv_search;
                                                        TextView tvSearch = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_search);
                                                        if (tvSearch != null) {
                                                            id = R.id.tv_videos;
                                                            TextView tvVideos = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_videos);
                                                            if (tvVideos != null) {
                                                                // The root is cast only here, after all lookups, so
                                                                // a missing child is reported before a wrong root
                                                                // type would be.
                                                                return new NotificationServiceBinding((RelativeLayout) rootView, ivClean, ivProxy, ivSearch, ivSettings, ivVideos, llClean, llNotification, llProxy, llSearch, llVideos, tvClean, tvProxy, tvSearch, tvVideos);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full package:type/entry name, so the
        // message shows which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
