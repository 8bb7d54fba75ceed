/*
 * Gives typed access to the two EditTexts and one TextView in the dialog_auth_request layout,
 * whose root is a LinearLayout. The inflate methods build the views and hand the root to bind.
 * bind looks up the children by ID and fails with a NullPointerException naming the first one it
 * cannot find.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class DialogAuthRequestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText authRequestPasswordEdittext;

  @NonNull
  public final TextView authRequestRealmTextview;

  @NonNull
  public final EditText authRequestUsernameEdittext;

  /**
   * Only bind constructs instances, after all three views are found.
   */
  private DialogAuthRequestBinding(@NonNull LinearLayout rootView,
      @NonNull EditText authRequestPasswordEdittext, @NonNull TextView authRequestRealmTextview,
      @NonNull EditText authRequestUsernameEdittext) {
    this.rootView = rootView;
    this.authRequestPasswordEdittext = authRequestPasswordEdittext;
    this.authRequestRealmTextview = authRequestRealmTextview;
    this.authRequestUsernameEdittext = authRequestUsernameEdittext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAuthRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAuthRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, while a non-null parent still
    // determines its layout params.
    View root = inflater.inflate(R.layout.dialog_auth_request, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAuthRequestBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so after a break it identifies the absent view.
    int id;
    // A null lookup breaks to the error path; the return runs only when all three views exist.
    missingId: {
      id = R.id.auth_request_password_edittext;
      EditText authRequestPasswordEdittext = ViewBindings.findChildViewById(rootView, id);
      if (authRequestPasswordEdittext == null) {
        break missingId;
      }

      id = R.id.auth_request_realm_textview;
      TextView authRequestRealmTextview = ViewBindings.findChildViewById(rootView, id);
      if (authRequestRealmTextview == null) {
        break missingId;
      }

      id = R.id.auth_request_username_edittext;
      EditText authRequestUsernameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (authRequestUsernameEdittext == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise ClassCastException is
      // thrown.
      return new DialogAuthRequestBinding((LinearLayout) rootView, authRequestPasswordEdittext,
          authRequestRealmTextview, authRequestUsernameEdittext);
    }
    // The message ends with the resource name, such as package:id/auth_request_username_edittext
    // when that field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
