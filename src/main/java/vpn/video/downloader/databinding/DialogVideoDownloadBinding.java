/*
 * Binds the video download dialog layout, a RelativeLayout holding two icons, a RecyclerView for
 * formats and a name TextView. Both inflate overloads lead to bind, which resolves the four
 * children in field order. It stops at the first missing one and throws with its resource name;
 * otherwise it returns a binding whose fields are all non-null.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class DialogVideoDownloadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView iconCancel;

  @NonNull
  public final ImageView iconFolder;

  /**
   * Handed out with no adapter or layout manager set; a RecyclerView shows nothing until the
   * caller supplies both.
   */
  @NonNull
  public final RecyclerView rvVideoFormats;

  @NonNull
  public final TextView tvName;

  private DialogVideoDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView iconCancel, @NonNull ImageView iconFolder,
      @NonNull RecyclerView rvVideoFormats, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.iconCancel = iconCancel;
    this.iconFolder = iconFolder;
    this.rvVideoFormats = rvVideoFormats;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout attributes only; attaching is false, so the call returns the
    // inflated root, not the parent.
    View root = inflater.inflate(R.layout.dialog_video_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoDownloadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconCancel;
      ImageView iconCancel = ViewBindings.findChildViewById(rootView, id);
      if (iconCancel == null) {
        break missingId;
      }

      id = R.id.iconFolder;
      ImageView iconFolder = ViewBindings.findChildViewById(rootView, id);
      if (iconFolder == null) {
        break missingId;
      }

      // If iconCancel and iconFolder are found but rvVideoFormats is not, id is
      // R.id.rvVideoFormats when the block is left, so the error names that view and tvName is
      // never looked up.
      id = R.id.rvVideoFormats;
      RecyclerView rvVideoFormats = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoFormats == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root cast is the final check; a root that is not a RelativeLayout throws
      // ClassCastException after all child lookups pass.
      return new DialogVideoDownloadBinding((RelativeLayout) rootView, iconCancel, iconFolder,
          rvVideoFormats, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
