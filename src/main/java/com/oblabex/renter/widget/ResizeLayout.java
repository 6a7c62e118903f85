/*
 * A LinearLayout that passes every size change the framework delivers to an optional listener.
 */
package com.oblabex.renter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ResizeLayout extends LinearLayout {

    private OnResizeListener resizeListener;

    public void setOnResizeListener(OnResizeListener listener) {
        this.resizeListener = listener;
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs the superclass first, then forwards the new and old width and height unchanged. With no
     * listener set, the change is ignored.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (null != resizeListener) {
            resizeListener.onResized(w, h, oldw, oldh);
        }
    }

    public interface OnResizeListener {
        void onResized(int w, int h, int oldw, int oldh);
    }
}
