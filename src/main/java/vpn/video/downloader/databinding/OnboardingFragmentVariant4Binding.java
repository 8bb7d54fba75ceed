/*
 * Inflates the onboarding_fragment_variant_4 layout and keeps typed references to its
 * ConstraintLayout root, a Lottie animation view and a ViewPager2. inflate creates the tree and
 * passes it to bind, which finds the two child views by id and throws a NullPointerException
 * naming the first one missing.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

import vpn.video.downloader.R;

public final class OnboardingFragmentVariant4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  /**
   * Not found by id: it is the cast top-level view, the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ViewPager2 viewPager;

  private OnboardingFragmentVariant4Binding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull ConstraintLayout root,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.lottieAnimationView = lottieAnimationView;
    this.root = root;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFragmentVariant4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFragmentVariant4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so layout params fit it; attachment is left to the check below, so bind
    // gets the root rather than the parent.
    View root = inflater.inflate(R.layout.onboarding_fragment_variant_4, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFragmentVariant4Binding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early skips construction; lottieAnimationView is checked first, so it is
    // reported if both ids are absent.
    missingId: {
      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      // Throws ClassCastException if the top-level view is not a ConstraintLayout, once the first
      // lookup has succeeded.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new OnboardingFragmentVariant4Binding((ConstraintLayout) rootView, lottieAnimationView,
          root, viewPager);
    }
    // Gives the missing view's full resource name, such as one ending in id/viewPager, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
