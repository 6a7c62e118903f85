/*
 * Package-private fields that the DialogPlus constructor reads directly; the defaults are bottom
 * placement and cancelable. Each create makes a new dialog, and the content must be set first or
 * the constructor fails on a null content.
 */
package com.oblabex.renter.widget.dialog;

import android.content.Context;

/**
 * Makes a DialogPlus: its content, where it stands on the screen and whether a tap outside or
 * back closes it.
 */
public class DialogPlusBuilder {

    final Context context;
    DialogContent content;
    DialogPlus.Gravity gravity = DialogPlus.Gravity.BOTTOM;
    boolean cancelable = true;

    public DialogPlusBuilder(Context context) {
        this.context = context;
    }

    public DialogPlusBuilder setContentHolder(DialogContent content) {
        this.content = content;
        return this;
    }

    public DialogPlusBuilder setGravity(DialogPlus.Gravity gravity) {
        this.gravity = gravity;
        return this;
    }

    public DialogPlusBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogPlus create() {
        return new DialogPlus(this);
    }
}
