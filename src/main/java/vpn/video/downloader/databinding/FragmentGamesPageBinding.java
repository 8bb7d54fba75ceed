/*
 * Builds and holds the views of the fragment_games_page layout. The inflate methods create the
 * tree and pass its root to bind, which finds the progress bar and the list by id and returns a
 * binding only when both exist.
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

public final class FragmentGamesPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both public views are final and non-null once bind has returned.
   */
  @NonNull
  public final ProgressBar pbGames;

  @NonNull
  public final RecyclerView rvGames;

  private FragmentGamesPageBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar pbGames,
      @NonNull RecyclerView rvGames) {
    this.rootView = rootView;
    this.pbGames = pbGames;
    this.rvGames = rvGames;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGamesPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGamesPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here, so the inflated root is what bind receives.
    // When attachToParent is true, addView runs on the parent, which must then be non-null.
    View root = inflater.inflate(R.layout.fragment_games_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGamesPageBinding bind(@NonNull View rootView) {
    // The first missing view breaks out and its resource name is reported.
    int id;
    // The progress bar is looked up first. If both views are absent, id stays at pbGames and only
    // that name is reported.
    missingId: {
      id = R.id.pbGames;
      ProgressBar pbGames = ViewBindings.findChildViewById(rootView, id);
      if (pbGames == null) {
        break missingId;
      }

      id = R.id.rvGames;
      RecyclerView rvGames = ViewBindings.findChildViewById(rootView, id);
      if (rvGames == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentGamesPageBinding((RelativeLayout) rootView, pbGames, rvGames);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
