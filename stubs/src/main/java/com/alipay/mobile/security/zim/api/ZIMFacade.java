// Stand-in for the ZIM face verification facade: no face can be checked here, so a verification answers
// "not verified" (cancelled) on the main thread unless a test has set another code with setResponseCode.
package com.alipay.mobile.security.zim.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class ZIMFacade {

    public static final int CODE_VERIFIED = 1000;
    public static final int CODE_CANCELLED = 1003;

    private static volatile int responseCode = CODE_CANCELLED;
    private static boolean installed;

    private final Context context;

    ZIMFacade(Context context) {
        this.context = context;
    }

    /** Test hook: the code later verifications answer; CODE_VERIFIED passes. */
    public static void setResponseCode(int code) {
        responseCode = code;
    }

    public static void install(Context context) {
        installed = true;
    }

    /** Device facts the server needs to start a verification, as JSON. */
    public static String getMetaInfos(Context context) {
        return "{\"deviceType\":\"android\",\"osVersion\":\"" + Build.VERSION.RELEASE
                + "\",\"model\":\"" + Build.MODEL + "\"}";
    }

    /**
     * zimId and params are ignored and no camera screen opens; only the stored code decides the
     * answer.
     */
    public void verify(String zimId, Map<String, String> params, final ZIMCallback callback) {
        final ZIMResponse response = new ZIMResponse();
        response.code = responseCode;
        response.msg = response.code == CODE_VERIFIED ? "verified" : "verification cancelled";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.response(response);
            }
        });
    }
}
