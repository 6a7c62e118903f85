/*
 * Checked exception that carries a message plus an integer code, which can be read with getCode
 * and replaced with setCode.
 */
package com.core.pay.base;

public class PayException extends Exception {
    private int mCode;

    public int getCode() {
        return mCode;
    }

    public PayException(String msg, int code) {
        super(msg);
        mCode = code;
    }

    public void setCode(int code) {
        mCode = code;
    }
}
