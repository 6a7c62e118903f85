/*
 * Stacks a grid of promises above a confirm button in a focusable popup that closes on outside
 * touches. The grid takes whatever height the button leaves, and the popup is as tall as the
 * smaller of height and offsetY. Callers supply the items through setAdapter and the confirm
 * action through setOnConfirmListener. itemCount only sets the column count at construction; an
 * adapter set later keeps that count.
 */
package com.oblabex.renter.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.oblabex.renter.R;

/**
 * Drop-down of the brand list's promise filter: the promises, three a row, and a confirm button.
 * offsetY is the height below the filter bar that the drop-down may take.
 */
public class PreferredBrandPromiseFilterPopup extends PopupWindow {

    private static final int COLUMNS = 3;
    private final RecyclerView recyclerView;
    private final TextView confirm;

    public PreferredBrandPromiseFilterPopup(Context context, int width, int offsetY, int height, int itemCount) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        recyclerView = new RecyclerView(context);
        // Columns are itemCount capped at 3 and raised to at least 1. itemCount 2 gives 2 columns
        // and 0 gives 1, since a grid needs at least one span.
        recyclerView.setLayoutManager(new GridLayoutManager(context, Math.max(1, Math.min(COLUMNS, itemCount))));
        // Height 0 with weight 1 gives the grid whatever the wrap-content button leaves below it.
        content.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        confirm = new TextView(context);
        confirm.setGravity(Gravity.CENTER);
        confirm.setText(R.string.confirm);
        // 12 dp in pixels, truncated: at density 2.75 this is 33 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        confirm.setPadding(padding, padding, padding, padding);
        content.addView(confirm, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(content);
        setWidth(width);
        setHeight(Math.min(height, offsetY));
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    /** Text size of the confirm button, in sp. */
    public void setTextSize(float size) {
        // Only the button changes; the grid rows keep their adapter's size.
        confirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setOnConfirmListener(View.OnClickListener listener) {
        confirm.setOnClickListener(listener);
    }

    public void dismissPopup() {
        dismiss();
    }
}
