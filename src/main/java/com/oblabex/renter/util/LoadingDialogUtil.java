package com.oblabex.renter.util;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.oblabex.renter.R;

/**
 * A progress dialog (dialog_upload_progress: a RoundProgressBar and the message) shown at once.
 */
public class LoadingDialogUtil {

    public static AlertDialog show(Activity activity, boolean cancelable, String message) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(R.layout.dialog_upload_progress)
                .setMessage(message)
                .setCancelable(cancelable)
                .create();
        dialog.show();
        return dialog;
    }
}
