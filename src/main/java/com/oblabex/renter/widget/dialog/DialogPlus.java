/*
 * The constructor builds the whole view tree at once. A full-screen root with a translucent
 * background fills a translucent, untitled dialog and holds a clickable frame, placed by the
 * chosen gravity, that wraps the DialogContent's view. Cancelling works through the dialog's own
 * back and outside-touch handling and through a click listener on the root.
 */
package com.oblabex.renter.widget.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A dialog over a dimmed screen holding its content at the bottom, the centre or the top. The
 * holder view (a child of a FrameLayout) may be given other layout params; it keeps its place.
 */
public class DialogPlus {

    public enum Gravity {
        BOTTOM(android.view.Gravity.BOTTOM), CENTER(android.view.Gravity.CENTER), TOP(android.view.Gravity.TOP);

        final int value;

        Gravity(int value) {
            this.value = value;
        }
    }

    private final Dialog dialog;
    private final FrameLayout holder;
    private final Gravity gravity;

    DialogPlus(DialogPlusBuilder builder) {
        gravity = builder.gravity;
        dialog = new Dialog(builder.context, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(builder.cancelable);
        FrameLayout root = new FrameLayout(builder.context);
        root.setBackground(new ColorDrawable(0x80000000));
        // Copied into a final local for the anonymous listener, so later changes to the builder do
        // not reach it.
        final boolean cancelable = builder.cancelable;
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });
        holder = new FrameLayout(builder.context);
        // A clickable holder consumes taps on the content, so only taps on the dimmed area reach
        // the root's listener and dismiss.
        holder.setClickable(true);
        holder.addView(builder.content.getView(builder.context, holder));
        root.addView(holder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity.value));
        dialog.setContentView(root);
    }

    /** The view holding the content. */
    public View getHolderView() {
        return holder;
    }

    public void show() {
        ViewGroup.LayoutParams params = holder.getLayoutParams();
        // Params of another type are left alone, and the holder then stays wherever they put it.
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = gravity.value;
            holder.setLayoutParams(params);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
