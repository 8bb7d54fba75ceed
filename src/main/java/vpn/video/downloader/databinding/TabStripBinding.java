/*
 * Binds the tab_strip layout: a LinearLayout root with a new-tab ImageView and a RecyclerView of
 * tabs. inflate hands the view to bind, which requires both children and fails on the first
 * missing one.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class TabStripBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The id new_tab_button is shared with TabDrawerBinding, where it is a FrameLayout; here the
   * tab_strip layout must hold an ImageView under it, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ImageView newTabButton;

  @NonNull
  public final RecyclerView tabsList;

  private TabStripBinding(@NonNull LinearLayout rootView, @NonNull ImageView newTabButton,
      @NonNull RecyclerView tabsList) {
    this.rootView = rootView;
    this.newTabButton = newTabButton;
    this.tabsList = tabsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabStripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps root as the strip itself; attaching is done below.
    View root = inflater.inflate(R.layout.tab_strip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabStripBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.new_tab_button;
      ImageView newTabButton = ViewBindings.findChildViewById(rootView, id);
      if (newTabButton == null) {
        break missingId;
      }

      id = R.id.tabs_list;
      RecyclerView tabsList = ViewBindings.findChildViewById(rootView, id);
      if (tabsList == null) {
        break missingId;
      }

      return new TabStripBinding((LinearLayout) rootView, newTabButton, tabsList);
    }
    // Reached only through a break; id is new_tab_button or tabs_list, whichever was missing
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
