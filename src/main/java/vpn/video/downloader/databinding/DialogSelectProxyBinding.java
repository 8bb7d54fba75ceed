/*
 * Binds the proxy selection dialog layout, a LinearLayout holding one required ListView,
 * dialog_select_proxy_list. Inflating always goes through bind, which either finds that list and
 * wraps it together with the root, or throws naming the missing id.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class DialogSelectProxyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView dialogSelectProxyList;

  private DialogSelectProxyBinding(@NonNull LinearLayout rootView,
      @NonNull ListView dialogSelectProxyList) {
    this.rootView = rootView;
    // The binding sets no adapter or listener on the list; it only holds the reference.
    this.dialogSelectProxyList = dialogSelectProxyList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectProxyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for resolving layout attributes; inflate returns the root itself
    // because attaching is always false here.
    View root = inflater.inflate(R.layout.dialog_select_proxy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectProxyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_select_proxy_list;
      ListView dialogSelectProxyList = ViewBindings.findChildViewById(rootView, id);
      if (dialogSelectProxyList == null) {
        break missingId;
      }

      return new DialogSelectProxyBinding((LinearLayout) rootView, dialogSelectProxyList);
    }
    // Only one lookup exists, so id here is always R.id.dialog_select_proxy_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
