/*
 * Builds and holds the views of the fragment_news_page layout. The inflate methods create the tree
 * and pass its root to bind, which finds the progress bar and the list by id and returns a binding
 * only when both are present.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class FragmentNewsPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Final and non-null once bind has returned, like rvNews.
   */
  @NonNull
  public final ProgressBar pbNews;

  @NonNull
  public final RecyclerView rvNews;

  private FragmentNewsPageBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar pbNews,
      @NonNull RecyclerView rvNews) {
    this.rootView = rootView;
    this.pbNews = pbNews;
    this.rvNews = rvNews;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout's own root is returned for bind. A true attachToParent then
    // calls addView on the parent, so the parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_news_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewsPageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and its resource name is reported.
    int id;
    // pbNews is checked before rvNews. If both are absent, id is left at pbNews and only that name
    // appears in the message.
    missingId: {
      id = R.id.pbNews;
      ProgressBar pbNews = ViewBindings.findChildViewById(rootView, id);
      if (pbNews == null) {
        break missingId;
      }

      id = R.id.rvNews;
      RecyclerView rvNews = ViewBindings.findChildViewById(rootView, id);
      if (rvNews == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentNewsPageBinding((RelativeLayout) rootView, pbNews, rvNews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
