/*
 * Shows a bottom-anchored picker of KeyAndValue reasons and remembers the chosen one. The
 * constructor stores the list, the initial choice and a cancel listener. onCreate sizes the window
 * from the item count and then builds the RecyclerView and ReasonPickerAdapter. Tapping a row
 * stores that item as the selection and cancels the dialog, so the cancel listener can read the
 * new choice through getSelected.
 */
package com.oblabex.renter.business.roomorder.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblabex.renter.R;
import com.oblabex.renter.base.adapter.recycler.WrapContentLinearLayoutManager;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.business.roomorder.adapter.ReasonPickerAdapter;
import com.oblabex.renter.common.model.KeyAndValue;

import java.util.List;

public class RoomOutReasonPickerDialog extends Dialog {

    private Context context;
    private List<KeyAndValue> items;

    /**
     * Starts as the value passed in and is replaced when a row is tapped. getSelected returns it
     * and may return null if no initial choice was given.
     */
    private KeyAndValue selected;

    private RecyclerView recyclerView;
    private ReasonPickerAdapter adapter;

    public RoomOutReasonPickerDialog(Context context, List<KeyAndValue> items, KeyAndValue selected,
            DialogInterface.OnCancelListener onCancelListener) {
        super(context, R.style.dialog_picker);
        // Window features must be requested before content is set, which happens later in
        // onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setOnCancelListener(onCancelListener);

        this.context = context;
        this.items = items;
        this.selected = selected;

    }

    private void setupRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // A null initial choice is passed to the adapter as an empty key rather than as null.
        String selectedKey = selected != null ? selected.key : "";
        adapter = new ReasonPickerAdapter(context, items, selectedKey);
        adapter.setItemClickListener(new ReasonPickerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped item becomes the selection before cancel() fires the cancel listener,
                // so that listener sees the new choice.
                selected = items.get(position);
                cancel();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public KeyAndValue getSelected() {
        return selected;
    }

    /**
     * A null argument is ignored and the previous choice is kept. The adapter is created only in
     * onCreate, so this must be called after the dialog has been shown.
     */
    public void setSelected(KeyAndValue selected) {
        if (selected != null) {
            this.selected = selected;
            adapter.updateData(items, selected.key);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_roomout_reason_picker);

        Window w = getWindow();
        w.setGravity(Gravity.BOTTOM);
        Display d = w.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = w.getAttributes();

        // dp_42 + item count * dp_48 + item count * dp_0.6, halved once it reaches 3/2 of the display height
        int height = AppUtil.dpToPx(context, 42) + (items.size() * AppUtil.dpToPx(context, 48) + items.size() * AppUtil
                .dpToPx(context, 0.6f));
        // Example with 10 items at density 2: about 84 + 960 + 10 × dpToPx(0.6f), roughly 1050 px.
        // On a 1920 px display the threshold is 2880 px, so no halving happens.
        if (height >= d.getHeight() * 3 / 2) {
            height = height / 2;
        }

        // The window is full width with the computed height. The changed attributes take effect
        // only once they are written back with setAttributes.
        lp.height = height;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        w.setAttributes(lp);

        // Must run after setContentView, because findViewById needs the inflated layout.
        setupRecyclerView();
    }
}
