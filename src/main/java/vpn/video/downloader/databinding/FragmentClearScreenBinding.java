/*
 * Builds and holds the three named views of the fragment_clear_screen layout. The inflate methods
 * create the view tree and pass its root to bind, which finds each view by id and returns the
 * binding only when all three exist, throwing otherwise.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import vpn.video.downloader.R;

public final class FragmentClearScreenBinding implements ViewBinding {
  /**
   * getRoot returns this typed as ConstraintLayout, matching the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBackClearScreen;

  @NonNull
  public final LottieAnimationView lottieAnimationClearScreen;

  @NonNull
  public final TextView tvClearScreenTitle;

  private FragmentClearScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBackClearScreen,
      @NonNull LottieAnimationView lottieAnimationClearScreen,
      @NonNull TextView tvClearScreenTitle) {
    this.rootView = rootView;
    this.ivBackClearScreen = ivBackClearScreen;
    this.lottieAnimationClearScreen = lottieAnimationClearScreen;
    this.tvClearScreenTitle = tvClearScreenTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClearScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClearScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout's root rather than the parent. The
    // parent is only used for layout params, and attachToParent true calls addView on it, so it
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_clear_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClearScreenBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and its resource name is reported.
    int id;
    // id holds the last id tried. If the Lottie view is absent, the break leaves id at
    // lottieAnimationClearScreen and the title lookup never runs.
    missingId: {
      id = R.id.ivBackClearScreen;
      AppCompatImageView ivBackClearScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivBackClearScreen == null) {
        break missingId;
      }

      id = R.id.lottieAnimationClearScreen;
      LottieAnimationView lottieAnimationClearScreen = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationClearScreen == null) {
        break missingId;
      }

      id = R.id.tvClearScreenTitle;
      TextView tvClearScreenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvClearScreenTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentClearScreenBinding((ConstraintLayout) rootView, ivBackClearScreen,
          lottieAnimationClearScreen, tvClearScreenTitle);
    }
    // The numeric id is turned into its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
