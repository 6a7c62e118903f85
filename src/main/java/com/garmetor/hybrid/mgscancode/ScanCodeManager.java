/*
 * Opens the code-scanning activity and keeps the result callback in a static field. The activity
 * can read that field through getCallback. Because the field is static, only the latest callback
 * is kept.
 */
package com.garmetor.hybrid.mgscancode;

import android.content.Context;
import android.content.Intent;

import com.garmetor.hybrid.mgscancode.tools.callback.ScanCallback2;
import com.oblabex.zxing.activity.ScanerCodeActivity;

public class ScanCodeManager {
    private static ScanCodeManager instance = new ScanCodeManager();
    /**
     * Shared by all callers; a new scan overwrites the previous callback.
     */
    private static ScanCallback2 callback;

    private ScanCodeManager() {

    }

    public static ScanCallback2 getCallback() {
        return callback;
    }

    public static ScanCodeManager getInstance() {
        if (instance == null) {
            instance = new ScanCodeManager();
        }
        return instance;
    }

    public static void setCallback(ScanCallback2 callback) {
        ScanCodeManager.callback = callback;
    }

    public void startScanner(Context context, ScanCallback2 callback) {
        // A null callback leaves the previously stored callback in place.
        if (callback != null) {
            setCallback(callback);
        }
        Intent intent = new Intent(context, ScanerCodeActivity.class);
        context.startActivity(intent);

    }
}
