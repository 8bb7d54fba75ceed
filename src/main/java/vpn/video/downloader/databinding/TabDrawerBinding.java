/*
 * Binds the tab_drawer layout: a LinearLayout root holding back, forward and home actions with
 * their icons, a new-tab button, a clear-all progress bar and label, and the RecyclerView of tabs.
 * The inflate overloads produce the view and defer to bind, which finds thirteen children by id in
 * declaration order and stops at the first absent one. Unlike SettingsBottomSheetBinding, no field
 * aliases the root; it is reached only through getRoot.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class TabDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout actionBack;

  @NonNull
  public final FrameLayout actionForward;

  @NonNull
  public final FrameLayout actionHome;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView iconForward;

  @NonNull
  public final ImageView iconHome;

  /**
   * Both iconPlus and plusIcon are required and come from different ids, icon_plus and plusIcon,
   * so removing either from the layout makes bind throw.
   */
  @NonNull
  public final ImageView iconPlus;

  @NonNull
  public final FrameLayout newTabButton;

  @NonNull
  public final ProgressBar pbClearAllTab;

  @NonNull
  public final ImageView plusIcon;

  @NonNull
  public final FrameLayout tabHeaderButton;

  @NonNull
  public final RecyclerView tabsList;

  @NonNull
  public final TextView tvActionClearAllTab;

  private TabDrawerBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout actionBack,
      @NonNull FrameLayout actionForward, @NonNull FrameLayout actionHome,
      @NonNull ImageView iconBack, @NonNull ImageView iconForward, @NonNull ImageView iconHome,
      @NonNull ImageView iconPlus, @NonNull FrameLayout newTabButton,
      @NonNull ProgressBar pbClearAllTab, @NonNull ImageView plusIcon,
      @NonNull FrameLayout tabHeaderButton, @NonNull RecyclerView tabsList,
      @NonNull TextView tvActionClearAllTab) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionForward = actionForward;
    this.actionHome = actionHome;
    this.iconBack = iconBack;
    this.iconForward = iconForward;
    this.iconHome = iconHome;
    this.iconPlus = iconPlus;
    this.newTabButton = newTabButton;
    this.pbClearAllTab = pbClearAllTab;
    this.plusIcon = plusIcon;
    this.tabHeaderButton = tabHeaderButton;
    this.tabsList = tabsList;
    this.tvActionClearAllTab = tvActionClearAllTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root the parent's layout params while
    // returning the inflated root itself; attaching happens below only when asked, and then parent
    // must be non-null.
    View root = inflater.inflate(R.layout.tab_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabDrawerBinding bind(@NonNull View rootView) {
    // Starts unassigned; each step sets it just before its lookup, so after a break it identifies
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.action_back;
      FrameLayout actionBack = ViewBindings.findChildViewById(rootView, id);
      if (actionBack == null) {
        break missingId;
      }

      id = R.id.action_forward;
      FrameLayout actionForward = ViewBindings.findChildViewById(rootView, id);
      if (actionForward == null) {
        break missingId;
      }

      id = R.id.action_home;
      FrameLayout actionHome = ViewBindings.findChildViewById(rootView, id);
      if (actionHome == null) {
        break missingId;
      }

      id = R.id.icon_back;
      ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
      if (iconBack == null) {
        break missingId;
      }

      id = R.id.icon_forward;
      ImageView iconForward = ViewBindings.findChildViewById(rootView, id);
      if (iconForward == null) {
        break missingId;
      }

      id = R.id.icon_home;
      ImageView iconHome = ViewBindings.findChildViewById(rootView, id);
      if (iconHome == null) {
        break missingId;
      }

      id = R.id.icon_plus;
      ImageView iconPlus = ViewBindings.findChildViewById(rootView, id);
      if (iconPlus == null) {
        break missingId;
      }

      id = R.id.new_tab_button;
      FrameLayout newTabButton = ViewBindings.findChildViewById(rootView, id);
      if (newTabButton == null) {
        break missingId;
      }

      id = R.id.pb_clear_all_tab;
      ProgressBar pbClearAllTab = ViewBindings.findChildViewById(rootView, id);
      if (pbClearAllTab == null) {
        break missingId;
      }

      id = R.id.plusIcon;
      ImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      id = R.id.tab_header_button;
      FrameLayout tabHeaderButton = ViewBindings.findChildViewById(rootView, id);
      if (tabHeaderButton == null) {
        break missingId;
      }

      id = R.id.tabs_list;
      // findChildViewById is typed by the assignment, so an id that exists but belongs to a
      // different widget type throws ClassCastException here rather than yielding null.
      RecyclerView tabsList = ViewBindings.findChildViewById(rootView, id);
      if (tabsList == null) {
        break missingId;
      }

      id = R.id.tv_action_clear_all_tab;
      TextView tvActionClearAllTab = ViewBindings.findChildViewById(rootView, id);
      if (tvActionClearAllTab == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found, so a non-LinearLayout root with
      // all ids present fails at this point with ClassCastException.
      return new TabDrawerBinding((LinearLayout) rootView, actionBack, actionForward, actionHome,
          iconBack, iconForward, iconHome, iconPlus, newTabButton, pbClearAllTab, plusIcon,
          tabHeaderButton, tabsList, tvActionClearAllTab);
    }
    // Converts the saved id into its package:id/name resource name; for a layout lacking tabs_list
    // the message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
