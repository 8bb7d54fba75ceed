/*
 * Holds typed references to the settings_bottom_sheet layout: the NestedScrollView root, a
 * LinearLayout container and eight menu rows, each a LinearLayout. Both inflate overloads inflate
 * the layout and hand the view to bind, which checks the root type, looks up the nine children in
 * a fixed order and only then builds the holder. Nothing here wires listeners or changes the
 * views; the fields are final, so a binding stays tied to the view tree it was built from.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class SettingsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Alias of the root: bind casts the root view itself into this field, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final NestedScrollView bottomSheetSettings;

  @NonNull
  public final LinearLayout llBottomSettings;

  @NonNull
  public final LinearLayout menuDesktop;

  @NonNull
  public final LinearLayout menuDownload;

  @NonNull
  public final LinearLayout menuForward;

  @NonNull
  public final LinearLayout menuHistory;

  @NonNull
  public final LinearLayout menuIncognito;

  @NonNull
  public final LinearLayout menuSearch;

  @NonNull
  public final LinearLayout menuSettings;

  @NonNull
  public final LinearLayout menuShare;

  private SettingsBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView bottomSheetSettings, @NonNull LinearLayout llBottomSettings,
      @NonNull LinearLayout menuDesktop, @NonNull LinearLayout menuDownload,
      @NonNull LinearLayout menuForward, @NonNull LinearLayout menuHistory,
      @NonNull LinearLayout menuIncognito, @NonNull LinearLayout menuSearch,
      @NonNull LinearLayout menuSettings, @NonNull LinearLayout menuShare) {
    this.rootView = rootView;
    this.bottomSheetSettings = bottomSheetSettings;
    this.llBottomSettings = llBottomSettings;
    this.menuDesktop = menuDesktop;
    this.menuDownload = menuDownload;
    this.menuForward = menuForward;
    this.menuHistory = menuHistory;
    this.menuIncognito = menuIncognito;
    this.menuSearch = menuSearch;
    this.menuSettings = menuSettings;
    this.menuShare = menuShare;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation rather than passed to the inflater, which
    // keeps root pointing at the inflated layout root instead of at the parent.
    View root = inflater.inflate(R.layout.settings_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBottomSheetBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type throws ClassCastException rather
    // than the missing-view error.
    NestedScrollView bottomSheetSettings = (NestedScrollView) rootView;

    int id;
    // Any failed lookup jumps straight to the error path below; reaching the return means all nine
    // children were found. If several are missing, only the first in this order is reported.
    missingId: {
      id = R.id.ll_bottom_settings;
      LinearLayout llBottomSettings = ViewBindings.findChildViewById(rootView, id);
      if (llBottomSettings == null) {
        break missingId;
      }

      id = R.id.menu_desktop;
      LinearLayout menuDesktop = ViewBindings.findChildViewById(rootView, id);
      if (menuDesktop == null) {
        break missingId;
      }

      id = R.id.menu_download;
      LinearLayout menuDownload = ViewBindings.findChildViewById(rootView, id);
      if (menuDownload == null) {
        break missingId;
      }

      id = R.id.menu_forward;
      LinearLayout menuForward = ViewBindings.findChildViewById(rootView, id);
      if (menuForward == null) {
        break missingId;
      }

      id = R.id.menu_history;
      LinearLayout menuHistory = ViewBindings.findChildViewById(rootView, id);
      if (menuHistory == null) {
        break missingId;
      }

      id = R.id.menu_incognito;
      LinearLayout menuIncognito = ViewBindings.findChildViewById(rootView, id);
      if (menuIncognito == null) {
        break missingId;
      }

      id = R.id.menu_search;
      LinearLayout menuSearch = ViewBindings.findChildViewById(rootView, id);
      if (menuSearch == null) {
        break missingId;
      }

      id = R.id.menu_settings;
      LinearLayout menuSettings = ViewBindings.findChildViewById(rootView, id);
      if (menuSettings == null) {
        break missingId;
      }

      id = R.id.menu_share;
      LinearLayout menuShare = ViewBindings.findChildViewById(rootView, id);
      if (menuShare == null) {
        break missingId;
      }

      return new SettingsBottomSheetBinding((NestedScrollView) rootView, bottomSheetSettings,
          llBottomSettings, menuDesktop, menuDownload, menuForward, menuHistory, menuIncognito,
          menuSearch, menuSettings, menuShare);
    }
    // getResourceName turns the int id back into its package:id/name form, e.g. ending in
    // id/menu_share when only that row is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
