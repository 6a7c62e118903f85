/*
 * Draws every row at its distance from the selected row, shifted by the live drag, and fades rows
 * toward the edges. A drag changes only dragOffset. nearestIndex turns that offset into the row
 * now at the middle, which both the drawing and the scroll callback use. On release that row
 * becomes selected at once, with no animation. setData and setDefault set the selection without a
 * callback.
 */
package com.oblabex.renter.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text rows. The middle row is the chosen one; dragging turns the wheel
 * (reported as scrolled) and on release it settles on the nearest row (reported as selected).
 */
public class WheelView extends View {

    public interface OnItemSelectListener {
        void onItemSelected(int id, String text);

        void onItemScrolled(int id, String text);
    }

    /** Rows shown: the chosen one and two on each side. */
    private static final int VISIBLE_ROWS = 5;

    private final List<String> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float rowHeight;
    private int selected;
    /** How far the rows are dragged from their place, in px; positive moves them down. */
    private float dragOffset;
    private float lastY;
    private OnItemSelectListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public void setOnSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    /** Replaces the rows; the chosen index stays where it was when the new list is long enough. */
    public void setData(List<String> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // Clamps the old index to the new list: selected 7 with 5 rows becomes 4, and an empty
        // list gives 0.
        selected = Math.max(0, Math.min(selected, data.size() - 1));
        dragOffset = 0;
        invalidate();
    }

    /** Chooses the row at index without telling the listener. */
    public void setDefault(int index) {
        if (index >= 0 && index < data.size()) {
            selected = index;
            dragOffset = 0;
            invalidate();
        }
    }

    public int getListSize() {
        return data.size();
    }

    public int getSelected() {
        return selected;
    }

    public String getSelectedText() {
        // Empty data is checked first, since index 0 would not exist.
        return data.isEmpty() ? "" : data.get(selected);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows of height, 200 px at density 1, unless the parent's spec sets the
        // height.
        int height = resolveSize((int) (rowHeight * VISIBLE_ROWS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Offset from a row's centre to its baseline, which centres the glyphs vertically on y.
        float baseline = -(fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < data.size(); i++) {
            // At density 1 and height 200, centerY is 100; with selected 3, row 4 lies at 140 and
            // row 2 at 60, before the drag offset.
            float y = centerY + (i - selected) * rowHeight + dragOffset;
            if (y < -rowHeight || y > getHeight() + rowHeight) {
                continue;
            }
            // Distance is measured in units of 2.5 rows and capped at 1. A row 100 px from the
            // middle gives 1, so its alpha is 255 × 0.3, truncated to 76.
            float distance = Math.min(1f, Math.abs(y - centerY) / (rowHeight * (VISIBLE_ROWS / 2f)));
            paint.setColor(i == nearestIndex() ? Color.BLACK : Color.GRAY);
            paint.setAlpha((int) (255 * (1f - 0.7f * distance)));
            canvas.drawText(data.get(i), centerX, y + baseline, paint);
        }
    }

    /** The row nearest the middle while the wheel is dragged. */
    private int nearestIndex() {
        // Dragging down 50 px with 40 px rows rounds 1.25 to 1 and gives the row above the
        // selected one; the result is clamped to the list.
        int index = selected - Math.round(dragOffset / rowHeight);
        return Math.max(0, Math.min(index, data.size() - 1));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no rows the view declines touches, so nothing indexes empty data.
        if (data.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops parents from treating the gesture as their own scroll while the wheel
                // turns.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Comparing the row before and after the move fires onItemScrolled only when
                // another row reaches the middle.
                int before = nearestIndex();
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                invalidate();
                int now = nearestIndex();
                if (now != before && listener != null) {
                    listener.onItemScrolled(now, data.get(now));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // onItemSelected fires on every release and on cancel, even when the row is
                // unchanged.
                selected = nearestIndex();
                dragOffset = 0;
                invalidate();
                if (listener != null) {
                    listener.onItemSelected(selected, data.get(selected));
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
