package com.garmetor.sdk.mghttp.subsciber;

import android.app.Dialog;

/**
 * Gives the dialog shown while a request runs.
 */
public interface IProgressDialog {
    Dialog getDialog();
}
