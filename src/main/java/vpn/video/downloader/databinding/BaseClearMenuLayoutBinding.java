/*
 * Binds the base_clear_menu_layout tree: a ScrollView root, a ConstraintLayout child and two
 * included sub-layouts, each wrapped by its own binding class. bind resolves the plain views first
 * and delegates each include to that binding's bind, so one call validates the whole nested
 * hierarchy.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class BaseClearMenuLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView baseClearMenuRoot;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * Nested binding for the included clear screen; its inner views are reached through this field
   * rather than directly.
   */
  @NonNull
  public final FragmentClearScreenBinding layoutFragmentClearScreen;

  @NonNull
  public final FragmentResultScreenBinding layoutFragmentResultScreen;

  private BaseClearMenuLayoutBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView baseClearMenuRoot, @NonNull ConstraintLayout clRoot,
      @NonNull FragmentClearScreenBinding layoutFragmentClearScreen,
      @NonNull FragmentResultScreenBinding layoutFragmentResultScreen) {
    this.rootView = rootView;
    this.baseClearMenuRoot = baseClearMenuRoot;
    this.clRoot = clRoot;
    this.layoutFragmentClearScreen = layoutFragmentClearScreen;
    this.layoutFragmentResultScreen = layoutFragmentResultScreen;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseClearMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseClearMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.base_clear_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseClearMenuLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is used as baseClearMenuRoot without a lookup, because findChildViewById only
      // searches below the root. Both fields therefore reference the same ScrollView, and a root
      // of another type throws ClassCastException before any id check.
      ScrollView baseClearMenuRoot = (ScrollView) rootView;

      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.layoutFragmentClearScreen;
      // The include is fetched as a plain View and only then bound, so this null check covers the
      // included root itself, not the views inside it.
      View layoutFragmentClearScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragmentClearScreen == null) {
        break missingId;
      }
      // If the included layout lacks one of its own required views, the nested bind throws its own
      // exception. That exception leaves this method directly instead of going through the
      // missingId block.
      FragmentClearScreenBinding binding_layoutFragmentClearScreen = FragmentClearScreenBinding.bind(layoutFragmentClearScreen);

      id = R.id.layoutFragmentResultScreen;
      View layoutFragmentResultScreen = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragmentResultScreen == null) {
        break missingId;
      }
      // Same delegation for the result screen; it runs only after the clear screen include has
      // bound successfully.
      FragmentResultScreenBinding binding_layoutFragmentResultScreen = FragmentResultScreenBinding.bind(layoutFragmentResultScreen);

      return new BaseClearMenuLayoutBinding((ScrollView) rootView, baseClearMenuRoot, clRoot,
          binding_layoutFragmentClearScreen, binding_layoutFragmentResultScreen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
