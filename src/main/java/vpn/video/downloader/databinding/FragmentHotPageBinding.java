/*
 * Wraps the root of the fragment_hot_page layout. The layout has no views looked up by id, so bind
 * only checks that a root was given and casts it to FrameLayout.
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

public final class FragmentHotPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentHotPageBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHotPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, so the returned view is the layout's own root.
    View root = inflater.inflate(R.layout.fragment_hot_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotPageBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming the parameter, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view tree whose root is a FrameLayout is accepted. Any other root type throws
    // ClassCastException.
    return new FragmentHotPageBinding((FrameLayout) rootView);
  }
}
