/*
 * Extends the material BottomSheetBehavior with a few entry points: two setters that install a
 * BottomSheetCallback, and a lookup that finds the behaviour attached to a view. It can be created
 * in code or inflated from layout attributes.
 */
package com.oblabex.renter.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The bottom sheet behaviour of the map search screens' room sheets (set on the sheet with
 * app:layout_behavior), with the callback setters they use.
 */
public class BottomBehavior<V extends View> extends BottomSheetBehavior<V> {

    public BottomBehavior() {
    }

    public BottomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(BottomSheetCallback callback) {
        setBottomSheetCallback(callback);
    }

    /**
     * OnStateChangeListener is itself a BottomSheetCallback, so this setter and setCallback go
     * through the same setBottomSheetCallback, and the call made last decides which callback is
     * installed.
     */
    public void setOnStateChangeListener(OnStateChangeListener listener) {
        setBottomSheetCallback(listener);
    }

    /** The BottomBehavior of a child of a CoordinatorLayout. */
    @SuppressWarnings("unchecked")
    public static <V extends View> BottomBehavior<V> from(V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The behaviour is held in CoordinatorLayout.LayoutParams, so a view in any other parent
        // cannot carry one and is rejected with IllegalArgumentException.
        if (!(params instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior<?> behavior = ((CoordinatorLayout.LayoutParams) params).getBehavior();
        // A plain BottomSheetBehavior, or any other behaviour, also fails this check: only this
        // subclass is accepted.
        if (!(behavior instanceof BottomBehavior)) {
            throw new IllegalArgumentException("The view is not associated with BottomBehavior");
        }
        return (BottomBehavior<V>) behavior;
    }

    public abstract static class OnStateChangeListener extends BottomSheetCallback {
    }
}
