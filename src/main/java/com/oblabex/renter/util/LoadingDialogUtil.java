/*
 * show builds and displays a dialog and remembers it weakly; dismiss closes only that last dialog,
 * so a caller need not keep it.
 */
package com.oblabex.renter.util;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.oblabex.renter.R;

import java.lang.ref.WeakReference;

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
        // A later show replaces this reference, and dismiss can then no longer reach the earlier
        // dialog; the returned one has to be kept to close it.
        shown = new WeakReference<>(dialog);
        return dialog;
    }

    /** The dialog show gave last, while it lives. */
    private static WeakReference<AlertDialog> shown;

    /** Closes the dialog show gave last when it belongs to this screen and is still showing. */
    public static void dismiss(Context context) {
        AlertDialog dialog = shown == null ? null : shown.get();
        // A dialog with no owner activity passes the owner test, so a dismiss from any screen may
        // close it.
        if (dialog != null && dialog.getContext() != null && dialog.isShowing()
                && (dialog.getOwnerActivity() == null || dialog.getOwnerActivity() == context)) {
            dialog.dismiss();
        }
    }
}
