/*
 * Each attach starts a one-second repeating animator that moves phase from 0 to 1 and redraws, and
 * detach cancels it. onDraw splits the width into one equal cell per colour and sizes each dot
 * from the phase shifted by that dot's index.
 */
package com.oblabex.renter.widget.maploading;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading indicator of the map: a row of dots, one per colour, that grow and shrink in turn.
 */
public class MonIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int[] colors = new int[]{0xFFFF8C00};
    private float phase;
    private ValueAnimator animator;

    public MonIndicator(Context context) {
        this(context, null);
    }

    public MonIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Null or empty arrays are ignored, so at least one colour remains and onDraw always has a
     * cell to divide by; the array is kept, not copied.
     */
    public void setColors(int[] colors) {
        if (colors != null && colors.length > 0) {
            this.colors = colors;
            invalidate();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = colors.length;
        float cell = getWidth() / (float) count;
        float maxRadius = Math.min(cell, getHeight()) / 2f;
        for (int i = 0; i < count; i++) {
            float offset = (phase + (float) i / count) % 1f;
            // The factor is 1.0 at offset 0, falls to 0.4 at 0.5 and climbs back; with three dots
            // at phase 0, offsets 0, 1/3 and 2/3 give 1.0, 0.6 and 0.6.
            float scale = 0.4f + 0.6f * Math.abs(1f - 2f * offset);
            paint.setColor(colors[i]);
            canvas.drawCircle(cell * i + cell / 2f, getHeight() / 2f, maxRadius * scale, paint);
        }
    }
}
