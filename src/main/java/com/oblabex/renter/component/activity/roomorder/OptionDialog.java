/*
 * Displays any list of options by its toString text, and reports a tap by cancelling the dialog.
 * One cancel listener handles both a pick and a dismissal, and getSelectedItem tells them apart.
 */
package com.oblabex.renter.component.activity.roomorder;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatDialog;

import java.util.List;

/**
 * A list of options to pick one from. Picking an option closes the dialog as a cancel, so the
 * cancel listener reads the pick through getSelectedItem (null while nothing was picked).
 */
public class OptionDialog<T> extends AppCompatDialog {

    private T selectedItem;

    public OptionDialog(Context context, final List<T> options, DialogInterface.OnCancelListener onCancelListener) {
        super(context);
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, options));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set before cancel so that the listener, which cancel triggers, sees the pick.
                selectedItem = options.get(position);
                cancel();
            }
        });
        setContentView(listView);
        // A touch outside also cancels and reaches the same listener. getSelectedItem is then
        // still null, or still holds an earlier pick if the dialog is shown again.
        setCanceledOnTouchOutside(true);
        setOnCancelListener(onCancelListener);
    }

    public T getSelectedItem() {
        return selectedItem;
    }
}
