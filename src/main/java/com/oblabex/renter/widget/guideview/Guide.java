/*
 * Draws a dimmed full-window layer over the activity that holds the target view, clears a hole
 * where the target sits, and places each component's view at the target's bottom-left corner. show
 * measures the target, builds and attaches the layer, then calls onShown; dismiss takes the layer
 * out and calls onDismiss. The layer field links the two, so dismiss does nothing before show or
 * after a dismiss has already run.
 */
package com.oblabex.renter.widget.guideview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A dimmed layer over the activity that leaves the target visible (rectangle with round corners for style 2,
 * an oval otherwise) and shows the builder's components below the target.
 */
public class Guide {
    private final GuideBuilder builder;
    private FrameLayout layer;
    private boolean cancelable;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    void show() {
        final View target = builder.targetView;
        // The target's context may be wrapped; if no activity lies underneath, nothing is shown.
        final Activity activity = findActivity(target.getContext());
        if (activity == null) {
            return;
        }
        final int[] location = new int[2];
        target.getLocationInWindow(location);
        // The hole is measured once, in window coordinates; for example, a 100 by 40 view at (20,
        // 300) gives the rectangle from (20, 300) to (120, 340).
        final RectF hole = new RectF(location[0], location[1], location[0] + target.getWidth(), location[1] + target.getHeight());
        layer = new FrameLayout(activity) {
            private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

            {
                setWillNotDraw(false);
                // CLEAR erases the dim only within the layer's own drawing buffer, which the
                // software layer provides, so the activity shows through the hole.
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            }

            @Override
            protected void onDraw(Canvas canvas) {
                // builder.alpha sets the opacity of a black fill, from 0 for none to 255 for
                // solid.
                canvas.drawColor(Color.argb(builder.alpha, 0, 0, 0));
                if (builder.highTargetGraphStyle == 2) {
                    // highTargetCorner is used as both corner radii.
                    canvas.drawRoundRect(hole, builder.highTargetCorner, builder.highTargetCorner, clear);
                } else {
                    canvas.drawOval(hole, clear);
                }
            }
        };
        layer.setOnClickListener(v -> {
            // Taps close the layer only after setCancelable(true); otherwise they do nothing.
            if (cancelable) {
                dismiss(activity);
            }
        });
        // After the listener, which makes the layer clickable: an unclickable layer lets touches through.
        layer.setClickable(!builder.outsideTouchable);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Component component : builder.components) {
            View view = component.getView(inflater);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
            // All components are placed at the same point, the hole's bottom-left corner, so
            // several of them overlap.
            params.leftMargin = (int) hole.left;
            params.topMargin = (int) hole.bottom;
            layer.addView(view, params);
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(layer, new ViewGroup.LayoutParams(-1, -1));
        if (builder.listener != null) {
            builder.listener.onShown();
        }
    }

    public void dismiss(Activity activity) {
        // Checking the parent makes a second dismiss do nothing, so onDismiss runs once per show.
        if (layer != null && layer.getParent() != null) {
            ((ViewGroup) layer.getParent()).removeView(layer);
            layer = null;
            if (builder.listener != null) {
                builder.listener.onDismiss();
            }
        }
    }

    private static Activity findActivity(Context context) {
        // Walks the wrapper chain down until it finds an Activity; a context that is not a wrapper
        // ends the walk with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
