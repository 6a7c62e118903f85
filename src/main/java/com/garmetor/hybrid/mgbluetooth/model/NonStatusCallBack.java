/*
 * Holds one completion callback object together with its string identifier.
 */
package com.garmetor.hybrid.mgbluetooth.model;

public class NonStatusCallBack {
    public String completeCallBackId;
    public Object callback;
}
