/*
 * register hangs a global-layout listener on the content view and, on each layout, compares the
 * window's visible height with the root view's height. Only changes of that verdict reach the
 * listener.
 */
package com.oblabex.renter.widget.layout;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Tells an activity when the soft keyboard opens or closes, judged from how much of the content
 * view the window still shows.
 */
public class KeyboardListener {
    /**
     * The keyboard counts as shown when it covers more than this part of the root view.
     */
    private static final float KEYBOARD_MIN_RATIO = 0.15f;

    /**
     * The first child of android.R.id.content, which is the view set with setContentView; register
     * needs it to be present.
     */
    public static View getContentView(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Calls listener on each change of the keyboard's visibility until the returned detacher runs.
     */
    public static Detachable register(Activity activity, final VisibilityListener listener) {
        final View contentView = getContentView(activity);
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private final Rect visible = new Rect();
            // Starts false, so a first layout with the keyboard closed reports nothing.
            private boolean wasShown = false;

            @Override
            public void onGlobalLayout() {
                contentView.getWindowVisibleDisplayFrame(visible);
                int rootHeight = contentView.getRootView().getHeight();
                // Example: a root 2000 pixels high with 1200 visible hides 800, which exceeds 300
                // and counts as shown; with 1900 visible only 100 is hidden, as bars do, and it
                // does not.
                boolean shown = rootHeight - visible.height() > rootHeight * KEYBOARD_MIN_RATIO;
                if (shown != wasShown) {
                    wasShown = shown;
                    listener.onVisibilityChanged(shown);
                }
            }
        };
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return new GlobalLayoutDetacher(activity, layoutListener);
    }

    public static Detachable observe(Activity activity, VisibilityListener listener) {
        return register(activity, listener);
    }
}
