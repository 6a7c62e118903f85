/*
 * Hands all edge drawing to CouponEdgeDrawer. The drawer is built from the same attributes and
 * style as the layout and is given each new size before drawing.
 */
package com.oblabex.renter.business.coupon.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A coupon ticket: a row whose edges {@link CouponEdgeDrawer} draws as circles and dashes, from the
 * {@code CouponView} attributes.
 */
public class CouponView extends LinearLayout {

    private final CouponEdgeDrawer edgeDrawer;

    public CouponView(Context context) {
        this(context, null);
    }

    public CouponView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        edgeDrawer = new CouponEdgeDrawer(this, context, attrs, defStyle);
        // A LinearLayout skips onDraw by default, so without this the edges would never be drawn.
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        edgeDrawer.onSizeChanged(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The edges are painted over the background but under the children, which are drawn after
        // onDraw returns.
        edgeDrawer.draw(canvas);
    }
}
