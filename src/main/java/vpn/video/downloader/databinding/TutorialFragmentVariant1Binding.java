/*
 * Binds the tutorial_fragment_variant_1 layout to sixteen typed fields: an InkPageIndicator,
 * images, text views, containers, two plain View references and the root again under the name
 * root. inflate creates the tree and delegates to bind, which looks up fifteen child ids in a
 * fixed order and builds the binding only when all of them are found. A missing id ends binding
 * with a NullPointerException naming that id, and the fields never change afterwards.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pixelcan.inkpageindicator.InkPageIndicator;

import vpn.video.downloader.R;

public final class TutorialFragmentVariant1Binding implements ViewBinding {
  /**
   * Private root returned by getRoot; the public root field below holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clButtonNext;

  @NonNull
  public final FrameLayout flIndexItem;

  @NonNull
  public final InkPageIndicator indicatorView;

  @NonNull
  public final ImageView ivFinishPicture;

  @NonNull
  public final AppCompatImageView ivLines;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final LinearLayout llFeature;

  /**
   * Filled by casting the bound view itself rather than by a child lookup, so it is always the
   * same object as rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvFinishText;

  @NonNull
  public final TextView tvFinishTitle;

  @NonNull
  public final TextView tvIndexItem;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTermsConditions;

  @NonNull
  public final TextView tvTitle;

  /**
   * view1 and view2 are typed as plain View, so any widget carrying these ids satisfies their
   * lookups.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private TutorialFragmentVariant1Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView clButtonNext, @NonNull FrameLayout flIndexItem,
      @NonNull InkPageIndicator indicatorView, @NonNull ImageView ivFinishPicture,
      @NonNull AppCompatImageView ivLines, @NonNull ImageView ivPicture,
      @NonNull LinearLayout llFeature, @NonNull ConstraintLayout root,
      @NonNull TextView tvFinishText, @NonNull TextView tvFinishTitle,
      @NonNull TextView tvIndexItem, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTermsConditions, @NonNull TextView tvTitle, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.clButtonNext = clButtonNext;
    this.flIndexItem = flIndexItem;
    this.indicatorView = indicatorView;
    this.ivFinishPicture = ivFinishPicture;
    this.ivLines = ivLines;
    this.ivPicture = ivPicture;
    this.llFeature = llFeature;
    this.root = root;
    this.tvFinishText = tvFinishText;
    this.tvFinishTitle = tvFinishTitle;
    this.tvIndexItem = tvIndexItem;
    this.tvSubtitle = tvSubtitle;
    this.tvTermsConditions = tvTermsConditions;
    this.tvTitle = tvTitle;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialFragmentVariant1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialFragmentVariant1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false only builds layout params suited to it; attaching
    // is decided just below.
    View root = inflater.inflate(R.layout.tutorial_fragment_variant_1, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialFragmentVariant1Binding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported below.
    int id;
    // id is reassigned before every lookup, so after a break it names the view that was not found.
    missingId: {
      // Checks run in this order and stop at the first failure: if both fl_index_item and view2
      // are missing, only fl_index_item is reported.
      id = R.id.cl_button_next;
      TextView clButtonNext = ViewBindings.findChildViewById(rootView, id);
      if (clButtonNext == null) {
        break missingId;
      }

      id = R.id.fl_index_item;
      FrameLayout flIndexItem = ViewBindings.findChildViewById(rootView, id);
      if (flIndexItem == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      InkPageIndicator indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_finish_picture;
      ImageView ivFinishPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivFinishPicture == null) {
        break missingId;
      }

      id = R.id.iv_lines;
      AppCompatImageView ivLines = ViewBindings.findChildViewById(rootView, id);
      if (ivLines == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.ll_feature;
      LinearLayout llFeature = ViewBindings.findChildViewById(rootView, id);
      if (llFeature == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only after the first seven children were found, and is never reached if
      // one of them is missing.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_finish_text;
      TextView tvFinishText = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishText == null) {
        break missingId;
      }

      id = R.id.tv_finish_title;
      TextView tvFinishTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishTitle == null) {
        break missingId;
      }

      id = R.id.tv_index_item;
      TextView tvIndexItem = ViewBindings.findChildViewById(rootView, id);
      if (tvIndexItem == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_terms_conditions;
      TextView tvTermsConditions = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsConditions == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Because the type here is View, this check and the one for view2 pass for any view carrying
      // the id.
      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // rootView and root are passed as the same object, cast to ConstraintLayout twice.
      return new TutorialFragmentVariant1Binding((ConstraintLayout) rootView, clButtonNext,
          flIndexItem, indicatorView, ivFinishPicture, ivLines, ivPicture, llFeature, root,
          tvFinishText, tvFinishTitle, tvIndexItem, tvSubtitle, tvTermsConditions, tvTitle, view1,
          view2);
    }
    // The numeric id is resolved to its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
