/*
 * assistActivity creates an instance that its global layout listener keeps alive. Each layout pass
 * measures the window's visible frame and sets the content's height to it.
 */
package com.fenrezo.acn.im.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Keeps an activity's content above the soft keyboard: when the visible part of the window shrinks, the
 * content is resized to it.
 */
public class SoftHideKeyBoardUtil {
    private final View content;
    private final ViewGroup.LayoutParams params;
    private int lastHeight;

    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        // Resizes the first child of android.R.id.content, the activity's own root view; its
        // existing LayoutParams object is kept and edited.
        content = frame.getChildAt(0);
        params = content.getLayoutParams();
        content.getViewTreeObserver().addOnGlobalLayoutListener(this::resize);
    }

    private void resize() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int height = visible.bottom - visible.top;
        // lastHeight starts at 0, so the first pass always applies. requestLayout runs only when
        // the height changes, which stops the layout pass it triggers from repeating the resize.
        if (height != lastHeight && height > 0) {
            params.height = height;
            content.requestLayout();
            lastHeight = height;
        }
    }
}
