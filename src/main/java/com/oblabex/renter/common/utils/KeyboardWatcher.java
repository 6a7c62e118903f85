/*
 * Registers itself as a global layout listener on the decor view. On each layout it measures how
 * far the bottom of the visible frame sits above the root's height, and it reports only changes in
 * the shown state. destroy has to be called to detach it from the view tree.
 */
package com.oblabex.renter.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells a listener when the soft keyboard opens (with its height) or closes, from the change of
 * the activity's visible window frame.
 */
public class KeyboardWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View rootView;
    private OnKeyboardToggleListener listener;
    private boolean shown;

    public KeyboardWatcher(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setListener(OnKeyboardToggleListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        listener = null;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        // Example: a 2000 px root whose visible frame ends at 1200 gives 800, which is above the
        // quarter of 500, so the keyboard counts as shown.
        int keyboardHeight = rootView.getRootView().getHeight() - visible.bottom;
        boolean nowShown = keyboardHeight > rootView.getRootView().getHeight() / 4;
        // While no listener is set, shown is not updated, so a keyboard that is already open when
        // setListener is called gets reported on the next layout.
        if (listener == null || nowShown == shown) {
            return;
        }
        shown = nowShown;
        if (shown) {
            listener.onKeyboardShown(keyboardHeight);
        } else {
            listener.onKeyboardClosed();
        }
    }

    public interface OnKeyboardToggleListener {
        void onKeyboardShown(int keyboardSize);

        void onKeyboardClosed();
    }
}
