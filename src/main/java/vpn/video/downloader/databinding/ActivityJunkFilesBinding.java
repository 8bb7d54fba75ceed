/*
 * Wraps the junk files layout, whose root is itself a FrameLayout used as the menu frame. inflate
 * creates the tree and passes it to bind, which only rejects a null root and casts it.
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

public final class ActivityJunkFilesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout menuFrame;

  private ActivityJunkFilesBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout menuFrame) {
    this.rootView = rootView;
    this.menuFrame = menuFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJunkFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJunkFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches nothing itself; the addView below does that only on request and needs a non-null
    // parent then.
    View root = inflater.inflate(R.layout.activity_junk_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJunkFilesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same object as rootView, so the holder exposes one FrameLayout twice; a root of any other
    // type throws ClassCastException.
    FrameLayout menuFrame = (FrameLayout) rootView;

    return new ActivityJunkFilesBinding((FrameLayout) rootView, menuFrame);
  }
}
