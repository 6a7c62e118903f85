/*
 * Draws a grey track of evenly spaced ticks with an orange span between two pins, and converts
 * between tick indices, pixel positions and tick values. Every setter leads to
 * setRangePinsByIndices, which validates the pins, stores them, redraws and notifies. A touch
 * moves one pin directly and notifies only when the finger lifts. The field initialisers fix 21
 * ticks from 0 to 10000, and the listener gets the values as whole-number strings.
 */
package com.oblabex.renter.common.widget.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar of ticks from tickStart to tickEnd, tickInterval apart, with two pins; dragging moves the
 * nearer pin to the nearest tick and reports both pins.
 */
public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue);
    }

    /** The older screens' form of OnRangeBarChangeListener. */
    public interface OnRangeChangeListener {
        void onRangeChanged(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue);
    }

    private float tickStart = 0;
    private float tickEnd = 10000;
    private float tickInterval = 500;
    /**
     * Pins are stored as tick indices, and every writer keeps leftIndex <= rightIndex.
     */
    private int leftIndex;
    private int rightIndex;
    private OnRangeBarChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The pins start at both ends of the bar, 0 and 20.
        rightIndex = getTickCount() - 1;
        setMinimumHeight((int) (40 * getResources().getDisplayMetrics().density));
    }

    public float getTickStart() {
        return tickStart;
    }

    public float getTickInterval() {
        return tickInterval;
    }

    public int getTickCount() {
        // Counts both ends: (10000-0)/500+1 = 21 ticks. A span that the interval does not divide
        // evenly drops the partial last step.
        return (int) ((tickEnd - tickStart) / tickInterval) + 1;
    }

    public void setRangePinsByIndices(int leftPinIndex, int rightPinIndex) {
        // Bad indices are rejected rather than clamped, so callers with unchecked input use
        // setRangePinsByValue.
        if (leftPinIndex < 0 || rightPinIndex >= getTickCount() || leftPinIndex > rightPinIndex) {
            throw new IllegalArgumentException("Pin index out of range: " + leftPinIndex + ", " + rightPinIndex);
        }
        leftIndex = leftPinIndex;
        rightIndex = rightPinIndex;
        invalidate();
        notifyListener();
    }

    /** Puts the pins on the ticks nearest the two values (clamped to the bar). */
    public void setRangePinsByValue(float leftPinValue, float rightPinValue) {
        int last = getTickCount() - 1;
        int left = Math.max(0, Math.min(last, Math.round((leftPinValue - tickStart) / tickInterval)));
        // Raising right to at least left keeps the pair ordered: the values 3000 and 1000 give
        // indices 6 and 6 instead of an exception.
        int right = Math.max(left, Math.min(last, Math.round((rightPinValue - tickStart) / tickInterval)));
        setRangePinsByIndices(left, right);
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    public void setOnRangeChangeListener(final OnRangeChangeListener listener) {
        // Adapts the older interface through a method reference. Either setter replaces whatever
        // listener was set before.
        setOnRangeBarChangeListener(listener == null ? null : listener::onRangeChanged);
    }

    public void setPinIndices(int leftPinIndex, int rightPinIndex) {
        setRangePinsByIndices(leftPinIndex, rightPinIndex);
    }

    /** Puts the pins on the ticks nearest to the two values. */
    public void setPinValues(float leftPinValue, float rightPinValue) {
        // The left value must round to a tick no higher than the right one, or
        // setRangePinsByIndices throws.
        setRangePinsByIndices(indexOf(leftPinValue), indexOf(rightPinValue));
    }

    private int indexOf(float value) {
        int index = Math.round((value - tickStart) / tickInterval);
        return Math.max(0, Math.min(getTickCount() - 1, index));
    }

    private String valueAt(int index) {
        // Truncates to int: index 3 gives "1500".
        return String.valueOf((int) (tickStart + index * tickInterval));
    }

    private void notifyListener() {
        if (listener != null) {
            listener.onRangeChangeListener(this, leftIndex, rightIndex, valueAt(leftIndex), valueAt(rightIndex));
        }
    }

    private float xOf(int index) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The max keeps a one-tick bar from dividing by zero. With 21 ticks on 400px, tick 5 sits
        // at paddingLeft+100.
        return getPaddingLeft() + width * index / (float) Math.max(1, getTickCount() - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return false;
        }
        // Maps x to the nearest tick: at inner x=130 of 400px, 130/400*20=6.5, which rounds to 7.
        int index = Math.round((event.getX() - getPaddingLeft()) / width * (getTickCount() - 1));
        index = Math.max(0, Math.min(getTickCount() - 1, index));
        // The nearer pin takes the tick, and the left pin wins a tie. When both pins share one
        // tick, a touch to its right moves the right pin instead, so the pins never cross.
        if (Math.abs(index - leftIndex) <= Math.abs(index - rightIndex) && index <= rightIndex) {
            leftIndex = index;
        } else if (index >= leftIndex) {
            rightIndex = index;
        }
        invalidate();
        // The pins follow every move event, but the listener hears only the position at lift.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            notifyListener();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(4);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(xOf(0), y, xOf(getTickCount() - 1), y, paint);
        paint.setColor(Color.rgb(0xF5, 0x7B, 0x1F));
        canvas.drawLine(xOf(leftIndex), y, xOf(rightIndex), y, paint);
        canvas.drawCircle(xOf(leftIndex), y, 12, paint);
        canvas.drawCircle(xOf(rightIndex), y, 12, paint);
    }
}
