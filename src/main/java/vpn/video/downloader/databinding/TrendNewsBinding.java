/*
 * Wraps the trend_news layout so callers reach its menu card, two icons, progress bar, show-more
 * row, list and three text views through typed final fields instead of repeated lookups. Either
 * inflate overload builds the view tree and hands it to bind, which resolves each child id in a
 * fixed order and either returns a complete binding or throws naming the first id it could not
 * find. Once built, the fields are fixed references into that one tree and are never reassigned.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class TrendNewsBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as ConstraintLayout
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvTrendNewsMenu;

  @NonNull
  public final AppCompatImageView ivSettingsTrendNews;

  @NonNull
  public final AppCompatImageView ivTrendNewsLogo;

  @NonNull
  public final ProgressBar pbTrendNews;

  @NonNull
  public final RelativeLayout rlTrendNewsShowMore;

  @NonNull
  public final RecyclerView rvTrendNews;

  @NonNull
  public final AppCompatTextView tvHideTrendNews;

  @NonNull
  public final TextView tvTrendNews;

  @NonNull
  public final TextView tvTrendNewsShowMore;

  private TrendNewsBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvTrendNewsMenu,
      @NonNull AppCompatImageView ivSettingsTrendNews, @NonNull AppCompatImageView ivTrendNewsLogo,
      @NonNull ProgressBar pbTrendNews, @NonNull RelativeLayout rlTrendNewsShowMore,
      @NonNull RecyclerView rvTrendNews, @NonNull AppCompatTextView tvHideTrendNews,
      @NonNull TextView tvTrendNews, @NonNull TextView tvTrendNewsShowMore) {
    this.rootView = rootView;
    this.cvTrendNewsMenu = cvTrendNewsMenu;
    this.ivSettingsTrendNews = ivSettingsTrendNews;
    this.ivTrendNewsLogo = ivTrendNewsLogo;
    this.pbTrendNews = pbTrendNews;
    this.rlTrendNewsShowMore = rlTrendNewsShowMore;
    this.rvTrendNews = rvTrendNews;
    this.tvHideTrendNews = tvHideTrendNews;
    this.tvTrendNews = tvTrendNews;
    this.tvTrendNewsShowMore = tvTrendNewsShowMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container and stays detached;
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit that container;
    // attachToRoot is false so that adding the view is decided by attachToParent below.
    View root = inflater.inflate(R.layout.trend_news, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child id throws after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static TrendNewsBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported below.
    int id;
    // id is overwritten before every lookup, so after a break it still holds the id whose lookup
    // returned null.
    missingId: {
      // Lookups follow field order, and only the first failure is reported: with both
      // ivTrendNewsLogo and tvTrendNews absent, the message names ivTrendNewsLogo and tvTrendNews
      // is never searched.
      id = R.id.cvTrendNewsMenu;
      CardView cvTrendNewsMenu = ViewBindings.findChildViewById(rootView, id);
      if (cvTrendNewsMenu == null) {
        break missingId;
      }

      id = R.id.ivSettingsTrendNews;
      AppCompatImageView ivSettingsTrendNews = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingsTrendNews == null) {
        break missingId;
      }

      id = R.id.ivTrendNewsLogo;
      AppCompatImageView ivTrendNewsLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTrendNewsLogo == null) {
        break missingId;
      }

      id = R.id.pbTrendNews;
      ProgressBar pbTrendNews = ViewBindings.findChildViewById(rootView, id);
      if (pbTrendNews == null) {
        break missingId;
      }

      id = R.id.rlTrendNewsShowMore;
      RelativeLayout rlTrendNewsShowMore = ViewBindings.findChildViewById(rootView, id);
      if (rlTrendNewsShowMore == null) {
        break missingId;
      }

      id = R.id.rvTrendNews;
      RecyclerView rvTrendNews = ViewBindings.findChildViewById(rootView, id);
      if (rvTrendNews == null) {
        break missingId;
      }

      id = R.id.tvHideTrendNews;
      AppCompatTextView tvHideTrendNews = ViewBindings.findChildViewById(rootView, id);
      if (tvHideTrendNews == null) {
        break missingId;
      }

      id = R.id.tvTrendNews;
      TextView tvTrendNews = ViewBindings.findChildViewById(rootView, id);
      if (tvTrendNews == null) {
        break missingId;
      }

      id = R.id.tvTrendNewsShowMore;
      TextView tvTrendNewsShowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvTrendNewsShowMore == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ConstraintLayout; it is
      // reached only after all nine children were found.
      return new TrendNewsBinding((ConstraintLayout) rootView, cvTrendNewsMenu,
          ivSettingsTrendNews, ivTrendNewsLogo, pbTrendNews, rlTrendNewsShowMore, rvTrendNews,
          tvHideTrendNews, tvTrendNews, tvTrendNewsShowMore);
    }
    // getResourceName turns the numeric id into its readable package:type/entry form, so the
    // message ends in something like id/rvTrendNews.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
