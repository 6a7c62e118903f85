/*
 * Fixes ListPopup2's animation style to PopupWindowStyle; the width, height and listHeight pass
 * through unchanged.
 */
package com.oblabex.renter.widget;

import android.content.Context;

import com.oblabex.renter.R;

/**
 * The room search's option popup (price, room type): ListPopup2 with the popup animation, its
 * height given and its list listHeight high.
 */
public class ListPopup extends ListPopup2 {

    public ListPopup(Context context, int width, int height, int listHeight) {
        super(context, width, height, listHeight, R.style.PopupWindowStyle);
    }
}
