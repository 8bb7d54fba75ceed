/*
 * Gives typed access to the activity_pdf_viewer layout: its ConstraintLayout root, a progress bar
 * and a PDF view. Both inflate overloads end in bind, and the one-argument form uses no parent and
 * no attaching. bind looks up the two children by ID in order and builds the binding only when
 * both are found. Otherwise it reports the missing ID by resource name.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;

import vpn.video.downloader.R;

/**
 * A view binding class for the 'activity_pdf_viewer.xml' layout file.
 * This class provides direct access to the views in the layout.
 */
public final class ActivityPdfViewerBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final ProgressBar pbLoading;
    public final PDFView pdfView;

    private ActivityPdfViewerBinding(ConstraintLayout rootView,
                                    ProgressBar pbLoading,
                                    PDFView pdfView) {
        this.rootView = rootView;
        this.pbLoading = pbLoading;
        this.pdfView = pdfView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityPdfViewerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPdfViewerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so the parent only supplies layout
        // parameters; attaching is done by addView below, which needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_pdf_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPdfViewerBinding bind(View rootView) {
        int id;
        ProgressBar pbLoading;
        PDFView pdfView;

        // id is set before each lookup, so after a break it holds the ID that failed; if
        // pb_loading is found but pdfView is not, the message names the pdfView resource.
        missingId: {
            id = R.id.pb_loading;
            pbLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbLoading == null) {
                break missingId;
            }

            id = R.id.pdfView;
            pdfView = ViewBindings.findChildViewById(rootView, id);
            if (pdfView == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ConstraintLayout, or a
            // ClassCastException is thrown.
            return new ActivityPdfViewerBinding(
                    (ConstraintLayout) rootView,
                    pbLoading,
                    pdfView
            );
        }

        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
