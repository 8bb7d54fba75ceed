/*
 * A FrameLayout that the user can drag around inside its parent and can still tap like a button.
 * It registers itself as its own touch listener. A down event records the finger position and the
 * view's offset from it. Each move places the view at the finger position plus that offset,
 * clamped to the parent's bounds minus the margins. An up event that moved less than the tolerance
 * on both axes is turned into performClick.
 */
package vpn.video.downloader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MovableFrameLayout extends FrameLayout implements View.OnTouchListener {

    /**
     * Offset from the finger's screen coordinates to the view's position. It is fixed at the down
     * event, so the view keeps the same grip point throughout the drag.
     */
    private float dX, dY;
    private float downRawX, downRawY;
    /**
     * Movement below this many pixels on both axes between down and up still counts as a tap.
     */
    private static final float CLICK_DRAG_TOLERANCE = 10.0f;

    public MovableFrameLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public MovableFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MovableFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The parent must supply MarginLayoutParams, because its margins are used below as the
        // drag limits.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view
                .getLayoutParams();
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Init
            downRawX = event.getRawX();
            downRawY = event.getRawY();
            // Example: a view at x=300 with the finger at raw x=350 gives dX=-50, so a move to raw
            // x=500 places the view at 450.
            dX = view.getX() - downRawX;
            dY = view.getY() - downRawY;

            return true; // Consumed

        } else if (action == MotionEvent.ACTION_MOVE) {
            int viewWidth = view.getWidth();
            int viewHeight = view.getHeight();

            View viewParent = (View) view.getParent();
            int parentWidth = viewParent.getWidth();
            int parentHeight = viewParent.getHeight();

            float newX = event.getRawX() + dX;
            newX = Math.max(layoutParams.leftMargin,
                    newX); // Don't allow the view past the left hand side of the parent
            // Example: a parent 1000 px wide, a view 200 px wide and margins of 16 on each side
            // allow x from 16 to 784.
            newX = Math.min(parentWidth - viewWidth - layoutParams.rightMargin,
                    newX);
            // Don't allow the view past the right hand side of the parent

           float newY = event.getRawY() + dY;
            newY = Math.max(layoutParams.topMargin, newY);
            // Don't allow the view past the top of the parent
            newY = Math.min(parentHeight - viewHeight - layoutParams.bottomMargin,
                    newY);
            // Don't allow the view past the bottom of the parent

            view.animate()
                    .x(newX)
                    .y(newY)
                    .setDuration(0)
                    .start();

            return true; // Consumed

        } else if (action == MotionEvent.ACTION_UP) {
            float upRawX = event.getRawX();
            float upRawY = event.getRawY();

            float upDX = upRawX - downRawX;
            float upDY = upRawY - downRawY;

            // Example: down at (100,100) and up at (106,95) moves 6 and 5, both under 10, so it
            // counts as a click. A movement of 12 on either axis makes it a drag.
            if (Math.abs(upDX) < CLICK_DRAG_TOLERANCE && Math.abs(upDY) < CLICK_DRAG_TOLERANCE) {
                // A click
                return performClick();

            } else { // A drag
                return true; // Consumed
               }

        } else {
            // Other actions, such as cancel, fall through to FrameLayout's own touch handling.
            return super.onTouchEvent(event);
        }
    }
}
