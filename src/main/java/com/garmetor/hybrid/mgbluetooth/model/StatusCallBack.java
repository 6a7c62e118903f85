/*
 * Holds success and failure callback objects, each with its own string identifier.
 */
package com.garmetor.hybrid.mgbluetooth.model;

public class StatusCallBack {
    public Object success;
    public Object fail;
    public String successCallBackId;
    public String failCallBackId;
}
