/*
 * Closes the given DialogPlus when its cancel button is tapped.
 */
package com.oblabex.renter.activity;

import android.view.View;

import com.oblabex.renter.widget.dialog.DialogPlus;

/**
 * The cancel button of a room search dialog closes it.
 */
class DialogCloseListener implements View.OnClickListener {

    private final RoomSearchActivity activity;
    private final DialogPlus dialog;

    DialogCloseListener(RoomSearchActivity activity, DialogPlus dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Only the dialog is dismissed; nothing on the activity changes.
        dialog.dismiss();
    }
}
