/*
 * Binds the proxy_list_fragment layout: a toolbar with a back button and title, a progress
 * container holding a ProgressBar and status text, and a RecyclerView. inflate creates the view
 * tree and hands it to bind, which resolves all seven ids in order. bind throws on the first
 * missing one, so a constructed binding has every field set. Callers reach the root, a
 * ConstraintLayout, through getRoot.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class ProxyListFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView backButton;

    /**
     * Container around the progress views; its own visibility affects pbConnection and
     * tvConnection together only if they sit inside it in the layout.
     */
    @NonNull
    public final LinearLayout llProgress;

    @NonNull
    public final ProgressBar pbConnection;

    /**
     * Toolbar row; backButton and title are separate fields, so they are reached directly rather
     * than through this layout.
     */
    @NonNull
    public final RelativeLayout rlToolbar;

    @NonNull
    public final RecyclerView rvProxy;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvConnection;

    private ProxyListFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView backButton, @NonNull LinearLayout llProgress,
            @NonNull ProgressBar pbConnection, @NonNull RelativeLayout rlToolbar,
            @NonNull RecyclerView rvProxy, @NonNull TextView title, @NonNull TextView tvConnection) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.llProgress = llProgress;
        this.pbConnection = pbConnection;
        this.rlToolbar = rlToolbar;
        this.rvProxy = rvProxy;
        this.title = title;
        this.tvConnection = tvConnection;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProxyListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProxyListFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout's root instead of parent; the
        // explicit addView then requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.proxy_list_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProxyListFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is assigned before each of the seven lookups, so after a break it holds the first
        // absent child. For example, if backButton, llProgress and pbConnection resolve but
        // rlToolbar does not, the exception names rlToolbar and rvProxy, title and tvConnection
        // are never searched.
        missingId: {
            id = R.id.backButton;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.llProgress;
            LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
            if (llProgress == null) {
                break missingId;
            }

            id = R.id.pbConnection;
            ProgressBar pbConnection = ViewBindings.findChildViewById(rootView, id);
            if (pbConnection == null) {
                break missingId;
            }

            id = R.id.rlToolbar;
            RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
            if (rlToolbar == null) {
                break missingId;
            }

            id = R.id.rvProxy;
            RecyclerView rvProxy = ViewBindings.findChildViewById(rootView, id);
            if (rvProxy == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tvConnection;
            TextView tvConnection = ViewBindings.findChildViewById(rootView, id);
            if (tvConnection == null) {
                break missingId;
            }

            // Reached only with all seven children found; the root must be a ConstraintLayout or
            // this cast throws ClassCastException.
            return new ProxyListFragmentBinding((ConstraintLayout) rootView, backButton, llProgress,
                    pbConnection, rlToolbar, rvProxy, title, tvConnection);
        }
        // Maps the numeric id back to its resource name so the exception identifies which view the
        // layout is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
