/*
 * Supplies a loading-dialog factory for the HTTP layer's progress hook. Each getDialog call builds
 * a new MGLoadingDialog, taking the context from a weak reference or, if that reference is empty,
 * from the context captured when the factory was created.
 */
package com.fenrezo.acn.im.util;

import android.app.Dialog;
import android.content.Context;

import com.garmetor.sdk.mghttp.subsciber.IProgressDialog;
import com.fenrezo.acn.im.dialog.MGLoadingDialog;

import java.lang.ref.WeakReference;

public class ProgressHelper {

    public static IProgressDialog getProgressDialog(final Context context) {
        final WeakReference<Context> contextWeakReference = new WeakReference<>(context);
        return new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                if (contextWeakReference.get() != null) {
                    return new MGLoadingDialog(contextWeakReference.get());
                }
                WeakReference<Context> reference = new WeakReference<>(context);
                return new MGLoadingDialog(reference.get());
            }
        };
    }
}
