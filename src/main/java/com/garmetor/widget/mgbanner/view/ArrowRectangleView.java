/*
 * A LinearLayout that, after its normal drawing, fills a small triangle pointing up from its top
 * edge.
 */
package com.garmetor.widget.mgbanner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A row with a small arrow drawn on its top edge, at arrowOffsetScale of its width.
 */
public class ArrowRectangleView extends LinearLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float arrowOffsetScale = 0.5f;

    public ArrowRectangleView(Context context) {
        this(context, null);
    }

    public ArrowRectangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default, so without this the arrow would never be drawn.
        setWillNotDraw(false);
        paint.setColor(0x99FFFFFF);
    }

    /**
     * The new offset takes effect on the next draw, because nothing here invalidates the view.
     */
    public void setArrowOffsetScale(float arrowOffsetScale) {
        this.arrowOffsetScale = arrowOffsetScale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: a width of 300 with the default 0.5 gives x = 150; at density 3 the size is 18
        // px, so the triangle runs from (132, 18) up to (150, 0) and down to (168, 18).
        float x = getWidth() * arrowOffsetScale;
        float size = 6 * getResources().getDisplayMetrics().density;
        Path arrow = new Path();
        arrow.moveTo(x - size, size);
        arrow.lineTo(x, 0);
        arrow.lineTo(x + size, size);
        arrow.close();
        canvas.drawPath(arrow, paint);
    }
}
