/*
 * Gives typed access to the bookmark_drawer layout. Its LinearLayout root holds four FrameLayout
 * buttons, each paired with an ImageView, plus a RecyclerView for the list and a LinearLayout
 * title row. inflate creates the tree and bind resolves all ten ids, returning a binding only when
 * every one is present and otherwise throwing with the first absent id.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class BookmarkDrawerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The FrameLayout and its icon are separate fields found by separate ids, so the container and
   * the image are each reachable directly.
   */
  @NonNull
  public final FrameLayout actionAddBookmark;

  @NonNull
  public final ImageView actionAddBookmarkImage;

  @NonNull
  public final FrameLayout actionReading;

  @NonNull
  public final ImageView actionReadingImage;

  @NonNull
  public final FrameLayout actionToggleDesktop;

  @NonNull
  public final ImageView actionToggleDesktopImage;

  @NonNull
  public final FrameLayout bookmarkBackButton;

  @NonNull
  public final ImageView bookmarkBackButtonImage;

  @NonNull
  public final RecyclerView bookmarkListView;

  /**
   * A LinearLayout found among the children, distinct from the root LinearLayout held in rootView.
   */
  @NonNull
  public final LinearLayout bookmarkTitleLayout;

  private BookmarkDrawerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout actionAddBookmark, @NonNull ImageView actionAddBookmarkImage,
      @NonNull FrameLayout actionReading, @NonNull ImageView actionReadingImage,
      @NonNull FrameLayout actionToggleDesktop, @NonNull ImageView actionToggleDesktopImage,
      @NonNull FrameLayout bookmarkBackButton, @NonNull ImageView bookmarkBackButtonImage,
      @NonNull RecyclerView bookmarkListView, @NonNull LinearLayout bookmarkTitleLayout) {
    this.rootView = rootView;
    this.actionAddBookmark = actionAddBookmark;
    this.actionAddBookmarkImage = actionAddBookmarkImage;
    this.actionReading = actionReading;
    this.actionReadingImage = actionReadingImage;
    this.actionToggleDesktop = actionToggleDesktop;
    this.actionToggleDesktopImage = actionToggleDesktopImage;
    this.bookmarkBackButton = bookmarkBackButton;
    this.bookmarkBackButtonImage = bookmarkBackButtonImage;
    this.bookmarkListView = bookmarkListView;
    this.bookmarkTitleLayout = bookmarkTitleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookmarkDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookmarkDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attachToParent is true. Attaching through inflate would make
    // it return the parent, so bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.bookmark_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookmarkDrawerBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the failure path after the block can name it.
    int id;
    missingId: {
      // The order of checks matches the constructor's parameter order, and the first missing id
      // wins. A layout lacking both action_reading and bookmark_list_view reports only
      // action_reading, since the break happens before bookmark_list_view is looked up.
      id = R.id.action_add_bookmark;
      // Only descendants of the root are searched. A root that is not a ViewGroup yields null here
      // and so reports this first id as missing.
      FrameLayout actionAddBookmark = ViewBindings.findChildViewById(rootView, id);
      if (actionAddBookmark == null) {
        break missingId;
      }

      id = R.id.action_add_bookmark_image;
      ImageView actionAddBookmarkImage = ViewBindings.findChildViewById(rootView, id);
      if (actionAddBookmarkImage == null) {
        break missingId;
      }

      id = R.id.action_reading;
      FrameLayout actionReading = ViewBindings.findChildViewById(rootView, id);
      if (actionReading == null) {
        break missingId;
      }

      id = R.id.action_reading_image;
      ImageView actionReadingImage = ViewBindings.findChildViewById(rootView, id);
      if (actionReadingImage == null) {
        break missingId;
      }

      id = R.id.action_toggle_desktop;
      FrameLayout actionToggleDesktop = ViewBindings.findChildViewById(rootView, id);
      if (actionToggleDesktop == null) {
        break missingId;
      }

      id = R.id.action_toggle_desktop_image;
      ImageView actionToggleDesktopImage = ViewBindings.findChildViewById(rootView, id);
      if (actionToggleDesktopImage == null) {
        break missingId;
      }

      id = R.id.bookmark_back_button;
      FrameLayout bookmarkBackButton = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkBackButton == null) {
        break missingId;
      }

      id = R.id.bookmark_back_button_image;
      ImageView bookmarkBackButtonImage = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkBackButtonImage == null) {
        break missingId;
      }

      id = R.id.bookmark_list_view;
      RecyclerView bookmarkListView = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkListView == null) {
        break missingId;
      }

      id = R.id.bookmark_title_layout;
      LinearLayout bookmarkTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bookmarkTitleLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout is checked only at runtime and throws ClassCastException if the
      // layout's root changes type.
      return new BookmarkDrawerBinding((LinearLayout) rootView, actionAddBookmark,
          actionAddBookmarkImage, actionReading, actionReadingImage, actionToggleDesktop,
          actionToggleDesktopImage, bookmarkBackButton, bookmarkBackButtonImage, bookmarkListView,
          bookmarkTitleLayout);
    }
    // Reached only by a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
