/*
 * Lists the strings of an array resource in a dialog with no title bar, and reports a tap by
 * cancelling the dialog. One cancel listener therefore sees both a pick and a plain dismissal.
 */
package com.oblabex.renter.component.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.ArrayRes;

/**
 * Lists the modules of a string array. Tapping one selects it and cancels the dialog, so the
 * cancel listener reads the choice; cancelling without a tap leaves it null.
 */
public class ModulePickerDialog extends Dialog {

    private String selectedModule;

    public ModulePickerDialog(Context context, OnCancelListener cancelListener, @ArrayRes int modulesRes) {
        super(context);
        // The no-title feature must be requested before setContentView, so it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setOnCancelListener(cancelListener);
        final String[] modules = context.getResources().getStringArray(modulesRes);
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, modules));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The choice is stored before cancel so that it is in place when the cancel
                // listener runs. It is never reset, so if the dialog is shown again, a plain
                // cancel still returns the earlier pick.
                selectedModule = modules[position];
                cancel();
            }
        });
        setContentView(list);
    }

    public String getSelectedModule() {
        return selectedModule;
    }
}
