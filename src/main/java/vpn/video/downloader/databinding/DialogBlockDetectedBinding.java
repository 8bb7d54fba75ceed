/*
 * Binds the dialog_block_detected layout to typed fields: a background FrameLayout, an inner
 * content ConstraintLayout, an icon, a close button, and four AppCompatTextViews for the title,
 * description and two action labels. Callers inflate the layout, or pass an existing root to bind.
 * bind checks each required child by ID and throws a NullPointerException naming the first one
 * absent. The root ConstraintLayout is held twice, as the private rootView returned by getRoot and
 * as the public clDialogBlockDetected, and both refer to one object.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class DialogBlockDetectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBlockDetectedContent;

  @NonNull
  public final ConstraintLayout clDialogBlockDetected;

  @NonNull
  public final FrameLayout flBlockDetectedBackground;

  @NonNull
  public final AppCompatImageView ivBlockDetectedAnonymousIcon;

  @NonNull
  public final AppCompatImageView ivBlockDetectedCloseButton;

  @NonNull
  public final AppCompatTextView tvBlockDetectedBtnDontShow;

  @NonNull
  public final AppCompatTextView tvBlockDetectedBtnEnableProxy;

  @NonNull
  public final AppCompatTextView tvBlockDetectedDescription;

  @NonNull
  public final AppCompatTextView tvBlockDetectedTitle;

  /**
   * Private, so instances come only from bind with every view already verified non-null.
   */
  private DialogBlockDetectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBlockDetectedContent,
      @NonNull ConstraintLayout clDialogBlockDetected,
      @NonNull FrameLayout flBlockDetectedBackground,
      @NonNull AppCompatImageView ivBlockDetectedAnonymousIcon,
      @NonNull AppCompatImageView ivBlockDetectedCloseButton,
      @NonNull AppCompatTextView tvBlockDetectedBtnDontShow,
      @NonNull AppCompatTextView tvBlockDetectedBtnEnableProxy,
      @NonNull AppCompatTextView tvBlockDetectedDescription,
      @NonNull AppCompatTextView tvBlockDetectedTitle) {
    this.rootView = rootView;
    this.clBlockDetectedContent = clBlockDetectedContent;
    this.clDialogBlockDetected = clDialogBlockDetected;
    this.flBlockDetectedBackground = flBlockDetectedBackground;
    this.ivBlockDetectedAnonymousIcon = ivBlockDetectedAnonymousIcon;
    this.ivBlockDetectedCloseButton = ivBlockDetectedCloseButton;
    this.tvBlockDetectedBtnDontShow = tvBlockDetectedBtnDontShow;
    this.tvBlockDetectedBtnEnableProxy = tvBlockDetectedBtnEnableProxy;
    this.tvBlockDetectedDescription = tvBlockDetectedDescription;
    this.tvBlockDetectedTitle = tvBlockDetectedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBlockDetectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies a null parent: nothing is attached, and the root gets no container layout params
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBlockDetectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the result is the dialog's own root; the parent, if non-null, shapes
    // the layout params.
    View root = inflater.inflate(R.layout.dialog_block_detected, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBlockDetectedBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that a break leaves it naming the missing view.
    int id;
    // Any null lookup jumps out of this labeled block to the throw below; the return inside runs
    // only when all eight children were found.
    missingId: {
      id = R.id.cl_block_detected_content;
      // findChildViewById searches only beneath rootView, so this cannot match the root, and it
      // returns null when the ID is absent.
      ConstraintLayout clBlockDetectedContent = ViewBindings.findChildViewById(rootView, id);
      if (clBlockDetectedContent == null) {
        break missingId;
      }

      // No lookup is needed, because this field is the root itself. The cast runs only after
      // cl_block_detected_content was found, so when that child is missing the
      // NullPointerException wins over any ClassCastException.
      ConstraintLayout clDialogBlockDetected = (ConstraintLayout) rootView;

      id = R.id.fl_block_detected_background;
      FrameLayout flBlockDetectedBackground = ViewBindings.findChildViewById(rootView, id);
      if (flBlockDetectedBackground == null) {
        break missingId;
      }

      id = R.id.iv_block_detected_anonymous_icon;
      AppCompatImageView ivBlockDetectedAnonymousIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBlockDetectedAnonymousIcon == null) {
        break missingId;
      }

      id = R.id.iv_block_detected_close_button;
      AppCompatImageView ivBlockDetectedCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBlockDetectedCloseButton == null) {
        break missingId;
      }

      // The lookup order fixes which ID is reported: with both action labels absent, for instance,
      // tv_block_detected_btn_dont_show is the one named.
      id = R.id.tv_block_detected_btn_dont_show;
      AppCompatTextView tvBlockDetectedBtnDontShow = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockDetectedBtnDontShow == null) {
        break missingId;
      }

      id = R.id.tv_block_detected_btn_enable_proxy;
      AppCompatTextView tvBlockDetectedBtnEnableProxy = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockDetectedBtnEnableProxy == null) {
        break missingId;
      }

      id = R.id.tv_block_detected_description;
      AppCompatTextView tvBlockDetectedDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockDetectedDescription == null) {
        break missingId;
      }

      id = R.id.tv_block_detected_title;
      AppCompatTextView tvBlockDetectedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockDetectedTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as clDialogBlockDetected.
      return new DialogBlockDetectedBinding((ConstraintLayout) rootView, clBlockDetectedContent,
          clDialogBlockDetected, flBlockDetectedBackground, ivBlockDetectedAnonymousIcon,
          ivBlockDetectedCloseButton, tvBlockDetectedBtnDontShow, tvBlockDetectedBtnEnableProxy,
          tvBlockDetectedDescription, tvBlockDetectedTitle);
    }
    // Turns the numeric ID into a package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
