/*
 * Shows a single ListView in a focusable popup that closes on outside touches. The popup is sized
 * to the given width and to the smaller of height and offsetY. Callers fill the list through
 * getListView and handle taps through setOnItemClickListener. setTextSize affects only rows added
 * after it is called, because the size is applied as each row view is added.
 */
package com.oblabex.renter.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Drop-down list of the brand list's area filter. offsetY is the height below the filter bar that the
 * drop-down may take; the list is given its own height.
 */
public class PreferredBrandAreaFilterPopup extends PopupWindow {

    private final ListView listView;
    private float textSize;

    public PreferredBrandAreaFilterPopup(Context context, int width, int offsetY, int height) {
        super(context);
        listView = new ListView(context);
        listView.setBackgroundColor(0xFFFFFFFF);
        listView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Rows keep the adapter's text size while textSize is 0 or less, and only TextView
                // rows are changed.
                if (textSize > 0 && child instanceof TextView) {
                    ((TextView) child).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                }
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        setContentView(listView);
        setWidth(width);
        // For example, height 800 and offsetY 500 give a drop-down 500 px tall.
        setHeight(Math.min(height, offsetY));
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /** Text size of the lines, in sp. */
    public void setTextSize(float size) {
        textSize = size;
    }

    /** The list of the given level (this filter has one). */
    public ListView getListView(int level) {
        // The level is ignored; every level gives the same list.
        return listView;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void dismissPopup() {
        dismiss();
    }
}
