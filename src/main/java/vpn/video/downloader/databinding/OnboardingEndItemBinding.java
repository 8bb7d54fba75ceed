/*
 * Exposes the views of the onboarding_end_item layout, whose root is a CardView, as typed fields.
 * These include the next-button container with its icon and label, a restart label and three title
 * texts. inflate creates the tree and always routes it through bind. bind finds the seven children
 * in declaration order and constructs the binding only when all are present. A missing child
 * aborts with a NullPointerException whose message gives that child's resource name.
 */
package vpn.video.downloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vpn.video.downloader.R;

public final class OnboardingEndItemBinding implements ViewBinding {
    public final ConstraintLayout clNext;
    public final ImageView ivNext;
    /**
     * The card at the top of the layout. getRoot returns it typed as CardView, so callers can use
     * card-specific methods without casting.
     */
    private final CardView rootView;
    public final TextView tvNext;
    public final TextView tvRestart;
    public final TextView tvSubTitle;
    public final TextView tvTitle;
    public final TextView tvWelcome;

    private OnboardingEndItemBinding(CardView rootView, ConstraintLayout clNext, ImageView ivNext, TextView tvNext, TextView tvRestart, TextView tvSubTitle, TextView tvTitle, TextView tvWelcome) {
        this.rootView = rootView;
        this.clNext = clNext;
        this.ivNext = ivNext;
        this.tvNext = tvNext;
        this.tvRestart = tvRestart;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.tvWelcome = tvWelcome;
    }

    @Override // androidx.viewbinding.ViewBinding
    public CardView getRoot() {
        return this.rootView;
    }

    public static OnboardingEndItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OnboardingEndItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the card itself. The optional addView then
        // attaches it, and bind always receives the card, never the parent.
        View root = inflater.inflate(R.layout.onboarding_end_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OnboardingEndItemBinding bind(View rootView) {
        // id tracks the child currently being looked up. If clNext and ivNext are found but tvNext
        // is not, control leaves the nested ifs with id equal to R.id.tvNext, and the exception
        // text names tvNext.
        int id = R.id.clNext;
        ConstraintLayout clNext = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clNext);
        if (clNext != null) {
            id = R.id.ivNext;
            ImageView ivNext = (ImageView) ViewBindings.findChildViewById(rootView, R.id.ivNext);
            if (ivNext != null) {
                id = R.id.tvNext;
                TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvNext);
                if (tvNext != null) {
                    id = R.id.tvRestart;
                    TextView tvRestart = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvRestart);
                    if (tvRestart != null) {
                        id = R.id.tvSubTitle;
                        TextView tvSubTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvSubTitle);
                        if (tvSubTitle != null) {
                            id = R.id.tvTitle;
                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                            if (tvTitle != null) {
                                id = R.id.tvWelcome;
                                TextView tvWelcome = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvWelcome);
                                if (tvWelcome != null) {
                                    // All seven lookups succeeded. The cast requires the inflated
                                    // root to be a CardView and throws ClassCastException
                                    // otherwise.
                                    return new OnboardingEndItemBinding((CardView) rootView, clNext, ivNext, tvNext, tvRestart, tvSubTitle, tvTitle, tvWelcome);
                                }
                            }
                        }
                    }
                }
            }
        }
        // The numeric id is converted to its resource name so the failure message shows which view
        // was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
