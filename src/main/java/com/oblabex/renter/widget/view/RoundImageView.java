/*
 * Clips an ImageView's drawing to a rounded rectangle. draw opens an offscreen layer holding a
 * white rounded rect, then draws the image into a second layer composited with SRC_IN, so only
 * pixels over the rounded shape remain. onLayout keeps bounds equal to the view size.
 */
package com.oblabex.renter.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {
    private final RectF bounds = new RectF();
    private float radius = 6f;

    private final Paint maskPaint = new Paint();
    private final Paint fillPaint = new Paint();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundImageView(Context context) {
        super(context);
        init();
    }

    private void init() {
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(0xffffffff);
        // The default radius of 6 is treated as dp and stored in pixels, e.g. 18px at density 3.
        radius *= getResources().getDisplayMetrics().density;
    }

    /**
     * Takes pixels directly, unlike the default, which is scaled by density.
     */
    public void setRectAdius(float radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        final int innerWidth = getWidth();
        final int innerHeight = getHeight();

        bounds.set(0, 0, innerWidth, innerHeight);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.saveLayer(bounds, fillPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(bounds, radius, radius, fillPaint);
        // This layer's paint carries SRC_IN, so when it is composited its contents survive only
        // where the white rounded rect below is opaque.
        canvas.saveLayer(bounds, maskPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restore();
    }
}
