/*
 * Binds the power_connected_dialog_fragment layout, whose root is a CardView, to fourteen typed
 * child references: images, an indicator row, two Lottie animation views and a set of text views.
 * Callers inflate the layout or pass an inflated tree to bind. bind resolves each id in
 * declaration order, stops at the first absent one and throws naming it, so any returned binding
 * has all fourteen fields non-null. The fields are public and final, so callers read and update
 * the views directly once bound.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import vpn.video.downloader.R;

public final class PowerConnectedDialogFragmentBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatImageView ivBubble;

    @NonNull
    public final AppCompatImageView ivIcon;

    @NonNull
    public final AppCompatImageView ivSettings;

    @NonNull
    public final LinearLayoutCompat llIndicators;

    /**
     * Animation view from the Lottie library; the lookup matches by id only, and the class is
     * enforced by the typed assignment in bind.
     */
    @NonNull
    public final LottieAnimationView lottieBattery;

    @NonNull
    public final LottieAnimationView lottieBatteryProgress;

    @NonNull
    public final TextView tvCheckButton;

    @NonNull
    public final TextView tvDescription;

    /**
     * Held as ImageView, not TextView, so text setters are not available through it; a view of
     * another class under this id makes bind fail with ClassCastException.
     */
    @NonNull
    public final ImageView tvNoButton;

    @NonNull
    public final TextView tvPhoneCharge;

    @NonNull
    public final TextView tvRemainedValue;

    @NonNull
    public final TextView tvStartedValue;

    @NonNull
    public final TextView tvTemperatureValue;

    @NonNull
    public final TextView tvTitle;

    private PowerConnectedDialogFragmentBinding(@NonNull CardView rootView,
            @NonNull AppCompatImageView ivBubble, @NonNull AppCompatImageView ivIcon,
            @NonNull AppCompatImageView ivSettings, @NonNull LinearLayoutCompat llIndicators,
            @NonNull LottieAnimationView lottieBattery,
            @NonNull LottieAnimationView lottieBatteryProgress, @NonNull TextView tvCheckButton,
            @NonNull TextView tvDescription, @NonNull ImageView tvNoButton,
            @NonNull TextView tvPhoneCharge, @NonNull TextView tvRemainedValue,
            @NonNull TextView tvStartedValue, @NonNull TextView tvTemperatureValue,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBubble = ivBubble;
        this.ivIcon = ivIcon;
        this.ivSettings = ivSettings;
        this.llIndicators = llIndicators;
        this.lottieBattery = lottieBattery;
        this.lottieBatteryProgress = lottieBatteryProgress;
        this.tvCheckButton = tvCheckButton;
        this.tvDescription = tvDescription;
        this.tvNoButton = tvNoButton;
        this.tvPhoneCharge = tvPhoneCharge;
        this.tvRemainedValue = tvRemainedValue;
        this.tvStartedValue = tvStartedValue;
        this.tvTemperatureValue = tvTemperatureValue;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static PowerConnectedDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PowerConnectedDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate with false returns the card itself rather than parent; the separate addView call
        // then attaches it, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.power_connected_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PowerConnectedDialogFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Breaking out of this block leaves id holding the lookup that failed. For example, if the
        // first five ids resolve but lottieBatteryProgress is absent, id holds
        // R.id.lottieBatteryProgress at the break and the remaining eight lookups never run.
        missingId: {
            id = R.id.ivBubble;
            // findChildViewById returns a generic type, so assigning it to a typed local inserts a
            // cast; a view found under this id but of another class throws ClassCastException here
            // instead of yielding null.
            AppCompatImageView ivBubble = ViewBindings.findChildViewById(rootView, id);
            if (ivBubble == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ivSettings;
            AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
            if (ivSettings == null) {
                break missingId;
            }

            id = R.id.llIndicators;
            LinearLayoutCompat llIndicators = ViewBindings.findChildViewById(rootView, id);
            if (llIndicators == null) {
                break missingId;
            }

            id = R.id.lottieBattery;
            LottieAnimationView lottieBattery = ViewBindings.findChildViewById(rootView, id);
            if (lottieBattery == null) {
                break missingId;
            }

            id = R.id.lottieBatteryProgress;
            LottieAnimationView lottieBatteryProgress = ViewBindings.findChildViewById(rootView, id);
            if (lottieBatteryProgress == null) {
                break missingId;
            }

            id = R.id.tvCheckButton;
            TextView tvCheckButton = ViewBindings.findChildViewById(rootView, id);
            if (tvCheckButton == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvNoButton;
            ImageView tvNoButton = ViewBindings.findChildViewById(rootView, id);
            if (tvNoButton == null) {
                break missingId;
            }

            id = R.id.tvPhoneCharge;
            TextView tvPhoneCharge = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneCharge == null) {
                break missingId;
            }

            id = R.id.tvRemainedValue;
            TextView tvRemainedValue = ViewBindings.findChildViewById(rootView, id);
            if (tvRemainedValue == null) {
                break missingId;
            }

            id = R.id.tvStartedValue;
            TextView tvStartedValue = ViewBindings.findChildViewById(rootView, id);
            if (tvStartedValue == null) {
                break missingId;
            }

            id = R.id.tvTemperatureValue;
            TextView tvTemperatureValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTemperatureValue == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Only reached after all fourteen lookups returned non-null; the root must be a
            // CardView or the cast throws.
            return new PowerConnectedDialogFragmentBinding((CardView) rootView, ivBubble, ivIcon,
                    ivSettings, llIndicators, lottieBattery, lottieBatteryProgress, tvCheckButton,
                    tvDescription, tvNoButton, tvPhoneCharge, tvRemainedValue, tvStartedValue,
                    tvTemperatureValue, tvTitle);
        }
        // Converts the remembered id to its resource name so the NullPointerException says which
        // child the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
