/*
 * Holds direct references to the views of the proxy_list_item layout so callers avoid repeated id
 * lookups. Either inflate overload builds the view tree and hands it to bind. bind looks up each
 * required child by id, throws if one is absent, and otherwise builds the holder. getRoot returns
 * the top RelativeLayout, which is the view a caller adds to a list or container.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class ProxyListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCountryFlag;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvConnecting;

  @NonNull
  public final TextView tvConnectionValue;

  @NonNull
  public final TextView tvDisconnect;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every child has been found, so none of these fields is ever null.
   */
  private ProxyListItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCountryFlag,
      @NonNull LinearLayout linearLayout, @NonNull TextView tvConnect,
      @NonNull TextView tvConnecting, @NonNull TextView tvConnectionValue,
      @NonNull TextView tvDisconnect, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCountryFlag = ivCountryFlag;
    this.linearLayout = linearLayout;
    this.tvConnect = tvConnect;
    this.tvConnecting = tvConnecting;
    this.tvConnectionValue = tvConnectionValue;
    this.tvDisconnect = tvDisconnect;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProxyListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProxyListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for that
    // parent without adding the view; the adding is done by hand just below. With attachToParent
    // true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.proxy_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProxyListItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Children are looked up in this order, so when several are missing the error names the
      // first. If only tvConnect is absent, id still holds R.id.tvConnect at the break, and the
      // message ends with the package name followed by :id/tvConnect.
      id = R.id.ivCountryFlag;
      ImageView ivCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryFlag == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tvConnect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tvConnecting;
      TextView tvConnecting = ViewBindings.findChildViewById(rootView, id);
      if (tvConnecting == null) {
        break missingId;
      }

      id = R.id.tvConnectionValue;
      TextView tvConnectionValue = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionValue == null) {
        break missingId;
      }

      id = R.id.tvDisconnect;
      TextView tvDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnect == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type makes it throw
      // ClassCastException.
      return new ProxyListItemBinding((RelativeLayout) rootView, ivCountryFlag, linearLayout,
          tvConnect, tvConnecting, tvConnectionValue, tvDisconnect, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
