/*
 * Two-outcome callback: implementers receive success() or fail(), neither carrying any data.
 */
package com.oblabex.renter.common.call.interfaces;

public interface CallPhoneCallBack {

    void success();

    void fail();
}
