/*
 * The constructor builds the dialog and already shows it, so creating one is enough to display it;
 * listeners added afterwards still take effect. One grid item is made per string in the
 * share_channels array, all with the same icon, and SimpleAdapter binds each map's two keys to the
 * image and text views in order. close, dismiss and dismissDialog all perform the same guarded
 * dismiss.
 */
package com.oblabex.renter.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.oblabex.renter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A dialog at the bottom of the screen with the share channels (WeChat friends, Moments, QQ, Weibo)
 * and a cancel button. Each channel is a map of "ItemImage" and "ItemText" (the channel's name), the
 * item the click listener gets from parent.getItemAtPosition.
 */
public class ShareDialog {

    private final Activity activity;
    private final Dialog dialog;
    private final GridView grid;
    private final View cancel;

    public ShareDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_share_channels);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            // Full width at the bottom edge; the height follows the layout.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        grid = (GridView) dialog.findViewById(R.id.share_grid);
        cancel = dialog.findViewById(R.id.share_cancel);

        List<HashMap<String, Object>> items = new ArrayList<>();
        // The order and count of channels follow the string array; the map keys must match the
        // from array below.
        for (String name : activity.getResources().getStringArray(R.array.share_channels)) {
            HashMap<String, Object> item = new HashMap<>();
            item.put("ItemImage", R.drawable.share_channel_icon);
            item.put("ItemText", name);
            items.add(item);
        }
        grid.setAdapter(new SimpleAdapter(activity, items, R.layout.item_share_channel,
                new String[]{"ItemImage", "ItemText"}, new int[]{R.id.share_item_image, R.id.share_item_text}));
        // Default cancel action; setOnCancelClickListener replaces it, so a replacement must close
        // the dialog itself if that is wanted.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        dialog.show();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        grid.setOnItemClickListener(listener);
    }

    public void setOnShareItemClickListener(AdapterView.OnItemClickListener listener) {
        setOnItemClickListener(listener);
    }

    public void setOnCancelClickListener(View.OnClickListener listener) {
        cancel.setOnClickListener(listener);
    }

    public void show() {
        // Reopens the dialog after close; it does nothing while the dialog is still showing or
        // once the activity is finishing.
        if (!activity.isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void close() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void dismiss() {
        close();
    }

    public void dismissDialog() {
        close();
    }
}
