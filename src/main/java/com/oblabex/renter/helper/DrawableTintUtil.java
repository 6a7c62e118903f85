/*
 * Returns a tinted copy of a drawable and leaves the original untouched.
 */
package com.oblabex.renter.helper;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableTintUtil {
    @NonNull
    private static Drawable copyDrawable(@NonNull Drawable drawable) {
        // A drawable built from the constant state gets its own state after mutate(), so the tint
        // does not reach other drawables that share it. Without a constant state, the original
        // itself is wrapped.
        Drawable.ConstantState constantState = drawable.getConstantState();
        return DrawableCompat.wrap(constantState != null ? constantState.newDrawable() : drawable).mutate();
    }

    public static Drawable tintDrawable(@NonNull Drawable drawable, int color) {
        Drawable newDrawable = copyDrawable(drawable);
        DrawableCompat.setTint(newDrawable, color);
        return newDrawable;
    }
}
