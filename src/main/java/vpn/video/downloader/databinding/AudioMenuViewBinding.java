/*
 * Gives typed access to the ten required child views of the audio_menu_view layout under its
 * LinearLayout root. inflate creates the tree and hands the root to bind. bind checks each id in
 * turn and builds the binding only once all are found; otherwise it throws, naming the first
 * missing id. Instances are immutable and come only from these static factories, because the
 * constructor is private.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import vpn.video.downloader.R;

public final class AudioMenuViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationClean;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ProgressBar pbScreenshots;

  @NonNull
  public final RecyclerView rvAudio;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvDeselectAll;

  @NonNull
  public final TextView tvListIsEmpty;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSizeFound;

  /**
   * Private, so every instance comes from bind and therefore has all ten views checked non-null.
   */
  private AudioMenuViewBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationClean, @NonNull ImageView ivBack,
      @NonNull ProgressBar pbScreenshots, @NonNull RecyclerView rvAudio,
      @NonNull TextView tvCategory, @NonNull TextView tvClean, @NonNull TextView tvDeselectAll,
      @NonNull TextView tvListIsEmpty, @NonNull TextView tvSelectAll, @NonNull TextView tvSizeFound) {
    this.rootView = rootView;
    this.animationClean = animationClean;
    this.ivBack = ivBack;
    this.pbScreenshots = pbScreenshots;
    this.rvAudio = rvAudio;
    this.tvCategory = tvCategory;
    this.tvClean = tvClean;
    this.tvDeselectAll = tvDeselectAll;
    this.tvListIsEmpty = tvListIsEmpty;
    this.tvSelectAll = tvSelectAll;
    this.tvSizeFound = tvSizeFound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes have no container to resolve against and
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audio_menu_view, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioMenuViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was not found.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. If animationClean and ivBack are
      // found but pbScreenshots is not, the break leaves id equal to R.id.pbScreenshots and that
      // name is reported.
      id = R.id.animationClean;
      // findChildViewById searches the root's children, not the root itself. Its result is cast to
      // the declared type, so a view of another class under this id throws ClassCastException.
      LottieAnimationView animationClean = ViewBindings.findChildViewById(rootView, id);
      if (animationClean == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.pbScreenshots;
      ProgressBar pbScreenshots = ViewBindings.findChildViewById(rootView, id);
      if (pbScreenshots == null) {
        break missingId;
      }

      id = R.id.rvAudio;
      RecyclerView rvAudio = ViewBindings.findChildViewById(rootView, id);
      if (rvAudio == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvClean;
      TextView tvClean = ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tvDeselectAll;
      TextView tvDeselectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvDeselectAll == null) {
        break missingId;
      }

      id = R.id.tvListIsEmpty;
      TextView tvListIsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvListIsEmpty == null) {
        break missingId;
      }

      id = R.id.tvSelectAll;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.tvSizeFound;
      TextView tvSizeFound = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeFound == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; a different root type fails here
      // even after every child was found.
      return new AudioMenuViewBinding((LinearLayout) rootView, animationClean, ivBack,
          pbScreenshots, rvAudio, tvCategory, tvClean, tvDeselectAll, tvListIsEmpty, tvSelectAll,
          tvSizeFound);
    }
    // getResourceName returns the full package:type/entry form of the id, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
