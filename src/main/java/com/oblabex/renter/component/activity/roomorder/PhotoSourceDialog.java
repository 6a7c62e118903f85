/*
 * Builds a new two-item AlertDialog on every show call and forwards the position of the tapped row
 * to the listener.
 */
package com.oblabex.renter.component.activity.roomorder;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.oblabex.renter.R;

/**
 * Asks where a photo comes from: 0 the camera, 1 the album.
 */
public class PhotoSourceDialog {

    public interface OnSourceSelectedListener {
        void onSourceSelected(int which);
    }

    private final Context context;
    private OnSourceSelectedListener listener;

    public PhotoSourceDialog(Context context) {
        this.context = context;
    }

    public void setOnSourceSelectedListener(OnSourceSelectedListener listener) {
        this.listener = listener;
    }

    public void show() {
        // The order here fixes the codes: position 0 is the camera text, 1 the album text, and the
        // listener receives that position unchanged.
        String[] sources = {context.getString(R.string.take_photo), context.getString(R.string.pick_from_album)};
        new AlertDialog.Builder(context)
                .setItems(sources, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is read at tap time, so it may be set or replaced after
                        // show, and a tap with no listener does nothing.
                        if (listener != null) {
                            listener.onSourceSelected(which);
                        }
                    }
                })
                .show();
    }
}
