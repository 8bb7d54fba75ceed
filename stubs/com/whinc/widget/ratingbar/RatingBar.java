// Stand-in for the whinc RatingBar widget: a plain View holding a count from 0 to a maximum (5 unless set),
// drawn as a row of circles; lifting the finger sets the count to the circle under it, and the change
// listener hears (view, previous count, new count).
package com.whinc.widget.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RatingBar extends View {

    /** Told each time the count changes. */
    public interface OnRatingChangeListener {
        void onChange(RatingBar view, int previousCount, int currentCount);
    }

    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemSize;
    private final float itemGap;

    private int maxCount = 5;
    private int count;
    private OnRatingChangeListener listener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemSize = 32 * density;
        itemGap = 8 * density;
        filledPaint.setColor(Color.rgb(0xFF, 0xC1, 0x07));
        emptyPaint.setColor(Color.LTGRAY);
        setClickable(true);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public int getCount() {
        return count;
    }

    /** Clamped to 0..maxCount; the listener is told when the value changes. */
    public void setCount(int count) {
        int clamped = Math.max(0, Math.min(maxCount, count));
        if (clamped == this.count) {
            return;
        }
        int previous = this.count;
        this.count = clamped;
        invalidate();
        if (listener != null) {
            listener.onChange(this, previous, clamped);
        }
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = Math.max(1, maxCount);
        if (count > this.maxCount) {
            setCount(this.maxCount);
        }
        requestLayout();
        invalidate();
    }

    private float contentWidth() {
        return maxCount * itemSize + (maxCount - 1) * itemGap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wantedWidth = (int) Math.ceil(contentWidth()) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) Math.ceil(itemSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    /** The count a touch at x stands for: the 1-based index of the item under it, 0 left of the first one. */
    private int countAt(float x) {
        float inner = getWidth() - getPaddingLeft() - getPaddingRight();
        if (inner <= 0) {
            return count;
        }
        float slot = inner / maxCount;
        return (int) Math.ceil((x - getPaddingLeft()) / slot);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                return true;
            case MotionEvent.ACTION_UP:
                setCount(countAt(event.getX()));
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inner = getWidth() - getPaddingLeft() - getPaddingRight();
        float slot = inner / maxCount;
        float radius = Math.min(itemSize, slot) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < maxCount; i++) {
            float cx = getPaddingLeft() + slot * i + slot / 2f;
            canvas.drawCircle(cx, cy, radius, i < count ? filledPaint : emptyPaint);
        }
    }
}
