package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

/**
 * A view binding class for an activity that displays a text document.
 * This class provides direct references to the views defined in the corresponding layout XML file,
 * eliminating the need for `findViewById()` calls.
 */
public final class ActivityTxtViewerBinding implements ViewBinding {

    // The root view of the layout, which is a ConstraintLayout in this case.
    private final ConstraintLayout rootView;

    // Public final fields for each view in the layout.
    // These fields provide direct access to the view instances.
    public final AppCompatImageView ivBackButton;
    public final ProgressBar pbLoading;
    public final TextView tvContent;
    public final TextView tvTitle;

    // Private constructor to ensure that an instance can only be created through the static `inflate` and `bind` methods.
    private ActivityTxtViewerBinding(ConstraintLayout rootView,
                                     AppCompatImageView ivBackButton,
                                     ProgressBar pbLoading,
                                     TextView tvContent,
                                     TextView tvTitle) {
        this.rootView = rootView;
        this.ivBackButton = ivBackButton;
        this.pbLoading = pbLoading;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns the root view of the binding, which is the top-most view object in the inflated layout.
     *
     * @return The root view (a ConstraintLayout).
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout for the current binding instance.
     *
     * @param inflater The LayoutInflater used to inflate the view.
     * @return A new instance of ActivityTxtViewerBinding.
     */
    public static ActivityTxtViewerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout for the current binding instance and attaches it to a given parent view group.
     *
     * @param inflater    The LayoutInflater used to inflate the view.
     * @param parent      The parent ViewGroup to attach the inflated view to.
     * @param attachToParent A boolean indicating whether the inflated view should be attached to the parent.
     * @return A new instance of ActivityTxtViewerBinding.
     */
    public static ActivityTxtViewerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attachment is off so bind receives the layout root, not the parent. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_txt_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds an already inflated view to a new instance of this binding class.
     * This method attempts to find all required views by their IDs.
     *
     * @param rootView The root view of the layout.
     * @return A new instance of ActivityTxtViewerBinding.
     * @throws NullPointerException if a required view is not found with its corresponding ID.
     */
    public static ActivityTxtViewerBinding bind(View rootView) {
        // Always holds the ID of the most recent lookup, which is the one named if the block is
        // left early.
        int viewId;
        // The following block of code attempts to find each view by its ID.
        // This is a common pattern for generated view binding classes.
        viewId = R.id.iv_back_button;
        // A break from any nested block below leaves this whole labeled block, skipping the return
        // and reaching the exception.
        missingId: {
            AppCompatImageView ivBackButton = ViewBindings.findChildViewById(rootView, viewId);
            if (ivBackButton == null) {
                break missingId;
            }
            // The braces after each assignment only scope that lookup's variable. They add no
            // condition, so the steps always run in this order.
            viewId = R.id.pb_loading; {
                ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, viewId);
                if (pbLoading == null) {
                    break missingId;
                }
                viewId = R.id.tv_content; {
                    TextView tvContent = ViewBindings.findChildViewById(rootView, viewId);
                    if (tvContent == null) {
                        break missingId;
                    }
                    // The return inside this block is reached only when all four views were found.
                    viewId = R.id.tv_title; {
                        TextView tvTitle = ViewBindings.findChildViewById(rootView, viewId);
                        if (tvTitle == null) {
                            break missingId;
                        }

                        // If all views are successfully found, a new instance of the binding class is created and returned.
                        return new ActivityTxtViewerBinding((ConstraintLayout) rootView,
                                ivBackButton,
                                pbLoading,
                                tvContent,
                                tvTitle);
                    }
                }
            }
        }
        // If any break statement is hit, it means a view was not found.
        // This exception is then thrown with information about the missing view's resource name.
        String missingId = rootView.getResources().getResourceName(viewId);
        // This local shares the label's name without conflict, because Java keeps labels and
        // variables in separate namespaces. A missing title gives "Missing required view with ID:
        // vpn.video.downloader:id/tv_title".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
