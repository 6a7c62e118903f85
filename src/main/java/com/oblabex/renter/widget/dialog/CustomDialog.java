/*
 * Builder gathers content, position and cancelability, and create builds a platform Dialog whose
 * window is untitled, transparent, full width and as tall as its content. The content layout is
 * inflated once, in the constructor, and getHolderView exposes it so callers can find and wire its
 * child views before or after show.
 */
package com.oblabex.renter.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * A dialog holding the layout of its DialogLayoutConfig in a frame the width of the screen, at the
 * top, centre or bottom of the screen.
 */
public class CustomDialog {

    public enum DialogPosition {TOP, CENTER, BOTTOM}

    private final Dialog dialog;
    private final View holderView;

    private CustomDialog(Builder builder) {
        dialog = new Dialog(builder.context);
        // The title feature has to be requested before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(builder.cancelable);
        FrameLayout frame = new FrameLayout(builder.context);
        // Inflating against the frame with attachToRoot false applies the layout root's own layout
        // params; create without setContentHolder fails here with a NullPointerException.
        holderView = LayoutInflater.from(builder.context).inflate(builder.contentHolder.getLayoutId(), frame, false);
        frame.addView(holderView);
        dialog.setContentView(frame);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets only the layout's own background show.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A null position falls through to CENTER, as anything but TOP and BOTTOM does.
            window.setGravity(builder.gravity == DialogPosition.TOP ? Gravity.TOP
                    : builder.gravity == DialogPosition.BOTTOM ? Gravity.BOTTOM : Gravity.CENTER);
        }
    }

    /** The inflated content. */
    public View getHolderView() {
        return holderView;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        // Guarded, so dismissing a dialog that is not showing does nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static class Builder {
        private final Context context;
        private DialogLayoutConfig contentHolder;
        private DialogPosition gravity = DialogPosition.BOTTOM;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentHolder(DialogLayoutConfig contentHolder) {
            this.contentHolder = contentHolder;
            return this;
        }

        public Builder setGravity(DialogPosition gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CustomDialog create() {
            return new CustomDialog(this);
        }
    }
}
