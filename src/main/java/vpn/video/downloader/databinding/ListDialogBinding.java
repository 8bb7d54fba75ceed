/*
 * Binds the list_dialog layout, a LinearLayout root holding a title label and a ListView. inflate
 * builds the layout and passes it to bind, which finds both children by id and throws, naming
 * whichever is missing first, so a constructed binding never holds a null view.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class ListDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView dialogList;

    @NonNull
    public final TextView dialogTitle;

    private ListDialogBinding(@NonNull LinearLayout rootView, @NonNull ListView dialogList,
            @NonNull TextView dialogTitle) {
        this.rootView = rootView;
        this.dialogList = dialogList;
        this.dialogTitle = dialogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container.
     */
    @NonNull
    public static ListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null, since addView is called on it after
     * inflation instead of by the inflater.
     */
    @NonNull
    public static ListDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.list_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a missing view can be named in the error.
        int id;
        missingId: {
            // dialog_list is checked before dialog_title, so if both are absent the error names
            // dialog_list.
            id = R.id.dialog_list;
            ListView dialogList = ViewBindings.findChildViewById(rootView, id);
            if (dialogList == null) {
                break missingId;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new ListDialogBinding((LinearLayout) rootView, dialogList, dialogTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
