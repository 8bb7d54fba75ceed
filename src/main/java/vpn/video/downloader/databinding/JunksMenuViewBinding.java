/*
 * Holds typed references to the views of the junks_menu_view layout: a back icon, title,
 * select-all, deselect-all and clean labels, two progress bars, a size row with its found-size
 * label, a list, a selecting frame and two shadow views. inflate creates the layout and passes it
 * to bind, and bind can also take a root inflated elsewhere. bind looks up thirteen children by id
 * and throws, naming the first one missing, so an instance never carries a null view. The root
 * layout can be reached both through getRoot and through the public rootView field.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class JunksMenuViewBinding implements ViewBinding {
    /**
     * Private handle returned by getRoot; it holds the same ConstraintLayout as the public
     * rootView field.
     */
    @NonNull
    private final ConstraintLayout rootView_;

    @NonNull
    public final FrameLayout flSelecting;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final LinearLayout llSize;

    @NonNull
    public final ProgressBar pbJunks;

    @NonNull
    public final ProgressBar pbSize;

    /**
     * Not looked up by id: bind fills it with the root itself cast to ConstraintLayout, so it is
     * the same object getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvJunks;

    @NonNull
    public final TextView tvClean;

    @NonNull
    public final TextView tvDeselectAll;

    @NonNull
    public final TextView tvJunksTitle;

    @NonNull
    public final TextView tvSelectAll;

    @NonNull
    public final TextView tvSizeFound;

    @NonNull
    public final View viewShadowBottom;

    @NonNull
    public final View viewShadowTop;

    /**
     * Called only from bind once every lookup has succeeded; rootView_ and rootView receive the
     * same instance.
     */
    private JunksMenuViewBinding(@NonNull ConstraintLayout rootView_, @NonNull FrameLayout flSelecting,
            @NonNull AppCompatImageView ivBack, @NonNull LinearLayout llSize,
            @NonNull ProgressBar pbJunks, @NonNull ProgressBar pbSize,
            @NonNull ConstraintLayout rootView, @NonNull RecyclerView rvJunks,
            @NonNull TextView tvClean, @NonNull TextView tvDeselectAll,
            @NonNull TextView tvJunksTitle, @NonNull TextView tvSelectAll,
            @NonNull TextView tvSizeFound, @NonNull View viewShadowBottom,
            @NonNull View viewShadowTop) {
        this.rootView_ = rootView_;
        this.flSelecting = flSelecting;
        this.ivBack = ivBack;
        this.llSize = llSize;
        this.pbJunks = pbJunks;
        this.pbSize = pbSize;
        this.rootView = rootView;
        this.rvJunks = rvJunks;
        this.tvClean = tvClean;
        this.tvDeselectAll = tvDeselectAll;
        this.tvJunksTitle = tvJunksTitle;
        this.tvSelectAll = tvSelectAll;
        this.tvSizeFound = tvSizeFound;
        this.viewShadowBottom = viewShadowBottom;
        this.viewShadowTop = viewShadowTop;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView_;
    }

    /**
     * Inflates with no parent container, so the root carries no layout params derived from a
     * parent.
     */
    @NonNull
    public static JunksMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only so it can build layout params. Attaching happens
     * through addView when attachToParent is true, and that case needs a non-null parent.
     */
    @NonNull
    public static JunksMenuViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.junks_menu_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stops at the first id in the listed order that cannot be found and reports only that one; if
     * two views are missing, the message names the one checked earlier in this sequence.
     */
    @NonNull
    public static JunksMenuViewBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the error.
        int id;
        missingId: {
            id = R.id.flSelecting;
            FrameLayout flSelecting = ViewBindings.findChildViewById(rootView, id);
            if (flSelecting == null) {
                break missingId;
            }

            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.llSize;
            LinearLayout llSize = ViewBindings.findChildViewById(rootView, id);
            if (llSize == null) {
                break missingId;
            }

            id = R.id.pbJunks;
            ProgressBar pbJunks = ViewBindings.findChildViewById(rootView, id);
            if (pbJunks == null) {
                break missingId;
            }

            id = R.id.pbSize;
            ProgressBar pbSize = ViewBindings.findChildViewById(rootView, id);
            if (pbSize == null) {
                break missingId;
            }

            // This cast sits between the lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException here, before rvJunks and the later views are checked.
            ConstraintLayout rootView2 = (ConstraintLayout) rootView;

            id = R.id.rvJunks;
            RecyclerView rvJunks = ViewBindings.findChildViewById(rootView, id);
            if (rvJunks == null) {
                break missingId;
            }

            id = R.id.tvClean;
            TextView tvClean = ViewBindings.findChildViewById(rootView, id);
            if (tvClean == null) {
                break missingId;
            }

            id = R.id.tvDeselectAll;
            TextView tvDeselectAll = ViewBindings.findChildViewById(rootView, id);
            if (tvDeselectAll == null) {
                break missingId;
            }

            id = R.id.tvJunksTitle;
            TextView tvJunksTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvJunksTitle == null) {
                break missingId;
            }

            id = R.id.tvSelectAll;
            TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectAll == null) {
                break missingId;
            }

            id = R.id.tvSizeFound;
            TextView tvSizeFound = ViewBindings.findChildViewById(rootView, id);
            if (tvSizeFound == null) {
                break missingId;
            }

            id = R.id.viewShadowBottom;
            View viewShadowBottom = ViewBindings.findChildViewById(rootView, id);
            if (viewShadowBottom == null) {
                break missingId;
            }

            id = R.id.viewShadowTop;
            View viewShadowTop = ViewBindings.findChildViewById(rootView, id);
            if (viewShadowTop == null) {
                break missingId;
            }

            // The root is cast a second time for rootView_, so both constructor slots point to one
            // view.
            return new JunksMenuViewBinding((ConstraintLayout) rootView, flSelecting, ivBack,
                    llSize, pbJunks, pbSize, rootView2, rvJunks, tvClean, tvDeselectAll,
                    tvJunksTitle, tvSelectAll, tvSizeFound, viewShadowBottom, viewShadowTop);
        }
        // Only reached through a break, with id set to the view that was missing; its name comes
        // back in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
