/*
 * Gives typed access to the views of the clear_menu_view layout, so callers can reach them without
 * repeated ID lookups. Control enters through one of the two inflate methods, which inflate the
 * layout and pass its root to bind, or through bind directly with a root that is already inflated.
 * bind resolves each required child by ID beneath that root and throws at the first one that is
 * absent. Only when all are found does it call the private constructor, so a constructed binding
 * never holds a null view. Every field is final and set once, so the binding reflects the view
 * tree as it stood when bind ran.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;
import vpn.video.downloader.nativeview.TemplateView;

/**
 * Implements ViewBinding so that generic code can get the root view through getRoot. Instances
 * come only from bind, directly or through inflate, because the constructor is private.
 */
public final class ClearMenuViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object bind received, cast to
   * ConstraintLayout, and not a child found by ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvCleanerAudio;

  @NonNull
  public final CardView cvCleanerCard1;

  @NonNull
  public final CardView cvCleanerCard2;

  @NonNull
  public final CardView cvCleanerCard3;

  @NonNull
  public final CardView cvCleanerCard4;

  @NonNull
  public final CardView cvCleanerCard5;

  @NonNull
  public final CardView cvCleanerDownloads;

  @NonNull
  public final CardView cvCleanerPhotos;

  @NonNull
  public final CardView cvCleanerScreenshots;

  @NonNull
  public final CardView cvCleanerVideo;

  /**
   * Holds the binding built from the view with ID cvMyDownloads rather than that view itself, so
   * the card's inner views are reached through this nested object.
   */
  @NonNull
  public final MyDownloadsCardBinding cvMyDownloads;

  @NonNull
  public final AppCompatImageView ivBackCleaners;

  @NonNull
  public final AppCompatImageView ivCleanerCard1;

  @NonNull
  public final AppCompatImageView ivCleanerCard1Status;

  @NonNull
  public final AppCompatImageView ivCleanerCard2;

  @NonNull
  public final AppCompatImageView ivCleanerCard2Status;

  @NonNull
  public final AppCompatImageView ivCleanerCard3;

  @NonNull
  public final AppCompatImageView ivCleanerCard3Status;

  @NonNull
  public final AppCompatImageView ivCleanerCard4;

  @NonNull
  public final AppCompatImageView ivCleanerCard4Status;

  @NonNull
  public final AppCompatImageView ivCleanerCard5;

  @NonNull
  public final AppCompatImageView ivCleanerCard5Status;

  @NonNull
  public final AppCompatImageView ivCleanersCounter;

  @NonNull
  public final AppCompatImageView ivMediaAudio;

  @NonNull
  public final AppCompatImageView ivMediaDownloads;

  @NonNull
  public final AppCompatImageView ivMediaPhotos;

  @NonNull
  public final AppCompatImageView ivMediaScreenshots;

  @NonNull
  public final AppCompatImageView ivMediaVideo;

  /**
   * The view at this ID must be a TemplateView or a subclass of it. Otherwise the typed lookup in
   * bind fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final TemplateView nativeTemplateView;

  /**
   * A child ScrollView found by ID, distinct from rootView despite its name. Code that needs the
   * layout's top-level view must use getRoot instead.
   */
  @NonNull
  public final ScrollView svRoot;

  @NonNull
  public final TextView tvCheckCard1;

  @NonNull
  public final TextView tvCleanerCard1Subtitle;

  @NonNull
  public final TextView tvCleanerCard1Title;

  @NonNull
  public final TextView tvCleanerCard2Subtitle;

  @NonNull
  public final TextView tvCleanerCard2Title;

  @NonNull
  public final TextView tvCleanerCard3Subtitle;

  @NonNull
  public final TextView tvCleanerCard3Title;

  @NonNull
  public final TextView tvCleanerCard4Subtitle;

  @NonNull
  public final TextView tvCleanerCard4Title;

  @NonNull
  public final TextView tvCleanerCard5Subtitle;

  @NonNull
  public final TextView tvCleanerCard5Title;

  /**
   * Declared as AppCompatTextView, unlike the other text fields. The view at this ID must
   * therefore be of that class or a subclass, or bind throws a ClassCastException when it assigns
   * the lookup result.
   */
  @NonNull
  public final AppCompatTextView tvCleanersCounter;

  @NonNull
  public final TextView tvOptimizeYourDevice;

  @NonNull
  public final TextView tvRecommended;

  /**
   * The parameter order must match the argument order in bind's return statement exactly. Many
   * parameters share a type, so swapping two of the same type would still compile but would
   * silently attach the wrong view to a field.
   */
  private ClearMenuViewBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvCleanerAudio,
      @NonNull CardView cvCleanerCard1, @NonNull CardView cvCleanerCard2,
      @NonNull CardView cvCleanerCard3, @NonNull CardView cvCleanerCard4,
      @NonNull CardView cvCleanerCard5, @NonNull CardView cvCleanerDownloads,
      @NonNull CardView cvCleanerPhotos, @NonNull CardView cvCleanerScreenshots,
      @NonNull CardView cvCleanerVideo, @NonNull MyDownloadsCardBinding cvMyDownloads,
      @NonNull AppCompatImageView ivBackCleaners, @NonNull AppCompatImageView ivCleanerCard1,
      @NonNull AppCompatImageView ivCleanerCard1Status,
      @NonNull AppCompatImageView ivCleanerCard2,
      @NonNull AppCompatImageView ivCleanerCard2Status,
      @NonNull AppCompatImageView ivCleanerCard3,
      @NonNull AppCompatImageView ivCleanerCard3Status,
      @NonNull AppCompatImageView ivCleanerCard4,
      @NonNull AppCompatImageView ivCleanerCard4Status,
      @NonNull AppCompatImageView ivCleanerCard5,
      @NonNull AppCompatImageView ivCleanerCard5Status,
      @NonNull AppCompatImageView ivCleanersCounter, @NonNull AppCompatImageView ivMediaAudio,
      @NonNull AppCompatImageView ivMediaDownloads, @NonNull AppCompatImageView ivMediaPhotos,
      @NonNull AppCompatImageView ivMediaScreenshots, @NonNull AppCompatImageView ivMediaVideo,
      @NonNull TemplateView nativeTemplateView, @NonNull ScrollView svRoot,
      @NonNull TextView tvCheckCard1, @NonNull TextView tvCleanerCard1Subtitle,
      @NonNull TextView tvCleanerCard1Title, @NonNull TextView tvCleanerCard2Subtitle,
      @NonNull TextView tvCleanerCard2Title, @NonNull TextView tvCleanerCard3Subtitle,
      @NonNull TextView tvCleanerCard3Title, @NonNull TextView tvCleanerCard4Subtitle,
      @NonNull TextView tvCleanerCard4Title, @NonNull TextView tvCleanerCard5Subtitle,
      @NonNull TextView tvCleanerCard5Title, @NonNull AppCompatTextView tvCleanersCounter,
      @NonNull TextView tvOptimizeYourDevice, @NonNull TextView tvRecommended) {
    // No null checks are made here. Non-null values are guaranteed only because bind rejects any
    // missing view before it calls this constructor.
    this.rootView = rootView;
    this.cvCleanerAudio = cvCleanerAudio;
    this.cvCleanerCard1 = cvCleanerCard1;
    this.cvCleanerCard2 = cvCleanerCard2;
    this.cvCleanerCard3 = cvCleanerCard3;
    this.cvCleanerCard4 = cvCleanerCard4;
    this.cvCleanerCard5 = cvCleanerCard5;
    this.cvCleanerDownloads = cvCleanerDownloads;
    this.cvCleanerPhotos = cvCleanerPhotos;
    this.cvCleanerScreenshots = cvCleanerScreenshots;
    this.cvCleanerVideo = cvCleanerVideo;
    this.cvMyDownloads = cvMyDownloads;
    this.ivBackCleaners = ivBackCleaners;
    this.ivCleanerCard1 = ivCleanerCard1;
    this.ivCleanerCard1Status = ivCleanerCard1Status;
    this.ivCleanerCard2 = ivCleanerCard2;
    this.ivCleanerCard2Status = ivCleanerCard2Status;
    this.ivCleanerCard3 = ivCleanerCard3;
    this.ivCleanerCard3Status = ivCleanerCard3Status;
    this.ivCleanerCard4 = ivCleanerCard4;
    this.ivCleanerCard4Status = ivCleanerCard4Status;
    this.ivCleanerCard5 = ivCleanerCard5;
    this.ivCleanerCard5Status = ivCleanerCard5Status;
    this.ivCleanersCounter = ivCleanersCounter;
    this.ivMediaAudio = ivMediaAudio;
    this.ivMediaDownloads = ivMediaDownloads;
    this.ivMediaPhotos = ivMediaPhotos;
    this.ivMediaScreenshots = ivMediaScreenshots;
    this.ivMediaVideo = ivMediaVideo;
    this.nativeTemplateView = nativeTemplateView;
    this.svRoot = svRoot;
    this.tvCheckCard1 = tvCheckCard1;
    this.tvCleanerCard1Subtitle = tvCleanerCard1Subtitle;
    this.tvCleanerCard1Title = tvCleanerCard1Title;
    this.tvCleanerCard2Subtitle = tvCleanerCard2Subtitle;
    this.tvCleanerCard2Title = tvCleanerCard2Title;
    this.tvCleanerCard3Subtitle = tvCleanerCard3Subtitle;
    this.tvCleanerCard3Title = tvCleanerCard3Title;
    this.tvCleanerCard4Subtitle = tvCleanerCard4Subtitle;
    this.tvCleanerCard4Title = tvCleanerCard4Title;
    this.tvCleanerCard5Subtitle = tvCleanerCard5Subtitle;
    this.tvCleanerCard5Title = tvCleanerCard5Title;
    this.tvCleanersCounter = tvCleanersCounter;
    this.tvOptimizeYourDevice = tvOptimizeYourDevice;
    this.tvRecommended = tvRecommended;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The root is therefore not attached and gets no layout params
   * from a parent, and the caller must place it in a hierarchy itself, for example as an
   * activity's content view.
   */
  @NonNull
  public static ClearMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, or parent.addView throws a
   * NullPointerException. When it is false, parent may be null and is used only for inflation.
   */
  @NonNull
  public static ClearMenuViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when attaching. This makes inflate return the
    // layout's own root rather than the parent, and bind needs that root. Passing parent still
    // lets the inflater build layout params that suit the parent's type.
    View root = inflater.inflate(R.layout.clear_menu_view, parent, false);
    // Attaching by hand after inflation adds the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached. If a required view is missing, the exception is thrown
    // with the root already added to parent.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout or a subclass of it. The cast happens only after every
   * lookup succeeds, so a missing child is reported before a wrong root type. Lookups search the
   * views beneath rootView.
   */
  @NonNull
  public static ClearMenuViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any failed check breaks out of this labeled block, skipping the return and falling through
    // to the error path. At that point id still holds the ID of the lookup that just failed.
    missingId: {
      id = R.id.cvCleanerAudio;
      // findChildViewById is generic, and its result type is inferred from this variable. A view
      // of a different class at this ID causes a ClassCastException here, not a missing-view
      // error.
      CardView cvCleanerAudio = ViewBindings.findChildViewById(rootView, id);
      if (cvCleanerAudio == null) {
        break missingId;
      }

      id = R.id.cvCleanerCard1;
      CardView cvCleanerCard1 = ViewBindings.findChildViewById(rootView, id);
      if (cvCleanerCard1 == null) {
        break missingId;
      }

      id = R.id.cvCleanerCard2;
      CardView cvCleanerCard2 = ViewBindings.findChildViewById(rootView, id);
      if (cvCleanerCard2 == null) {
        break missingId;
      }

      // For example, if the audio card and cards 1 and 2 are found but card 3 is not, id equals
      // R.id.cvCleanerCard3 when the break runs. The message then names cvCleanerCard3, even if
      // views checked later are also missing.
      id = R.id.cvCleanerCard3;
      CardView cvCleanerCard3 = ViewBindings.findChildViewById(rootView, id);
      if (cvCleanerCard3 == null) {
        break missingId;
      }

      id = R.id.cvCleanerCard4;
      CardView cvCleanerCard4 = ViewBindings.findChildViewById(rootView, id);
      if (cvCleanerCard4 == null) {
        break missingId;
      }

      id = R.id.cvCleanerCard5;
      CardView cvCleanerCard5 = ViewBindings.findChildViewById(rootView, id);
      if (cvCleanerCard5 == null) {
        break missingId;
      }

      id = R.id.cvCleanerDownloads;
      CardView cvCleanerDownloads = ViewBindings.findChildViewById(rootView, id);
      if (cvCleanerDownloads == null) {
        break missingId;
      }

      id = R.id.cvCleanerPhotos;
      CardView cvCleanerPhotos = ViewBindings.findChildViewById(rootView, id);
      if (cvCleanerPhotos == null) {
        break missingId;
      }

      id = R.id.cvCleanerScreenshots;
      CardView cvCleanerScreenshots = ViewBindings.findChildViewById(rootView, id);
      if (cvCleanerScreenshots == null) {
        break missingId;
      }

      id = R.id.cvCleanerVideo;
      CardView cvCleanerVideo = ViewBindings.findChildViewById(rootView, id);
      if (cvCleanerVideo == null) {
        break missingId;
      }

      id = R.id.cvMyDownloads;
      // Looked up as a plain View because only the binding built from it is stored. This null
      // check covers just that container view.
      View cvMyDownloads = ViewBindings.findChildViewById(rootView, id);
      if (cvMyDownloads == null) {
        break missingId;
      }
      // Wrapping happens before the remaining lookups. If this nested bind throws, that exception
      // propagates from here and the IDs below are never checked.
      MyDownloadsCardBinding binding_cvMyDownloads = MyDownloadsCardBinding.bind(cvMyDownloads);

      id = R.id.ivBackCleaners;
      // The lookup order decides which ID is reported when several views are missing. Reordering
      // these blocks changes the error message but not the result when all views exist.
      AppCompatImageView ivBackCleaners = ViewBindings.findChildViewById(rootView, id);
      if (ivBackCleaners == null) {
        break missingId;
      }

      id = R.id.ivCleanerCard1;
      AppCompatImageView ivCleanerCard1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanerCard1 == null) {
        break missingId;
      }

      id = R.id.ivCleanerCard1Status;
      AppCompatImageView ivCleanerCard1Status = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanerCard1Status == null) {
        break missingId;
      }

      id = R.id.ivCleanerCard2;
      AppCompatImageView ivCleanerCard2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanerCard2 == null) {
        break missingId;
      }

      id = R.id.ivCleanerCard2Status;
      AppCompatImageView ivCleanerCard2Status = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanerCard2Status == null) {
        break missingId;
      }

      id = R.id.ivCleanerCard3;
      AppCompatImageView ivCleanerCard3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanerCard3 == null) {
        break missingId;
      }

      id = R.id.ivCleanerCard3Status;
      AppCompatImageView ivCleanerCard3Status = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanerCard3Status == null) {
        break missingId;
      }

      id = R.id.ivCleanerCard4;
      AppCompatImageView ivCleanerCard4 = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanerCard4 == null) {
        break missingId;
      }

      id = R.id.ivCleanerCard4Status;
      AppCompatImageView ivCleanerCard4Status = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanerCard4Status == null) {
        break missingId;
      }

      id = R.id.ivCleanerCard5;
      AppCompatImageView ivCleanerCard5 = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanerCard5 == null) {
        break missingId;
      }

      id = R.id.ivCleanerCard5Status;
      AppCompatImageView ivCleanerCard5Status = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanerCard5Status == null) {
        break missingId;
      }

      id = R.id.ivCleanersCounter;
      AppCompatImageView ivCleanersCounter = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanersCounter == null) {
        break missingId;
      }

      id = R.id.ivMediaAudio;
      AppCompatImageView ivMediaAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaAudio == null) {
        break missingId;
      }

      id = R.id.ivMediaDownloads;
      AppCompatImageView ivMediaDownloads = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaDownloads == null) {
        break missingId;
      }

      id = R.id.ivMediaPhotos;
      AppCompatImageView ivMediaPhotos = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaPhotos == null) {
        break missingId;
      }

      id = R.id.ivMediaScreenshots;
      AppCompatImageView ivMediaScreenshots = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaScreenshots == null) {
        break missingId;
      }

      id = R.id.ivMediaVideo;
      AppCompatImageView ivMediaVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaVideo == null) {
        break missingId;
      }

      id = R.id.nativeTemplateView;
      // Resolved like every other child. Its being a custom view type does not exempt it from the
      // required-view check.
      TemplateView nativeTemplateView = ViewBindings.findChildViewById(rootView, id);
      if (nativeTemplateView == null) {
        break missingId;
      }

      id = R.id.svRoot;
      // A ScrollView with this ID must exist beneath the root. The root itself cannot satisfy the
      // lookup, because only views beneath it are searched.
      ScrollView svRoot = ViewBindings.findChildViewById(rootView, id);
      if (svRoot == null) {
        break missingId;
      }

      id = R.id.tvCheckCard1;
      TextView tvCheckCard1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckCard1 == null) {
        break missingId;
      }

      id = R.id.tvCleanerCard1Subtitle;
      TextView tvCleanerCard1Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanerCard1Subtitle == null) {
        break missingId;
      }

      id = R.id.tvCleanerCard1Title;
      TextView tvCleanerCard1Title = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanerCard1Title == null) {
        break missingId;
      }

      id = R.id.tvCleanerCard2Subtitle;
      TextView tvCleanerCard2Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanerCard2Subtitle == null) {
        break missingId;
      }

      id = R.id.tvCleanerCard2Title;
      TextView tvCleanerCard2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanerCard2Title == null) {
        break missingId;
      }

      id = R.id.tvCleanerCard3Subtitle;
      TextView tvCleanerCard3Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanerCard3Subtitle == null) {
        break missingId;
      }

      id = R.id.tvCleanerCard3Title;
      TextView tvCleanerCard3Title = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanerCard3Title == null) {
        break missingId;
      }

      id = R.id.tvCleanerCard4Subtitle;
      TextView tvCleanerCard4Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanerCard4Subtitle == null) {
        break missingId;
      }

      id = R.id.tvCleanerCard4Title;
      TextView tvCleanerCard4Title = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanerCard4Title == null) {
        break missingId;
      }

      id = R.id.tvCleanerCard5Subtitle;
      TextView tvCleanerCard5Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanerCard5Subtitle == null) {
        break missingId;
      }

      id = R.id.tvCleanerCard5Title;
      TextView tvCleanerCard5Title = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanerCard5Title == null) {
        break missingId;
      }

      id = R.id.tvCleanersCounter;
      AppCompatTextView tvCleanersCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanersCounter == null) {
        break missingId;
      }

      id = R.id.tvOptimizeYourDevice;
      TextView tvOptimizeYourDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvOptimizeYourDevice == null) {
        break missingId;
      }

      id = R.id.tvRecommended;
      // This is the last required lookup. Reaching the return below means every earlier check
      // passed.
      TextView tvRecommended = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommended == null) {
        break missingId;
      }

      // The arguments mirror the constructor's parameter order one for one. The cast of rootView
      // is where a root of the wrong type would fail.
      return new ClearMenuViewBinding((ConstraintLayout) rootView, cvCleanerAudio, cvCleanerCard1,
          cvCleanerCard2, cvCleanerCard3, cvCleanerCard4, cvCleanerCard5, cvCleanerDownloads,
          cvCleanerPhotos, cvCleanerScreenshots, cvCleanerVideo, binding_cvMyDownloads,
          ivBackCleaners, ivCleanerCard1, ivCleanerCard1Status, ivCleanerCard2,
          ivCleanerCard2Status, ivCleanerCard3, ivCleanerCard3Status, ivCleanerCard4,
          ivCleanerCard4Status, ivCleanerCard5, ivCleanerCard5Status, ivCleanersCounter,
          ivMediaAudio, ivMediaDownloads, ivMediaPhotos, ivMediaScreenshots, ivMediaVideo,
          nativeTemplateView, svRoot, tvCheckCard1, tvCleanerCard1Subtitle, tvCleanerCard1Title,
          tvCleanerCard2Subtitle, tvCleanerCard2Title, tvCleanerCard3Subtitle, tvCleanerCard3Title,
          tvCleanerCard4Subtitle, tvCleanerCard4Title, tvCleanerCard5Subtitle, tvCleanerCard5Title,
          tvCleanersCounter, tvOptimizeYourDevice, tvRecommended);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full name in
    // package:type/entry form, so the message reads like "Missing required view with ID:
    // <package>:id/cvCleanerCard3".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers of both inflate and bind see a missing view as
    // that exception type and no binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
