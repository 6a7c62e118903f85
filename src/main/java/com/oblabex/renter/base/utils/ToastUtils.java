/*
 * showShort and showLong differ only in duration; both take Utils.getApp() as their context, so
 * they need no caller Context.
 */
package com.oblabex.renter.base.utils;

import android.widget.Toast;

/**
 * Toasts on the application context (Utils.init must have run).
 */
public class ToastUtils {

    public static void showShort(CharSequence msg) {
        Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(CharSequence msg) {
        Toast.makeText(Utils.getApp(), msg, Toast.LENGTH_LONG).show();
    }
}
