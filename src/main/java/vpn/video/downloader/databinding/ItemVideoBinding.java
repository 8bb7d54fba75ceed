/*
 * Gives typed access to the item_video layout: a ConstraintLayout containing an ExoPlayer
 * StyledPlayerView, a loading ProgressBar and a control panel of download, like and share groups,
 * each with an icon and a count label. inflate creates the view tree from the layout resource and
 * delegates to bind, which looks up all twelve children by id in a fixed order. A binding is only
 * produced when every lookup succeeds; otherwise bind throws, so callers can use every public
 * field without null checks.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import vpn.video.downloader.R;

public final class ItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final AppCompatImageView ivLike;

  @NonNull
  public final AppCompatImageView ivShare;

  @NonNull
  public final LinearLayoutCompat llControlPanel;

  @NonNull
  public final LinearLayoutCompat llDownload;

  @NonNull
  public final LinearLayoutCompat llLike;

  @NonNull
  public final LinearLayoutCompat llShare;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * Player surface from the ExoPlayer UI library; this binding only holds the reference and
   * neither attaches a player nor releases one.
   */
  @NonNull
  public final StyledPlayerView playerView;

  @NonNull
  public final TextView tvDownloadCount;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvShareCount;

  private ItemVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivDownload, @NonNull AppCompatImageView ivLike,
      @NonNull AppCompatImageView ivShare, @NonNull LinearLayoutCompat llControlPanel,
      @NonNull LinearLayoutCompat llDownload, @NonNull LinearLayoutCompat llLike,
      @NonNull LinearLayoutCompat llShare, @NonNull ProgressBar pbLoading,
      @NonNull StyledPlayerView playerView, @NonNull TextView tvDownloadCount,
      @NonNull TextView tvLikeCount, @NonNull TextView tvShareCount) {
    this.rootView = rootView;
    this.ivDownload = ivDownload;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.llControlPanel = llControlPanel;
    this.llDownload = llDownload;
    this.llLike = llLike;
    this.llShare = llShare;
    this.pbLoading = pbLoading;
    this.playerView = playerView;
    this.tvDownloadCount = tvDownloadCount;
    this.tvLikeCount = tvLikeCount;
    this.tvShareCount = tvShareCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the view is created detached and then added
    // with addView, which fails on a null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after any break it names the view that was not
    // found.
    int id;
    missingId: {
      // Lookups run in the order below and stop at the first miss, so only that one id is reported
      // even if several are absent: with iv_download present and iv_like missing, the break leaves
      // id at R.id.iv_like and iv_share is never searched.
      id = R.id.iv_download;
      AppCompatImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_like;
      AppCompatImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_share;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_control_panel;
      LinearLayoutCompat llControlPanel = ViewBindings.findChildViewById(rootView, id);
      if (llControlPanel == null) {
        break missingId;
      }

      id = R.id.ll_download;
      LinearLayoutCompat llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.ll_like;
      LinearLayoutCompat llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayoutCompat llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.player_view;
      StyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_download_count;
      TextView tvDownloadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadCount == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_share_count;
      TextView tvShareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCount == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root of the inflated or supplied view is not
      // a ConstraintLayout; it runs only after all twelve children have been found.
      return new ItemVideoBinding((ConstraintLayout) rootView, ivDownload, ivLike, ivShare,
          llControlPanel, llDownload, llLike, llShare, pbLoading, playerView, tvDownloadCount,
          tvLikeCount, tvShareCount);
    }
    // getResourceName turns the numeric id into its full resource name for the message; the
    // NullPointerException matches the lookup having returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
