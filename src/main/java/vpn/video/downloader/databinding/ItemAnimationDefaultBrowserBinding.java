/*
 * Binds the item_animation_default_browser layout: a FrameLayout root with one TextView inside it.
 * bind casts the root straight away and exposes it twice, privately as rootView for getRoot and
 * publicly as animationRoot. It then looks up the TextView and throws a NullPointerException
 * naming its id if it is missing.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class ItemAnimationDefaultBrowserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root returned by getRoot, obtained by casting rather than by an id lookup.
   */
  @NonNull
  public final FrameLayout animationRoot;

  @NonNull
  public final TextView itemAnimation;

  private ItemAnimationDefaultBrowserBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout animationRoot, @NonNull TextView itemAnimation) {
    this.rootView = rootView;
    this.animationRoot = animationRoot;
    this.itemAnimation = itemAnimation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnimationDefaultBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAnimationDefaultBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; attachToParent true with a null parent fails at addView
    // below.
    View root = inflater.inflate(R.layout.item_animation_default_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnimationDefaultBrowserBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    FrameLayout animationRoot = (FrameLayout) rootView;

    // The root cast above runs before any lookup, so a root of another type fails with
    // ClassCastException even when the TextView exists.
    int id;
    missingId: {
      id = R.id.item_animation;
      TextView itemAnimation = ViewBindings.findChildViewById(rootView, id);
      if (itemAnimation == null) {
        break missingId;
      }

      return new ItemAnimationDefaultBrowserBinding((FrameLayout) rootView, animationRoot,
          itemAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
