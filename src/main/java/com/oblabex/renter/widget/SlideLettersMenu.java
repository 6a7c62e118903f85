/*
 * Maps each touch to one of 27 equal-height letter cells and draws the letters, highlighting the
 * touched one. onVisibilityChanged tells the listener when a finger goes down or lifts.
 * onLetterSelected gives it the first letter, and onLetterChanged each later letter reached while
 * sliding. selectedIndex holds the highlighted cell between touch events and drawing.
 */
package com.oblabex.renter.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A column of index letters beside a list: "当" (the current city) then A to Z. Touching a letter
 * selects it, sliding over others changes it.
 */
public class SlideLettersMenu extends View {
    private static final String[] LETTERS = {"当", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface OnSlideListener {
        /** The letter first touched. */
        void onLetterSelected(String letter);

        /** VISIBLE while a finger is on the menu, GONE when it lifts. */
        void onVisibilityChanged(int visiable);

        /** Another letter reached while sliding. */
        void onLetterChanged(String letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSlideListener listener;
    private int selectedIndex = -1;

    public SlideLettersMenu(Context context) {
        super(context);
    }

    public SlideLettersMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The cell is the touch's share of the height. At height 540 each cell is 20 px, so y 45
        // gives 2.25, truncated to 2, which is "B".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        boolean inside = index >= 0 && index < LETTERS.length;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (listener != null) {
                    listener.onVisibilityChanged(View.VISIBLE);
                    if (inside) {
                        listener.onLetterSelected(LETTERS[index]);
                    }
                }
                // A down below the last cell highlights nothing, but a later slide may still
                // highlight a letter.
                selectedIndex = inside ? index : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // Sliding past either end keeps the last letter reached, and staying in one cell
                // sends no repeat.
                if (inside && index != selectedIndex) {
                    selectedIndex = index;
                    if (listener != null) {
                        listener.onLetterChanged(LETTERS[index]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                selectedIndex = -1;
                if (listener != null) {
                    listener.onVisibilityChanged(View.GONE);
                }
                break;
            default:
                break;
        }
        invalidate();
        // Consuming every event keeps the whole gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = (float) getHeight() / LETTERS.length;
        // Text is 60% of the cell's height, with its baseline 80% of the way down the cell,
        // centred across the width.
        paint.setTextSize(cell * 0.6f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == selectedIndex ? Color.parseColor("#FF5A00") : Color.parseColor("#666666"));
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * i + cell * 0.8f, paint);
        }
    }
}
