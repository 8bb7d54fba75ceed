/*
 * Wraps the image viewer layout, a FrameLayout root with a back button, a zoomable TouchImageView
 * and a loading ProgressBar. inflate builds the tree and calls bind; bind treats the root itself
 * as the container and resolves the other three views by id, throwing a NullPointerException that
 * names the first missing id.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ortiz.touchview.TouchImageView;

import vpn.video.downloader.R;

public final class ActivityImageViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final AppCompatImageView ivBackButton;

  @NonNull
  public final TouchImageView ivViewer;

  @NonNull
  public final ProgressBar pbLoading;

  private ActivityImageViewerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull AppCompatImageView ivBackButton,
      @NonNull TouchImageView ivViewer, @NonNull ProgressBar pbLoading) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivBackButton = ivBackButton;
    this.ivViewer = ivViewer;
    this.pbLoading = pbLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false so the view is added to parent at most once, by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageViewerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // flContainer is the root view itself rather than a looked-up child, so it cannot be missing
      // and id is not set for it; a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout flContainer = (FrameLayout) rootView;

      id = R.id.iv_back_button;
      AppCompatImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.iv_viewer;
      TouchImageView ivViewer = ViewBindings.findChildViewById(rootView, id);
      if (ivViewer == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // flContainer and rootView reference the same FrameLayout in the returned holder.
      return new ActivityImageViewerBinding((FrameLayout) rootView, flContainer, ivBackButton,
          ivViewer, pbLoading);
    }
    // id holds the last id tried, so the message names the view whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
