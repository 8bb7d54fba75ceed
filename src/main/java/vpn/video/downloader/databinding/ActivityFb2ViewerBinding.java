/*
 * Wraps the FB2 viewer layout: a ConstraintLayout root holding back, next and previous image
 * buttons, a loading ProgressBar, a ScrollView and a SelectableTextView for the book text, and a
 * title TextView. inflate builds the tree from R.layout.activity_fb2_viewer and hands it to bind,
 * which resolves the seven children by id in order. Any missing child stops binding with a
 * NullPointerException naming that child's resource.
 */
package vpn.video.downloader.databinding;

import vpn.video.downloader.viewers.fb2_viewer.SelectableTextView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class ActivityFb2ViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBackButton;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPrevious;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * stvBookContent and svBookContent are looked up separately by id; bind does not check that one
   * sits inside the other.
   */
  @NonNull
  public final SelectableTextView stvBookContent;

  @NonNull
  public final ScrollView svBookContent;

  @NonNull
  public final TextView tvBookTitle;

  private ActivityFb2ViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBackButton, @NonNull AppCompatImageView ivNext,
      @NonNull AppCompatImageView ivPrevious, @NonNull ProgressBar pbLoading,
      @NonNull SelectableTextView stvBookContent, @NonNull ScrollView svBookContent,
      @NonNull TextView tvBookTitle) {
    this.rootView = rootView;
    this.ivBackButton = ivBackButton;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.pbLoading = pbLoading;
    this.stvBookContent = stvBookContent;
    this.svBookContent = svBookContent;
    this.tvBookTitle = tvBookTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFb2ViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFb2ViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so parent contributes only layout parameters; the addView below attaches
    // it, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_fb2_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFb2ViewerBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break out of the labeled block, it identifies
    // which view was missing.
    int id;
    missingId: {
      id = R.id.iv_back_button;
      AppCompatImageView ivBackButton = ViewBindings.findChildViewById(rootView, id);
      if (ivBackButton == null) {
        break missingId;
      }

      id = R.id.iv_next;
      AppCompatImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      AppCompatImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      // Lookups run in this fixed order, so if several views are absent the message reports the
      // earliest one; a missing pb_loading is reported even if stv_book_content is missing too.
      id = R.id.stv_book_content;
      SelectableTextView stvBookContent = ViewBindings.findChildViewById(rootView, id);
      if (stvBookContent == null) {
        break missingId;
      }

      id = R.id.sv_book_content;
      ScrollView svBookContent = ViewBindings.findChildViewById(rootView, id);
      if (svBookContent == null) {
        break missingId;
      }

      id = R.id.tv_book_title;
      TextView tvBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookTitle == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the root cast throws ClassCastException for
      // any root that is not a ConstraintLayout.
      return new ActivityFb2ViewerBinding((ConstraintLayout) rootView, ivBackButton, ivNext,
          ivPrevious, pbLoading, stvBookContent, svBookContent, tvBookTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
