/*
 * A FrameLayout whose children can be clipped to a circle by its RevealManager during reveal
 * animations. drawChild saves the canvas, lets the manager clip that child, draws it, and restores
 * in finally, so one child's clip never reaches the next child even if drawing throws.
 */
package com.oblabex.renter.room.widget.reveal;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.oblabex.renter.room.widget.reveal.clip.RevealManager;

/**
 * 配合RevealManager作裁剪处理的View
 */

public class RevealFrameLayout extends FrameLayout {
    
    /**
     * One manager per layout, consulted on every child draw.
     */
    private RevealManager revealManager = new RevealManager();
    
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
        try {
            canvas.save();
            revealManager.clipChild(canvas, child);
            return super.drawChild(canvas, child, drawingTime);
        } finally {
            canvas.restore();
        }
    }
    
    public RevealManager getViewRevealManager() {
        return revealManager;
    }
}
