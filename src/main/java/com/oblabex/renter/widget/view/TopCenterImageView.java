/*
 * Image view that scales its drawable to the view's width while keeping its aspect ratio. The
 * image is pinned at the top-left corner, so when it is taller than the view, the bottom is what
 * gets cut off. Every constructor sets the MATRIX scale type so the view uses the matrix that
 * setFrame computes.
 */
package com.oblabex.renter.widget.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class TopCenterImageView extends AppCompatImageView {
    public TopCenterImageView(Context context) {
        super(context);

        setScaleType(ScaleType.MATRIX);
    }

    public TopCenterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setScaleType(ScaleType.MATRIX);
    }

    public TopCenterImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        if (getDrawable() == null) {
            return super.setFrame(l, t, r, b);
        }
        Matrix m = getImageMatrix();
        float scale;
        float viewWidth = r - l;
        float drawableWidth = getDrawable().getIntrinsicWidth();
        // A view 1080 wide showing a drawable 540 wide gives a scale of 2, and the pivot at 0,0
        // keeps the top-left corner in place.
        scale = viewWidth / drawableWidth;
        m.setScale(scale, scale, 0, 0);
        setImageMatrix(m);
        return super.setFrame(l, t, r, b);
    }

}
