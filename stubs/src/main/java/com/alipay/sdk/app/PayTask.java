// Stand-in for the Alipay SDK's PayTask: no payment can be made here, so a payment answers "cancelled by the
// user" (resultStatus 6001) unless a test has set another status with setResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public static final String STATUS_CANCELLED = "6001";

    private static volatile String resultStatus = STATUS_CANCELLED;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Test hook: the status later payments answer (e.g. "9000"); null goes back to cancelled. */
    public static void setResultStatus(String status) {
        resultStatus = status == null ? STATUS_CANCELLED : status;
    }

    /** Blocks like the real call; answers "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo, boolean showPayLoading) {
        // orderInfo and showPayLoading are ignored and no payment screen opens; the answer comes
        // back at once.
        return "resultStatus={" + resultStatus + "};memo={};result={}";
    }
}
