/*
 * Closes the held popup only when it exists and is showing, so dismiss can be called any number of
 * times.
 */
package com.oblabex.renter.widget;

import android.widget.PopupWindow;

/**
 * Holds a popup a screen shows, to close it with the screen.
 */
public class PopupHelper {

    private final PopupWindow popup;

    public PopupHelper(PopupWindow popup) {
        this.popup = popup;
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
