/*
 * Gives typed, non-null access to the views of the proxy_menu_view screen: the back button,
 * toolbar, connection progress, status text and the proxy RecyclerView. Inflation and binding are
 * split, so a caller can either create the tree here or bind one already built elsewhere. bind
 * checks seven child ids in a fixed order and fails fast on the first one missing. Only when all
 * seven are present does it call the private constructor.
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

public final class ProxyMenuViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final ProgressBar pbConnection;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final RecyclerView rvProxy;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvConnection;

  private ProxyMenuViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton,
      @NonNull LinearLayout llProgress, @NonNull ProgressBar pbConnection,
      @NonNull RelativeLayout rlToolbar, @NonNull RecyclerView rvProxy, @NonNull TextView title,
      @NonNull TextView tvConnection) {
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
  public static ProxyMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for an unattached tree with no parent; the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProxyMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent makes the addView call throw NullPointerException;
    // false leaves the root detached for the caller to place.
    View root = inflater.inflate(R.layout.proxy_menu_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProxyMenuViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookup order decides which id the error names when more than one view is missing. If both
      // pbConnection and title are gone, the message names pbConnection, because it is checked
      // first.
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

      // Reached only when all seven lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new ProxyMenuViewBinding((ConstraintLayout) rootView, backButton, llProgress,
          pbConnection, rlToolbar, rvProxy, title, tvConnection);
    }
    // getResourceName turns the numeric id back into its package:id/name form, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
