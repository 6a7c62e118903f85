/*
 * Checked exception that carries an integer code with its message; getCode returns whatever the
 * constructor or setCode last stored.
 */
package com.garmetor.payment.base;

public class PayException extends Exception {

    private int mCode;

    public PayException(String msg, int code) {
        super(msg);
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }

    public void setCode(int code) {
        mCode = code;
    }
}
