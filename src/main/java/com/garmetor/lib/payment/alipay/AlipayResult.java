/*
 * Splits an Alipay pay answer at semicolons and keeps the text inside the braces of resultStatus,
 * result and memo.
 */
package com.garmetor.lib.payment.alipay;

import android.text.TextUtils;

/**
 * The answer of an Alipay pay call, "resultStatus={..};memo={..};result={..}", split into its
 * parts.
 */
public class AlipayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AlipayResult(String rawResult) {
        // Null or empty input leaves all three fields null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String part : rawResult.split(";")) {
            // resultStatus is tested before result, since "resultStatus={1}" also starts with
            // "result" and would otherwise be stored as result.
            if (part.startsWith("resultStatus")) {
                resultStatus = value(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = value(part, "result");
            } else if (part.startsWith("memo")) {
                memo = value(part, "memo");
            }
        }
    }

    /** The text between the braces after "key=". */
    private static String value(String part, String key) {
        String prefix = key + "={";
        // A part without the "key={" opening or the closing brace yields null for its field, e.g.
        // "memo=ok".
        if (!part.startsWith(prefix) || !part.endsWith("}")) {
            return null;
        }
        // For "memo={ok}" this cuts off "memo={" and the final brace, giving "ok".
        return part.substring(prefix.length(), part.length() - 1);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
