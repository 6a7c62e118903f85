/*
 * Adds nothing to FilterPopup; its width, height and panel contentHeight pass straight through.
 */
package com.oblabex.renter.widget;

import android.content.Context;

/**
 * A FilterPopup of one list: a condition (sort, room type, pay type, district) is picked from list 1.
 */
public class ConditionPopup extends FilterPopup {

    public ConditionPopup(Context context, int width, int height, int contentHeight) {
        super(context, width, height, contentHeight);
    }
}
