/*
 * A FrameLayout that passes the canvas and each child to its ViewRevealManager via transform just
 * before that child is drawn. getViewRevealManager exposes that same manager to the reveal
 * animation code.
 */
package com.oblabex.renter.widget.circularreveal.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.oblabex.renter.widget.circularreveal.animation.RevealViewGroup;
import com.oblabex.renter.widget.circularreveal.animation.ViewRevealManager;

public class RevealFrameLayout extends FrameLayout implements RevealViewGroup {

    /**
     * Created once with the layout and never replaced, so getViewRevealManager returns the same
     * instance on every call.
     */
    private ViewRevealManager revealManager = new ViewRevealManager();

    public RevealFrameLayout(Context context) {
        this(context, null);
    }

    public RevealFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RevealFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // The canvas is saved before transform and restored in finally. Whatever transform changes
        // for one child therefore cannot carry over to the next child, even if drawing throws.
        try {
            canvas.save();
            revealManager.transform(canvas, child);
            return super.drawChild(canvas, child, drawingTime);
        } finally {
            canvas.restore();
        }
    }

    @Override
    public ViewRevealManager getViewRevealManager() {
        return revealManager;
    }
}
