/*
 * Keeps a lazily created singleton around one shared Vibrator. init() must run before vibrate or
 * vibratePattern, because those methods use the static vibrator directly. The Vibrator is fetched
 * only once, on the first init call.
 */
package com.oblabex.renter.appconfig;

import android.content.Context;
import android.os.Vibrator;

import com.oblabex.renter.common.BaseApplication;

public class VibratorHelper {

    static VibratorHelper instance;
    static Vibrator vibrator;

    private VibratorHelper() {

    }

    public static VibratorHelper getInstance() {
        if (instance == null) {
            instance = new VibratorHelper();
        }

        return instance;
    }

    public void cancel() {
        if (vibrator != null) {
            vibrator.cancel();
        }
    }

    public VibratorHelper init() {
        return init(null);
    }

    public VibratorHelper init(Context context) {
        // Later init calls keep the first Vibrator and ignore their context. A null context falls
        // back to the application context.
        if (vibrator == null) {
            if (context == null) {
                vibrator = (Vibrator) BaseApplication.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            } else {
                vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            }
        }

        return instance;
    }

    public void vibratePattern(long pattern[]) {
        // Repeat index 0 loops the whole pattern until cancel() is called.
        vibrator.vibrate(pattern, 0);
    }

    public void vibrate(long duration) {
        vibrator.vibrate(duration);
    }

}
