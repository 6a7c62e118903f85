/*
 * Draws a grey track with an orange thumb on one of several evenly spaced stops, and moves the
 * thumb to the stop nearest the point where the finger lifts. The stop count comes from
 * android:entries at construction. onTouchEvent maps x to a stop, and setIndex clamps and stores
 * it, invalidates and tells the listener. onDraw places the track ends and the thumb through xOf.
 */
package com.oblabex.renter.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar of a few equal segments with a thumb on one of their stops; a tap or drag moves the thumb
 * to the nearest stop and reports its index.
 */
public class SegmentedSeekBar extends View {

    public interface OnSegmentSeekListener {
        void onSegmentSeek(int index);
    }

    private static final int DEFAULT_STOPS = 3;
    /** One stop per entry of android:entries when the layout gives them, else three. */
    private int STOPS = DEFAULT_STOPS;
    private CharSequence[] segmentTexts;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSegmentSeekListener listener;
    private int index;

    public SegmentedSeekBar(Context context) {
        this(context, null);
    }

    public SegmentedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight((int) (32 * getResources().getDisplayMetrics().density));
        if (attrs != null) {
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
            segmentTexts = a.getTextArray(0);
            a.recycle();
            // A single entry would leave one stop and give xOf no span to divide, so at least two
            // entries are needed to replace the default of three.
            if (segmentTexts != null && segmentTexts.length > 1) {
                STOPS = segmentTexts.length;
            }
        }
    }

    /** The stops' labels (android:entries), or null when the layout gives none. */
    public CharSequence[] getSegmentTexts() {
        return segmentTexts;
    }

    public void setOnSegmentSeekListener(OnSegmentSeekListener listener) {
        this.listener = listener;
    }

    public int getIndex() {
        return index;
    }

    /** Moves the thumb to stop index and reports it. */
    public void setIndex(int index) {
        // The index is clamped to 0..STOPS-1 and reported even when it has not changed, so
        // repeated taps on the same stop each reach the listener.
        this.index = Math.max(0, Math.min(STOPS - 1, index));
        invalidate();
        if (listener != null) {
            listener.onSegmentSeek(this.index);
        }
    }

    private float xOf(int stop) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // The stops split the padded width evenly: with 3 stops and a 300px inner width, stop 1
        // sits at paddingLeft+150.
        return getPaddingLeft() + width * stop / (float) (STOPS - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            int width = getWidth() - getPaddingLeft() - getPaddingRight();
            // Rounds to the nearest stop. With 3 stops on a 300px inner width, a lift at inner
            // x=80 gives 80/300*2=0.53, which is stop 1. Taps in the padding fall outside 0..2 and
            // setIndex clamps them.
            setIndex(Math.round((event.getX() - getPaddingLeft()) / width * (STOPS - 1)));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        paint.setStrokeWidth(4);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(xOf(0), y, xOf(STOPS - 1), y, paint);
        paint.setColor(Color.rgb(0xF5, 0x7B, 0x1F));
        canvas.drawCircle(xOf(index), y, 14, paint);
    }
}
