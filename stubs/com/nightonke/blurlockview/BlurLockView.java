// Stand-in for the BlurLockView widget: a plain PIN pad (a vertical layout with a title, a row of entry dots
// and digit buttons 0-9 plus a left and a right button), with no blur. Each digit is passed to the
// listener's input(); once the entry reaches the password length it is cleared and passed to correct() or
// incorrect() against the password set. show() and hide() slide or fade the pad; while hidden it ignores
// touches and digits.
package com.nightonke.blurlockview;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BlurLockView extends LinearLayout {

    /** Told of each digit entered (input) and of each complete entry (correct or incorrect). */
    public interface OnPasswordInputListener {
        void correct(String inputPassword);

        void incorrect(String inputPassword);

        void input(String inputPassword);
    }

    private final TextView titleView;
    private final TextView entryView;
    private final Button leftButton;
    private final Button rightButton;
    private final StringBuilder entered = new StringBuilder();

    private OnPasswordInputListener listener;
    private String correctPassword = "";
    private int passwordLength = 4;
    private Password type = Password.NUMBER;
    private View blurredView;
    private int blurRadius;
    private int downsampleFactor;
    private boolean hidden;

    public BlurLockView(Context context) {
        this(context, null);
    }

    public BlurLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(Color.argb(0xCC, 0x20, 0x20, 0x20));
        setClickable(true);

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(20);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        entryView = new TextView(context);
        entryView.setTextColor(Color.WHITE);
        entryView.setTextSize(24);
        entryView.setGravity(Gravity.CENTER);
        addView(entryView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        int[][] rows = {{1, 2, 3}, {4, 5, 6}, {7, 8, 9}};
        for (int[] row : rows) {
            LinearLayout line = newRow(context);
            for (int digit : row) {
                line.addView(newDigitButton(context, digit), cellParams());
            }
            addView(line);
        }
        LinearLayout last = newRow(context);
        leftButton = new Button(context);
        rightButton = new Button(context);
        last.addView(leftButton, cellParams());
        last.addView(newDigitButton(context, 0), cellParams());
        last.addView(rightButton, cellParams());
        addView(last);

        updateEntryView();
    }

    private static LinearLayout newRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER);
        return row;
    }

    private static LayoutParams cellParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    private Button newDigitButton(Context context, int digit) {
        Button button = new Button(context);
        String text = String.valueOf(digit);
        button.setText(text);
        button.setTag(text);
        button.setOnClickListener(v -> onDigit(text));
        return button;
    }

    private void onDigit(String digit) {
        if (hidden || entered.length() >= passwordLength) {
            return;
        }
        entered.append(digit);
        String text = entered.toString();
        updateEntryView();
        if (listener != null) {
            listener.input(text);
        }
        if (text.length() == passwordLength) {
            entered.setLength(0);
            updateEntryView();
            if (listener != null) {
                if (text.equals(correctPassword)) {
                    listener.correct(text);
                } else {
                    listener.incorrect(text);
                }
            }
        }
    }

    private void updateEntryView() {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < passwordLength; i++) {
            if (i > 0) {
                dots.append(' ');
            }
            dots.append(i < entered.length() ? '\u25CF' : '\u25CB');
        }
        entryView.setText(dots);
    }

    public void setOnPasswordInputListener(OnPasswordInputListener listener) {
        this.listener = listener;
    }

    public void setCorrectPassword(String correctPassword) {
        this.correctPassword = correctPassword == null ? "" : correctPassword;
    }

    /** Also drops a partial entry. */
    public void setPasswordLength(int passwordLength) {
        this.passwordLength = Math.max(1, passwordLength);
        entered.setLength(0);
        updateEntryView();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** An empty text leaves the button's place blank. */
    public void setLeftButton(String text) {
        setSideButton(leftButton, text);
    }

    /** An empty text leaves the button's place blank. */
    public void setRightButton(String text) {
        setSideButton(rightButton, text);
    }

    private static void setSideButton(Button button, String text) {
        button.setText(text);
        button.setVisibility(text == null || text.isEmpty() ? INVISIBLE : VISIBLE);
    }

    /** Only digit entry exists here; the second argument changes nothing. Drops a partial entry. */
    public void setType(Password type, boolean animation) {
        this.type = type;
        entered.setLength(0);
        updateEntryView();
    }

    /** Kept only; nothing is blurred. */
    public void setBlurredView(View blurredView) {
        this.blurredView = blurredView;
    }

    /** Kept only; nothing is blurred. */
    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
    }

    /** Kept only; nothing is blurred. */
    public void setDownsampleFactor(int downsampleFactor) {
        this.downsampleFactor = downsampleFactor;
    }

    /** Brings the pad in over duration ms (at once for 0) and lets it take touches and digits again. */
    public void show(int duration, Directions.ShowType showType, Eases.EaseType easeType) {
        hidden = false;
        entered.setLength(0);
        updateEntryView();
        animate().cancel();
        float startY = getParent() instanceof View ? ((View) getParent()).getHeight() : getHeight();
        if (duration <= 0) {
            setAlpha(1f);
            setTranslationY(0f);
            return;
        }
        if (showType == Directions.ShowType.FROM_BOTTOM_TO_TOP) {
            setTranslationY(startY);
        }
        setAlpha(1f);
        start(animate().translationY(0f), duration, easeType);
    }

    /**
     * Takes the pad away over duration ms (at once for 0). Visibility is left as it is; the hidden pad is
     * transparent and lets touches through to the views under it.
     */
    public void hide(int duration, Directions.HideType hideType, Eases.EaseType easeType) {
        hidden = true;
        entered.setLength(0);
        updateEntryView();
        animate().cancel();
        if (duration <= 0) {
            setAlpha(0f);
            return;
        }
        start(animate().alpha(0f), duration, easeType);
    }

    private static void start(ViewPropertyAnimator animator, int duration, Eases.EaseType easeType) {
        animator.setDuration(duration).setInterpolator(interpolatorFor(easeType)).start();
    }

    private static TimeInterpolator interpolatorFor(Eases.EaseType easeType) {
        if (easeType == Eases.EaseType.EaseOutBounce) {
            return new BounceInterpolator();
        }
        return new AccelerateInterpolator();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A hidden pad takes no touches, so the views below it stay usable.
        return !hidden && super.dispatchTouchEvent(event);
    }
}
