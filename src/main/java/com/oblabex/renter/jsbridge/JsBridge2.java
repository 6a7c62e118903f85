/*
 * Receives the page's authorisation answer on the WebView's script thread and posts it to the main
 * looper, so the callback can touch views.
 */
package com.oblabex.renter.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

/**
 * The object an authorisation page calls when it is done: its JSON answer is handed to the
 * screen's callback on the main thread.
 */
public class JsBridge2 {

    public interface JsBridgeCallback {
        void onResult(String jsonStr);
    }

    private final JsBridgeCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The callback must not be null: a null one throws when the posted call runs on the main
     * thread.
     */
    public JsBridge2(JsBridgeCallback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public void onAuthorizeResult(final String jsonStr) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(jsonStr);
            }
        });
    }
}
