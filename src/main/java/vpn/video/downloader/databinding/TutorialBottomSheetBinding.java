/*
 * Binds the tutorial_bottom_sheet layout, whose root is a NestedScrollView, to typed fields for
 * its close, header, line and question images and its two text views. inflate builds the tree and
 * calls bind, which finds each child by id in order and returns a binding or throws naming the
 * first absent id. The root fills two fields: rootView, returned by getRoot, and the public
 * bottomSheetTutorial.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class TutorialBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Holds the same object as rootView, because bind fills both from the one root view without a
   * lookup.
   */
  @NonNull
  public final NestedScrollView bottomSheetTutorial;

  @NonNull
  public final ImageView ivCloseTutorialQuestion;

  @NonNull
  public final AppCompatImageView ivHeader;

  @NonNull
  public final ImageView ivLines;

  @NonNull
  public final ImageView ivQuestion;

  @NonNull
  public final TextView tvShowTutorialQuestionButton;

  @NonNull
  public final TextView tvTitle;

  private TutorialBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView bottomSheetTutorial, @NonNull ImageView ivCloseTutorialQuestion,
      @NonNull AppCompatImageView ivHeader, @NonNull ImageView ivLines, @NonNull ImageView ivQuestion,
      @NonNull TextView tvShowTutorialQuestionButton, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomSheetTutorial = bottomSheetTutorial;
    this.ivCloseTutorialQuestion = ivCloseTutorialQuestion;
    this.ivHeader = ivHeader;
    this.ivLines = ivLines;
    this.ivQuestion = ivQuestion;
    this.tvShowTutorialQuestionButton = tvShowTutorialQuestionButton;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens separately below.
    View root = inflater.inflate(R.layout.tutorial_bottom_sheet, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialBottomSheetBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported below.
    int id;
    missingId: {
      // The root is the bottom sheet itself, so this step needs no lookup and cannot break out of
      // the block; a root of another type throws ClassCastException before any child is searched.
      NestedScrollView bottomSheetTutorial = (NestedScrollView) rootView;

      // Lookup order decides which id is reported: with both iv_header and tvTitle missing, the
      // message names iv_header.
      id = R.id.iv_close_tutorial_question;
      ImageView ivCloseTutorialQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseTutorialQuestion == null) {
        break missingId;
      }

      id = R.id.iv_header;
      AppCompatImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_lines;
      ImageView ivLines = ViewBindings.findChildViewById(rootView, id);
      if (ivLines == null) {
        break missingId;
      }

      id = R.id.iv_question;
      ImageView ivQuestion = ViewBindings.findChildViewById(rootView, id);
      if (ivQuestion == null) {
        break missingId;
      }

      id = R.id.tv_show_tutorial_question_button;
      TextView tvShowTutorialQuestionButton = ViewBindings.findChildViewById(rootView, id);
      if (tvShowTutorialQuestionButton == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The same root view is passed both as rootView and as bottomSheetTutorial.
      return new TutorialBottomSheetBinding((NestedScrollView) rootView, bottomSheetTutorial,
          ivCloseTutorialQuestion, ivHeader, ivLines, ivQuestion, tvShowTutorialQuestionButton,
          tvTitle);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
