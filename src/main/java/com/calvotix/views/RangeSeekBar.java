/*
 * Draws a grey track with a blue segment between two round thumbs and writes each selected number
 * above its thumb. valueToX and xToValue map between values and pixel positions on the track,
 * which is inset by the padding and one thumb radius. onDraw reads the selected pair, and
 * onTouchEvent changes it, then invalidates.
 */
package com.calvotix.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs that pick a whole-number range between 18 and 100 (an age range). The
 * listener hears the new range when a thumb is released.
 */
public class RangeSeekBar extends View {

    public interface OnRangeSeekBarChangeListener {
        void onRangeSeekBarValuesChanged(RangeSeekBar bar, int minValue, int maxValue);
    }

    /**
     * These bounds have no setter, and xToValue clamps to them, so every selected value stays
     * within 18..100.
     */
    private final int absoluteMinValue = 18;
    private final int absoluteMaxValue = 100;
    private int selectedMinValue = absoluteMinValue;
    private int selectedMaxValue = absoluteMaxValue;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Density is read once at construction; the thumb radius is 10dp, so 20px at density 2.
     */
    private final float density = getResources().getDisplayMetrics().density;
    private final float thumbRadius = 10 * density;
    /**
     * Set on ACTION_DOWN and kept for the MOVE and UP events of the same gesture.
     */
    private boolean draggingMin;
    private OnRangeSeekBarChangeListener listener;

    public RangeSeekBar(Context context) {
        super(context);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Two thumb radii, 20dp of room for the labels and the vertical padding: 40 + 40 = 80px at
        // density 2 with no padding. resolveSize then fits this to the parent's spec.
        int height = Math.round(thumbRadius * 2 + 20 * density + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float valueToX(int value) {
        float left = getPaddingLeft() + thumbRadius;
        float width = getWidth() - getPaddingRight() - thumbRadius - left;
        // Linear map across the inset track: with a 200px wide track, value 59 gives (59 - 18) /
        // 82 = 0.5, so left + 100.
        return left + width * (value - absoluteMinValue) / (absoluteMaxValue - absoluteMinValue);
    }

    private int xToValue(float x) {
        float left = getPaddingLeft() + thumbRadius;
        // The width is held at 1 or more, so there is no division by zero before layout gives the
        // view a width.
        float width = Math.max(1, getWidth() - getPaddingRight() - thumbRadius - left);
        // The ratio is clamped to 0..1, so a touch left or right of the track pins the value to 18
        // or 100; a touch at the middle gives 18 + 0.5 * 82 = 59.
        float ratio = Math.max(0, Math.min(1, (x - left) / width));
        return Math.round(absoluteMinValue + ratio * (absoluteMaxValue - absoluteMinValue));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The thumb centres sit one radius above the bottom padding, which leaves the space above
        // them for the labels.
        float y = getHeight() - getPaddingBottom() - thumbRadius;
        float minX = valueToX(selectedMinValue);
        float maxX = valueToX(selectedMaxValue);
        paint.setStrokeWidth(3 * density);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(valueToX(absoluteMinValue), y, valueToX(absoluteMaxValue), y, paint);
        paint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        canvas.drawLine(minX, y, maxX, y, paint);
        canvas.drawCircle(minX, y, thumbRadius, paint);
        canvas.drawCircle(maxX, y, thumbRadius, paint);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(12 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf(selectedMinValue), minX, y - thumbRadius - 4 * density, paint);
        canvas.drawText(String.valueOf(selectedMaxValue), maxX, y - thumbRadius - 4 * density, paint);
    }

    /**
     * A touch moves whichever thumb is nearer; the thumbs cannot pass each other.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar returns false, so the touch is not consumed here.
        if (!isEnabled()) return false;
        int value = xToValue(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On a tie, such as both thumbs on the same value, the min thumb is the one that
                // moves.
                draggingMin = Math.abs(event.getX() - valueToX(selectedMinValue))
                        <= Math.abs(event.getX() - valueToX(selectedMaxValue));
                // Stops a scrolling parent from taking over the drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the pressed point already moves the thumb
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Each thumb is clamped by the other: the min never goes above the max, and the
                // max never goes below the min.
                if (draggingMin) selectedMinValue = Math.min(value, selectedMaxValue);
                else selectedMaxValue = Math.max(value, selectedMinValue);
                invalidate();
                if (event.getAction() == MotionEvent.ACTION_UP && listener != null)
                    listener.onRangeSeekBarValuesChanged(this, selectedMinValue, selectedMaxValue);
                return true;
            default:
                // Any other action, such as ACTION_CANCEL, is consumed without changing the values
                // or calling the listener.
                return true;
        }
    }
}
