/*
 * Shows a dialog pinned to the bottom of the screen that lists filter items for a single choice.
 * The constructor only stores the items, the starting value and the cancel listener. The list and
 * its adapter are built in onCreate, so setSelectedValue needs onCreate to have run first. Tapping
 * a row records its value and cancels the dialog, which fires the cancel listener; there the
 * caller can read the pick through getSelectedItem.
 */
package com.oblabex.renter.custom.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager;
import com.oblabex.renter.common.model.FilterItem;
import com.oblabex.renter.custom.R;
import com.oblabex.renter.custom.adapter.CheckInTimePickerAdapter;

import java.util.List;

/**
 * Bottom dialog listing filter items; picking one stores its value and cancels the dialog.
 */

public class FilterPickerDialog extends Dialog {
    private Context context;

    private List<FilterItem> items;
    private String selectedValue;

    private RecyclerView recyclerView;
    private CheckInTimePickerAdapter adapter;

    public FilterPickerDialog(Context context, List<FilterItem> items, String selectedValue, DialogInterface.OnCancelListener cancelListener) {
        super(context, R.style.dialog_picker);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setOnCancelListener(cancelListener);

        this.context = context;
        this.items = items;
        this.selectedValue = selectedValue;
    }

    private void setupRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new WrapContentLinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new CheckInTimePickerAdapter(context, items, selectedValue);
        adapter.setOnItemClickListener(new CheckInTimePickerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The value is looked up in the dialog's own list by position, so the adapter's
                // rows must stay in the same order as items.
                FilterPickerDialog.this.selectedValue = items.get(position).value;
                // cancel, not dismiss, so that the OnCancelListener passed to the constructor
                // learns of the pick.
                FilterPickerDialog.this.cancel();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public FilterItem getSelectedItem() {
        if (items != null && items.size() > 0) {
            for (FilterItem item : items) {
                // TextUtils.equals counts two nulls as equal, so a null selectedValue matches the
                // first item whose value is null; no match returns null.
                if (TextUtils.equals(selectedValue, item.value)) {
                    return item;
                }
            }
        }
        return null;
    }

    public void setSelectedValue(String value) {
        this.selectedValue = value;
        adapter.updateData(items, value);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_common_picker);
        getWindow().setGravity(Gravity.BOTTOM);

        // full width, two fifths of the screen height
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Multiplying before dividing keeps integer precision: a 2000-pixel display gives 800,
        // whereas 2 / 5 alone would be 0.
        p.height = (display.getHeight() * 2 / 5);
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(p);

        // Must follow setContentView, since the recycler view is found in the inflated layout.
        setupRecyclerView();
    }
}
