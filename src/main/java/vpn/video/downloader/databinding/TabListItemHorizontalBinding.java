/*
 * Binds tab_list_item_horizontal with the same five fields, id names and lookup order as
 * TabListItemBinding, so code can treat both row layouts alike. bind resolves deleteAction,
 * deleteButton, faviconTab and textTab by id and takes the LinearLayout root as tabItemBackground.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class TabListItemHorizontalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout deleteAction;

  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView faviconTab;

  /**
   * Root alias: set from rootView in bind, never from a lookup.
   */
  @NonNull
  public final LinearLayout tabItemBackground;

  @NonNull
  public final TextView textTab;

  private TabListItemHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout deleteAction, @NonNull ImageView deleteButton,
      @NonNull ImageView faviconTab, @NonNull LinearLayout tabItemBackground,
      @NonNull TextView textTab) {
    this.rootView = rootView;
    this.deleteAction = deleteAction;
    this.deleteButton = deleteButton;
    this.faviconTab = faviconTab;
    this.tabItemBackground = tabItemBackground;
    this.textTab = textTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabListItemHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabListItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if one is given; the view is added to it only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.tab_list_item_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabListItemHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks to the shared error path, keeping id at the value of the failing
    // step.
    missingId: {
      id = R.id.deleteAction;
      FrameLayout deleteAction = ViewBindings.findChildViewById(rootView, id);
      if (deleteAction == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.faviconTab;
      ImageView faviconTab = ViewBindings.findChildViewById(rootView, id);
      if (faviconTab == null) {
        break missingId;
      }

      // The root must be a LinearLayout; this cast is reached only after the first three children
      // were found.
      LinearLayout tabItemBackground = (LinearLayout) rootView;

      id = R.id.textTab;
      TextView textTab = ViewBindings.findChildViewById(rootView, id);
      if (textTab == null) {
        break missingId;
      }

      return new TabListItemHorizontalBinding((LinearLayout) rootView, deleteAction, deleteButton,
          faviconTab, tabItemBackground, textTab);
    }
    // A layout without textTab, for example, produces a message ending in its package:id/textTab
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
