/*
 * Wraps the rating dialog layout so callers reach its views through typed fields instead of
 * repeated id lookups. Both inflate overloads build the view tree and pass its root to bind. bind
 * finds all nineteen required child views, stops at the first one that is absent, and only then
 * constructs the binding. The instance holds nothing but these view references and shares no other
 * state.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.whinc.widget.ratingbar.RatingBar;

import vpn.video.downloader.R;

public final class DialogRateAppBinding implements ViewBinding {
  /**
   * The inflated root is kept private and returned by getRoot, which narrows the ViewBinding
   * return type to CardView because bind casts the root to that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final EditText etFeedback;

  @NonNull
  public final FrameLayout flFeedback;

  @NonNull
  public final FrameLayout flRate;

  @NonNull
  public final FrameLayout flThankYou;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView iconThankYou;

  @NonNull
  public final AppCompatImageView ivCloseFeedback;

  @NonNull
  public final AppCompatImageView ivCloseThankYou;

  @NonNull
  public final AppCompatImageView ivSettings;

  /**
   * This is the RatingBar widget imported from com.whinc, not the platform
   * android.widget.RatingBar, so code using this field must use that widget's own methods.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCloseThankYou;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvFeedbackDescription;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvSendFeedback;

  @NonNull
  public final TextView tvThankYou;

  @NonNull
  public final TextView tvThankYouDescription;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * this is what lets each public field carry NonNull.
   */
  private DialogRateAppBinding(@NonNull CardView rootView, @NonNull EditText etFeedback,
      @NonNull FrameLayout flFeedback, @NonNull FrameLayout flRate, @NonNull FrameLayout flThankYou,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView iconThankYou,
      @NonNull AppCompatImageView ivCloseFeedback, @NonNull AppCompatImageView ivCloseThankYou,
      @NonNull AppCompatImageView ivSettings, @NonNull RatingBar ratingBar,
      @NonNull TextView subtitle, @NonNull TextView title, @NonNull TextView tvCloseThankYou,
      @NonNull TextView tvFeedback, @NonNull TextView tvFeedbackDescription,
      @NonNull TextView tvRate, @NonNull TextView tvSendFeedback, @NonNull TextView tvThankYou,
      @NonNull TextView tvThankYouDescription) {
    this.rootView = rootView;
    this.etFeedback = etFeedback;
    this.flFeedback = flFeedback;
    this.flRate = flRate;
    this.flThankYou = flThankYou;
    this.icon = icon;
    this.iconThankYou = iconThankYou;
    this.ivCloseFeedback = ivCloseFeedback;
    this.ivCloseThankYou = ivCloseThankYou;
    this.ivSettings = ivSettings;
    this.ratingBar = ratingBar;
    this.subtitle = subtitle;
    this.title = title;
    this.tvCloseThankYou = tvCloseThankYou;
    this.tvFeedback = tvFeedback;
    this.tvFeedbackDescription = tvFeedbackDescription;
    this.tvRate = tvRate;
    this.tvSendFeedback = tvSendFeedback;
    this.tvThankYou = tvThankYou;
    this.tvThankYouDescription = tvThankYouDescription;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the same CardView that was passed to bind, the top of the inflated tree; this is the
    // view to hand to whatever container shows the dialog.
    return rootView;
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes get no container to resolve against
    // and the root is not attached anywhere; the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes are resolved against it, but attaching
    // is always false, so inflate returns the inflated root rather than the parent; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.dialog_rate_app, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent; with a null
      // parent this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateAppBinding bind(@NonNull View rootView) {
    // Set to each view's id just before that view is looked up, so when a lookup fails the code
    // after the block knows which view was missing.
    int id;
    // The labeled block acts as a forward jump: any failed lookup breaks out to the error path,
    // and success returns from inside, so the lines after the block run only on failure.
    missingId: {
      id = R.id.etFeedback;
      // findChildViewById searches beneath the root and yields null when the id is absent; the
      // result is assigned to the declared type, so a view of another type under this id throws
      // ClassCastException here.
      EditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.flFeedback;
      FrameLayout flFeedback = ViewBindings.findChildViewById(rootView, id);
      if (flFeedback == null) {
        break missingId;
      }

      // Lookups run in this fixed order and stop at the first gap: if etFeedback and flFeedback
      // are found but flRate is not, id still equals R.id.flRate at the break and the exception
      // names flRate.
      id = R.id.flRate;
      FrameLayout flRate = ViewBindings.findChildViewById(rootView, id);
      if (flRate == null) {
        break missingId;
      }

      id = R.id.flThankYou;
      FrameLayout flThankYou = ViewBindings.findChildViewById(rootView, id);
      if (flThankYou == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iconThankYou;
      AppCompatImageView iconThankYou = ViewBindings.findChildViewById(rootView, id);
      if (iconThankYou == null) {
        break missingId;
      }

      id = R.id.ivCloseFeedback;
      AppCompatImageView ivCloseFeedback = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFeedback == null) {
        break missingId;
      }

      id = R.id.ivCloseThankYou;
      AppCompatImageView ivCloseThankYou = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseThankYou == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCloseThankYou;
      TextView tvCloseThankYou = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseThankYou == null) {
        break missingId;
      }

      id = R.id.tvFeedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = R.id.tvFeedbackDescription;
      TextView tvFeedbackDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedbackDescription == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvSendFeedback;
      TextView tvSendFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvSendFeedback == null) {
        break missingId;
      }

      id = R.id.tvThankYou;
      TextView tvThankYou = ViewBindings.findChildViewById(rootView, id);
      if (tvThankYou == null) {
        break missingId;
      }

      id = R.id.tvThankYouDescription;
      TextView tvThankYouDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvThankYouDescription == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast throws ClassCastException if
      // the layout's root is not a CardView, even though every child was found.
      return new DialogRateAppBinding((CardView) rootView, etFeedback, flFeedback, flRate, flThankYou,
          icon, iconThankYou, ivCloseFeedback, ivCloseThankYou, ivSettings, ratingBar, subtitle,
          title, tvCloseThankYou, tvFeedback, tvFeedbackDescription, tvRate, tvSendFeedback,
          tvThankYou, tvThankYouDescription);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows the id as
    // written in the layout rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException, so callers that want to catch missing views
    // must catch that type; nothing is returned on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
