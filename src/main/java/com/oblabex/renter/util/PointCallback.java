/*
 * Forwards CallPhoneCallBack's success and fail to two abstract hooks that every subclass must
 * implement.
 */
package com.oblabex.renter.util;

import com.oblabex.renter.common.call.interfaces.CallPhoneCallBack;

/**
 * The answer of the call sheet (CallActionSheet): onCalled once the call starts, onCancel when
 * it does not.
 */
public abstract class PointCallback implements CallPhoneCallBack {

    @Override
    public void success() {
        onCalled();
    }

    @Override
    public void fail() {
        onCancel();
    }

    public abstract void onCalled();

    public abstract void onCancel();
}
