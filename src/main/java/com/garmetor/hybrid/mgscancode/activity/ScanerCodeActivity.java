package com.garmetor.hybrid.mgscancode.activity;

import android.app.Activity;
import android.os.Bundle;

import com.garmetor.hybrid.mgscancode.ScanCodeManager;
import com.garmetor.hybrid.mgscancode.tools.callback.ScanCallback2;

/**
 * The code scanner screen. This build has no camera scanner: the scan ends at once without a
 * code, which the callback receives as a result with no content.
 */
public class ScanerCodeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScanCallback2 callback = ScanCodeManager.getCallback();
        if (callback != null) {
            callback.onResult(null, null);
        }
        finish();
    }
}
