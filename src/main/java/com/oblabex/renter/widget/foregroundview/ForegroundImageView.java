/*
 * Subclass of AppCompatImageView that adds no behaviour; the one-argument constructor suits code,
 * and the two-argument one is what XML layout inflation calls.
 */
package com.oblabex.renter.widget.foregroundview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that draws a foreground drawable (set with setForeground) over its image, as the
 * photo cells of the monthly-rent forms use it for their overlay.
 */
public class ForegroundImageView extends AppCompatImageView {

    public ForegroundImageView(Context context) {
        super(context);
    }

    public ForegroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
