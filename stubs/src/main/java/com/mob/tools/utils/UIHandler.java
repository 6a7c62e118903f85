// Stand-in for MobTools' UIHandler: runs a callback with a message on the main thread.
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class UIHandler {

    public static boolean sendEmptyMessage(int what, Handler.Callback callback) {
        Handler handler = new Handler(Looper.getMainLooper(), callback);
        return handler.sendEmptyMessage(what);
    }
}
