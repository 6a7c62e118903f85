/*
 * A bare View with no drawing of its own; its look comes entirely from the background and size set
 * on it.
 */
package com.garmetor.widget.mglineview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A thin divider line between list rows; it draws its background only.
 */
public class LineView extends View {

    public LineView(Context context) {
        super(context);
    }

    public LineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
