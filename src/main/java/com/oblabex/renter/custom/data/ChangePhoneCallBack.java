/*
 * Reports how a phone change ended: success carries the new phone, fail carries nothing.
 */
package com.oblabex.renter.custom.data;

public interface ChangePhoneCallBack {

    void success(String phone);

    void fail();
}
