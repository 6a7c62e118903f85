/*
 * Base for attribute-driven style objects: the constructor keeps the context, the attribute set
 * and the context's resources, and the final helpers resolve colour, dimension and drawable
 * resource ids against them.
 */
package com.calroria.chatinput;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

public abstract class Style {

    protected Context mContext;

    protected AttributeSet attrs;

    protected Resources resources;

    protected Style(Context context, AttributeSet attrs) {
        mContext = context;
        this.attrs = attrs;
        resources = context.getResources();
    }

    protected final int getColor(@ColorRes int resId) {

        return ContextCompat.getColor(mContext, resId);

    }

    protected final int getDimension(@DimenRes int resId) {
        // The dimension is converted to whole pixels, never returning 0 for a non-zero size.
        return resources.getDimensionPixelSize(resId);
    }

    protected final Drawable getDrawable(@DrawableRes int resId) {

        return ContextCompat.getDrawable(mContext, resId);

    }

    protected final Drawable getVectorDrawable(@DrawableRes int drawableId) {
        // Unlike getDrawable, this goes through Resources directly with no theme applied.
        return resources.getDrawable(drawableId);
    }
}
