/*
 * Binds the tabs_bottom_sheet layout, whose NestedScrollView root is also exposed as
 * bottomSheetTabs and holds one required FrameLayout, fl_tabs_bottom_sheet. inflate defers to
 * bind, which casts the root and then checks the single child.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class TabsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Same object as the root; bind fills it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final NestedScrollView bottomSheetTabs;

  @NonNull
  public final FrameLayout flTabsBottomSheet;

  private TabsBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView bottomSheetTabs, @NonNull FrameLayout flTabsBottomSheet) {
    this.rootView = rootView;
    this.bottomSheetTabs = bottomSheetTabs;
    this.flTabsBottomSheet = flTabsBottomSheet;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tabs_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsBottomSheetBinding bind(@NonNull View rootView) {
    // Cast first: a root of another type throws ClassCastException before the child check.
    NestedScrollView bottomSheetTabs = (NestedScrollView) rootView;

    int id;
    // With one lookup the block has a single break, so the error below always names
    // fl_tabs_bottom_sheet.
    missingId: {
      id = R.id.fl_tabs_bottom_sheet;
      FrameLayout flTabsBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (flTabsBottomSheet == null) {
        break missingId;
      }

      return new TabsBottomSheetBinding((NestedScrollView) rootView, bottomSheetTabs,
          flTabsBottomSheet);
    }
    // getResourceName maps the id back to its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
