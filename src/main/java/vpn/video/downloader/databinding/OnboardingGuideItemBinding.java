/*
 * Binds the onboarding_guide_item layout, whose top node is a CardView, to six typed child
 * references. inflate builds the tree, optionally adds it to a parent and forwards it to bind.
 * bind looks each child up by id in a fixed order. It either constructs the binding or throws a
 * NullPointerException naming the first absent id.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import vpn.video.downloader.R;

public final class OnboardingGuideItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout clNext;

  @NonNull
  public final ImageView ivNext;

  /**
   * The looked-up view is cast to LottieAnimationView on assignment. If the layout declares a
   * different widget under lottieView, bind fails with ClassCastException instead of the
   * missing-id message.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private OnboardingGuideItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout clNext, @NonNull ImageView ivNext,
      @NonNull LottieAnimationView lottieView, @NonNull TextView tvNext,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clNext = clNext;
    this.ivNext = ivNext;
    this.lottieView = lottieView;
    this.tvNext = tvNext;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller gets a detached root without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_guide_item, parent, false);
    // Attaching happens through addView after inflation, so a true attachToParent with a null
    // parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingGuideItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.clNext;
      ConstraintLayout clNext = ViewBindings.findChildViewById(rootView, id);
      if (clNext == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // This lookup uses the snake_case id tv_title, while its siblings use camelCase ids. The
      // R.id name must match the layout's id exactly, whatever the field is called.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView. Any other root type throws ClassCastException
      // here, even after all six lookups have passed.
      return new OnboardingGuideItemBinding((CardView) rootView, clNext, ivNext, lottieView, tvNext,
          tvSubTitle, tvTitle);
    }
    // The message carries the resource name of the first id that failed. For example, if only the
    // animation view is absent, it ends in id/lottieView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
