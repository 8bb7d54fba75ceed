/*
 * Wraps the EPUB viewer layout: a ConstraintLayout root with an EpubWebView, back, next and
 * previous image buttons, a loading ProgressBar and a title TextView. Callers either inflate the
 * layout, optionally attaching it to a parent, or pass an existing root to bind. bind resolves
 * each child by id in a fixed order and returns a holder only when all six are present; otherwise
 * it throws with the resource name of the first missing one.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;
import vpn.video.downloader.viewers.epub_viewer.EpubWebView;

public final class ActivityEpubViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EpubWebView epubWebView;

  @NonNull
  public final AppCompatImageView ivBackButton;

  @NonNull
  public final AppCompatImageView ivNext;

  @NonNull
  public final AppCompatImageView ivPrevious;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvBookTitle;

  private ActivityEpubViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull EpubWebView epubWebView, @NonNull AppCompatImageView ivBackButton,
      @NonNull AppCompatImageView ivNext, @NonNull AppCompatImageView ivPrevious,
      @NonNull ProgressBar pbLoading, @NonNull TextView tvBookTitle) {
    this.rootView = rootView;
    this.epubWebView = epubWebView;
    this.ivBackButton = ivBackButton;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.pbLoading = pbLoading;
    this.tvBookTitle = tvBookTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEpubViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEpubViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater only uses parent for layout parameters; addView below does the
    // attaching, and it requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_epub_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEpubViewerBinding bind(@NonNull View rootView) {
    // Each step writes the id it is about to look up before searching, so when a lookup returns
    // null and breaks out, id still names the missing view for the message below.
    int id;
    missingId: {
      id = R.id.epub_web_view;
      EpubWebView epubWebView = ViewBindings.findChildViewById(rootView, id);
      if (epubWebView == null) {
        break missingId;
      }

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

      id = R.id.tv_book_title;
      TextView tvBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBookTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityEpubViewerBinding((ConstraintLayout) rootView, epubWebView, ivBackButton,
          ivNext, ivPrevious, pbLoading, tvBookTitle);
    }
    // For example, if the title view is missing, id equals R.id.tv_book_title and the thrown
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
