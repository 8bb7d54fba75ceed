/*
 * Wraps the browser_content layout, whose root is a single FrameLayout, in a binding object.
 * inflate loads the layout and hands the view to bind, which casts it and stores it so callers
 * reach the frame through contentFrame or getRoot.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import vpn.video.downloader.R;

public final class BrowserContentBinding implements ViewBinding {
  private final @NonNull FrameLayout rootView;

  public final @NonNull FrameLayout contentFrame;

  private BrowserContentBinding(
      @NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  public @NonNull FrameLayout getRoot() {
    return rootView;
  }

  public static @NonNull BrowserContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static @NonNull BrowserContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout parameters. Attachment is
    // done separately below, so parent must be non-null whenever attachToParent is true.
    View view = inflater.inflate(R.layout.browser_content, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static @NonNull BrowserContentBinding bind(@NonNull View view) {
    if (view == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the content frame, so both fields hold the same view object.
    FrameLayout contentFrame = (FrameLayout) view;

    return new BrowserContentBinding((FrameLayout) view, contentFrame);
  }
}
