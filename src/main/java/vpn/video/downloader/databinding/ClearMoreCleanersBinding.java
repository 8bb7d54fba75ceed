/*
 * Holds typed references to the views of the clear_more_cleaners layout, so callers can reach them
 * without their own id lookups. Either inflate overload builds the view tree from
 * R.layout.clear_more_cleaners and hands its root to bind. Bind finds each required child by id
 * and, only when all 28 are present, calls the private constructor to store them in final fields.
 * The fields form four parallel sets numbered 1 to 4. Each set has two CardViews, a FrameLayout,
 * an AppCompatImageView and three TextViews. getRoot returns the same ConstraintLayout that bind
 * received.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class ClearMoreCleanersBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is typed as ConstraintLayout because bind
   * casts the root to that class before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field and every other numbered field are non-null once an instance exists, because bind
   * throws before the constructor runs if any lookup returns null.
   */
  @NonNull
  public final CardView cvCheckAndClean1;

  @NonNull
  public final CardView cvCheckAndClean2;

  @NonNull
  public final CardView cvCheckAndClean3;

  @NonNull
  public final CardView cvCheckAndClean4;

  @NonNull
  public final CardView cvContainer1;

  @NonNull
  public final CardView cvContainer2;

  @NonNull
  public final CardView cvContainer3;

  @NonNull
  public final CardView cvContainer4;

  @NonNull
  public final FrameLayout flCheckAndClean1;

  @NonNull
  public final FrameLayout flCheckAndClean2;

  @NonNull
  public final FrameLayout flCheckAndClean3;

  @NonNull
  public final FrameLayout flCheckAndClean4;

  @NonNull
  public final AppCompatImageView ivCleanerPicture1;

  @NonNull
  public final AppCompatImageView ivCleanerPicture2;

  @NonNull
  public final AppCompatImageView ivCleanerPicture3;

  @NonNull
  public final AppCompatImageView ivCleanerPicture4;

  @NonNull
  public final TextView tvCheckAndClean1;

  @NonNull
  public final TextView tvCheckAndClean2;

  @NonNull
  public final TextView tvCheckAndClean3;

  @NonNull
  public final TextView tvCheckAndClean4;

  @NonNull
  public final TextView tvCleanerSubtitle1;

  @NonNull
  public final TextView tvCleanerSubtitle2;

  @NonNull
  public final TextView tvCleanerSubtitle3;

  @NonNull
  public final TextView tvCleanerSubtitle4;

  @NonNull
  public final TextView tvCleanerTitle1;

  @NonNull
  public final TextView tvCleanerTitle2;

  @NonNull
  public final TextView tvCleanerTitle3;

  @NonNull
  public final TextView tvCleanerTitle4;

  /**
   * Private, so instances come only from bind or the inflate overloads, which ensure every
   * argument was found in the layout; the constructor just stores references and performs no
   * checks of its own.
   */
  private ClearMoreCleanersBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvCheckAndClean1, @NonNull CardView cvCheckAndClean2,
      @NonNull CardView cvCheckAndClean3, @NonNull CardView cvCheckAndClean4,
      @NonNull CardView cvContainer1, @NonNull CardView cvContainer2,
      @NonNull CardView cvContainer3, @NonNull CardView cvContainer4,
      @NonNull FrameLayout flCheckAndClean1, @NonNull FrameLayout flCheckAndClean2,
      @NonNull FrameLayout flCheckAndClean3, @NonNull FrameLayout flCheckAndClean4,
      @NonNull AppCompatImageView ivCleanerPicture1, @NonNull AppCompatImageView ivCleanerPicture2,
      @NonNull AppCompatImageView ivCleanerPicture3, @NonNull AppCompatImageView ivCleanerPicture4,
      @NonNull TextView tvCheckAndClean1, @NonNull TextView tvCheckAndClean2,
      @NonNull TextView tvCheckAndClean3, @NonNull TextView tvCheckAndClean4,
      @NonNull TextView tvCleanerSubtitle1, @NonNull TextView tvCleanerSubtitle2,
      @NonNull TextView tvCleanerSubtitle3, @NonNull TextView tvCleanerSubtitle4,
      @NonNull TextView tvCleanerTitle1, @NonNull TextView tvCleanerTitle2,
      @NonNull TextView tvCleanerTitle3, @NonNull TextView tvCleanerTitle4) {
    this.rootView = rootView;
    this.cvCheckAndClean1 = cvCheckAndClean1;
    this.cvCheckAndClean2 = cvCheckAndClean2;
    this.cvCheckAndClean3 = cvCheckAndClean3;
    this.cvCheckAndClean4 = cvCheckAndClean4;
    this.cvContainer1 = cvContainer1;
    this.cvContainer2 = cvContainer2;
    this.cvContainer3 = cvContainer3;
    this.cvContainer4 = cvContainer4;
    this.flCheckAndClean1 = flCheckAndClean1;
    this.flCheckAndClean2 = flCheckAndClean2;
    this.flCheckAndClean3 = flCheckAndClean3;
    this.flCheckAndClean4 = flCheckAndClean4;
    this.ivCleanerPicture1 = ivCleanerPicture1;
    this.ivCleanerPicture2 = ivCleanerPicture2;
    this.ivCleanerPicture3 = ivCleanerPicture3;
    this.ivCleanerPicture4 = ivCleanerPicture4;
    this.tvCheckAndClean1 = tvCheckAndClean1;
    this.tvCheckAndClean2 = tvCheckAndClean2;
    this.tvCheckAndClean3 = tvCheckAndClean3;
    this.tvCheckAndClean4 = tvCheckAndClean4;
    this.tvCleanerSubtitle1 = tvCleanerSubtitle1;
    this.tvCleanerSubtitle2 = tvCleanerSubtitle2;
    this.tvCleanerSubtitle3 = tvCleanerSubtitle3;
    this.tvCleanerSubtitle4 = tvCleanerSubtitle4;
    this.tvCleanerTitle1 = tvCleanerTitle1;
    this.tvCleanerTitle2 = tvCleanerTitle2;
    this.tvCleanerTitle3 = tvCleanerTitle3;
    this.tvCleanerTitle4 = tvCleanerTitle4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view passed to bind, so a caller adding it to a container uses the same
    // object whose descendants the public fields point to.
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): the resulting tree has no parent and no layout
   * params taken from one, and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static ClearMoreCleanersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because parent.addView is then called
   * without a check and a null parent raises a NullPointerException before bind runs.
   */
  @NonNull
  public static ClearMoreCleanersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so LayoutInflater can still build the root's
    // layout params from the parent's type while the attaching is left to the next step.
    View root = inflater.inflate(R.layout.clear_more_cleaners, parent, false);
    if (attachToParent) {
      // The root is attached before bind runs, so if bind then throws for a missing view, the tree
      // stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any tree inflated from this layout, including one inflated elsewhere. The root must be
   * a ConstraintLayout, or the cast in the final constructor call throws ClassCastException after
   * all lookups have succeeded.
   */
  @NonNull
  public static ClearMoreCleanersBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // id is declared outside the labeled block, so after any break it still holds the id whose
    // lookup failed. A break skips the constructor call and falls through to the exception below.
    missingId: {
      // The lookup order decides which id is reported when several are absent. For example, if
      // both cv_container_2 and tv_cleaner_title1 are missing, the message names cv_container_2
      // because it is checked earlier.
      id = R.id.cv_check_and_clean1;
      // findChildViewById searches the children of rootView and their subtrees and returns null
      // when no view carries the id. A view of another class under this id would surface as a
      // ClassCastException at this assignment instead of the missing-view error.
      CardView cvCheckAndClean1 = ViewBindings.findChildViewById(rootView, id);
      if (cvCheckAndClean1 == null) {
        break missingId;
      }

      id = R.id.cv_check_and_clean2;
      CardView cvCheckAndClean2 = ViewBindings.findChildViewById(rootView, id);
      if (cvCheckAndClean2 == null) {
        break missingId;
      }

      id = R.id.cv_check_and_clean3;
      CardView cvCheckAndClean3 = ViewBindings.findChildViewById(rootView, id);
      if (cvCheckAndClean3 == null) {
        break missingId;
      }

      id = R.id.cv_check_and_clean4;
      CardView cvCheckAndClean4 = ViewBindings.findChildViewById(rootView, id);
      if (cvCheckAndClean4 == null) {
        break missingId;
      }

      id = R.id.cv_container_1;
      CardView cvContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer1 == null) {
        break missingId;
      }

      id = R.id.cv_container_2;
      CardView cvContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer2 == null) {
        break missingId;
      }

      id = R.id.cv_container_3;
      CardView cvContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer3 == null) {
        break missingId;
      }

      id = R.id.cv_container_4;
      CardView cvContainer4 = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer4 == null) {
        break missingId;
      }

      // The R.id constants follow the layout's own id spellings, which mix underscore and
      // camel-case styles, not the field names. Renaming an id in the layout changes the constant
      // this line must use.
      id = R.id.flCheckAndClean1;
      FrameLayout flCheckAndClean1 = ViewBindings.findChildViewById(rootView, id);
      if (flCheckAndClean1 == null) {
        break missingId;
      }

      id = R.id.flCheckAndClean2;
      FrameLayout flCheckAndClean2 = ViewBindings.findChildViewById(rootView, id);
      if (flCheckAndClean2 == null) {
        break missingId;
      }

      id = R.id.flCheckAndClean3;
      FrameLayout flCheckAndClean3 = ViewBindings.findChildViewById(rootView, id);
      if (flCheckAndClean3 == null) {
        break missingId;
      }

      id = R.id.flCheckAndClean4;
      FrameLayout flCheckAndClean4 = ViewBindings.findChildViewById(rootView, id);
      if (flCheckAndClean4 == null) {
        break missingId;
      }

      id = R.id.iv_cleaner_picture1;
      AppCompatImageView ivCleanerPicture1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanerPicture1 == null) {
        break missingId;
      }

      id = R.id.iv_cleaner_picture2;
      AppCompatImageView ivCleanerPicture2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanerPicture2 == null) {
        break missingId;
      }

      id = R.id.iv_cleaner_picture3;
      AppCompatImageView ivCleanerPicture3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanerPicture3 == null) {
        break missingId;
      }

      id = R.id.iv_cleaner_picture4;
      AppCompatImageView ivCleanerPicture4 = ViewBindings.findChildViewById(rootView, id);
      if (ivCleanerPicture4 == null) {
        break missingId;
      }

      id = R.id.tvCheckAndClean1;
      TextView tvCheckAndClean1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAndClean1 == null) {
        break missingId;
      }

      id = R.id.tvCheckAndClean2;
      TextView tvCheckAndClean2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAndClean2 == null) {
        break missingId;
      }

      id = R.id.tvCheckAndClean3;
      TextView tvCheckAndClean3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAndClean3 == null) {
        break missingId;
      }

      id = R.id.tvCheckAndClean4;
      TextView tvCheckAndClean4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAndClean4 == null) {
        break missingId;
      }

      id = R.id.tv_cleaner_subtitle1;
      TextView tvCleanerSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanerSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tv_cleaner_subtitle2;
      TextView tvCleanerSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanerSubtitle2 == null) {
        break missingId;
      }

      id = R.id.tv_cleaner_subtitle3;
      TextView tvCleanerSubtitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanerSubtitle3 == null) {
        break missingId;
      }

      id = R.id.tv_cleaner_subtitle4;
      TextView tvCleanerSubtitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanerSubtitle4 == null) {
        break missingId;
      }

      id = R.id.tv_cleaner_title1;
      TextView tvCleanerTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanerTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_cleaner_title2;
      TextView tvCleanerTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanerTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_cleaner_title3;
      TextView tvCleanerTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanerTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_cleaner_title4;
      TextView tvCleanerTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanerTitle4 == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeeded. Many parameters share a type, such as the four
      // CardViews per kind, so the argument order must match the constructor exactly; a swap would
      // still compile and silently mislabel fields.
      return new ClearMoreCleanersBinding((ConstraintLayout) rootView, cvCheckAndClean1,
          cvCheckAndClean2, cvCheckAndClean3, cvCheckAndClean4, cvContainer1, cvContainer2,
          cvContainer3, cvContainer4, flCheckAndClean1, flCheckAndClean2, flCheckAndClean3,
          flCheckAndClean4, ivCleanerPicture1, ivCleanerPicture2, ivCleanerPicture3,
          ivCleanerPicture4, tvCheckAndClean1, tvCheckAndClean2, tvCheckAndClean3, tvCheckAndClean4,
          tvCleanerSubtitle1, tvCleanerSubtitle2, tvCleanerSubtitle3, tvCleanerSubtitle4,
          tvCleanerTitle1, tvCleanerTitle2, tvCleanerTitle3, tvCleanerTitle4);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view. It throws Resources.NotFoundException if the id is unknown to the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
