package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class MyDownloadsCardBinding implements ViewBinding {
    /**
     * The bound view, kept as a CardView; getRoot returns it, and it is the view to place in a
     * container.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final CardView cvIconMyDownloads;

    @NonNull
    public final CardView cvMyDownloadsExplore;

    @NonNull
    public final FrameLayout flMyDownloadsLine;

    @NonNull
    public final AppCompatImageView ivMyDownloadsObjExplore;

    @NonNull
    public final TextView tvMyDownloadsExplore;

    @NonNull
    public final TextView tvMyDownloadsSubtitle;

    @NonNull
    public final TextView tvMyDownloadsTitle;

    /**
     * Private, so bind is the only path to an instance and all fields are set from successful
     * lookups.
     */
    private MyDownloadsCardBinding(@NonNull CardView rootView, @NonNull CardView cvIconMyDownloads,
            @NonNull CardView cvMyDownloadsExplore, @NonNull FrameLayout flMyDownloadsLine,
            @NonNull AppCompatImageView ivMyDownloadsObjExplore, @NonNull TextView tvMyDownloadsExplore,
            @NonNull TextView tvMyDownloadsSubtitle, @NonNull TextView tvMyDownloadsTitle) {
        this.rootView = rootView;
        this.cvIconMyDownloads = cvIconMyDownloads;
        this.cvMyDownloadsExplore = cvMyDownloadsExplore;
        this.flMyDownloadsLine = flMyDownloadsLine;
        this.ivMyDownloadsObjExplore = ivMyDownloadsObjExplore;
        this.tvMyDownloadsExplore = tvMyDownloadsExplore;
        this.tvMyDownloadsSubtitle = tvMyDownloadsSubtitle;
        this.tvMyDownloadsTitle = tvMyDownloadsTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MyDownloadsCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the card's own layout_* attributes are not
        // turned into layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyDownloadsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params here; attachToRoot stays false so the inflater
        // returns the card itself rather than the parent.
        View root = inflater.inflate(R.layout.my_downloads_card, parent, false);
        if (attachToParent) {
            // This dereferences parent, so passing attachToParent true with a null parent throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyDownloadsCardBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so that the failure branch can report it. If
        // tvMyDownloadsSubtitle is absent, id holds R.id.tvMyDownloadsSubtitle when control falls
        // through.
        int id;
        id = R.id.cvIconMyDownloads;
        // Each check gates the next one, so lookups stop at the first null.
        CardView cvIconMyDownloads = ViewBindings.findChildViewById(rootView, R.id.cvIconMyDownloads);
        if (cvIconMyDownloads != null) {
            id = R.id.cvMyDownloadsExplore;
            CardView cvMyDownloadsExplore = ViewBindings.findChildViewById(rootView, R.id.cvMyDownloadsExplore);
            if (cvMyDownloadsExplore != null) {
                id = R.id.flMyDownloadsLine;
                FrameLayout flMyDownloadsLine = ViewBindings.findChildViewById(rootView, R.id.flMyDownloadsLine);
                if (flMyDownloadsLine != null) {
                    id = R.id.ivMyDownloadsObjExplore;
                    AppCompatImageView ivMyDownloadsObjExplore = ViewBindings.findChildViewById(rootView, R.id.ivMyDownloadsObjExplore);
                    if (ivMyDownloadsObjExplore != null) {
                        id = R.id.tvMyDownloadsExplore;
                        TextView tvMyDownloadsExplore = ViewBindings.findChildViewById(rootView, R.id.tvMyDownloadsExplore);
                        if (tvMyDownloadsExplore != null) {
                            id = R.id.tvMyDownloadsSubtitle;
                            TextView tvMyDownloadsSubtitle = ViewBindings.findChildViewById(rootView, R.id.tvMyDownloadsSubtitle);
                            if (tvMyDownloadsSubtitle != null) {
                                id = R.id.tvMyDownloadsTitle;
                                TextView tvMyDownloadsTitle = ViewBindings.findChildViewById(rootView, R.id.tvMyDownloadsTitle);
                                if (tvMyDownloadsTitle != null) {
                                    // Cast to CardView, so binding a view whose root has another
                                    // type throws ClassCastException.
                                    return new MyDownloadsCardBinding((CardView) rootView, cvIconMyDownloads, cvMyDownloadsExplore, flMyDownloadsLine, ivMyDownloadsObjExplore, tvMyDownloadsExplore, tvMyDownloadsSubtitle, tvMyDownloadsTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric ID into its package:type/entry name, giving a readable message such as
        // one ending in id/tvMyDownloadsTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
