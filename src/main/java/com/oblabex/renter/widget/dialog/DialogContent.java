/*
 * Holds either a ready view or a layout id (the view constructor sets the id to 0); getView
 * prefers the view and otherwise inflates the layout against parent, only for its layout params,
 * without attaching it.
 */
package com.oblabex.renter.widget.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * What a DialogPlus shows: a view, or a layout inflated when the dialog is made.
 */
public class DialogContent {

    private final View view;
    private final int layoutId;

    public DialogContent(View view) {
        this.view = view;
        this.layoutId = 0;
    }

    public DialogContent(int layoutId) {
        this.view = null;
        this.layoutId = layoutId;
    }

    View getView(Context context, ViewGroup parent) {
        return view != null ? view : LayoutInflater.from(context).inflate(layoutId, parent, false);
    }
}
