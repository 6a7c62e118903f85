/*
 * Renames ConfirmDialog's entry point to show() and gives it its own listener type. Because that
 * type extends the parent's, a listener passes straight to the parent constructor.
 */
package com.oblabex.renter.widget;

import android.content.Context;

/**
 * The filter dialog of the deprecated map searches ({@link ConfirmDialog}) under the name the
 * nearby map search uses.
 */
public class FilterDialog extends ConfirmDialog {

    public interface OnConfirmListener extends ConfirmDialog.OnConfirmListener {
    }

    public FilterDialog(Context context, boolean cancelable, OnConfirmListener listener) {
        super(context, cancelable, listener);
    }

    public void show() {
        showDialog();
    }
}
