/*
 * A request body with a channel string and an int version code.
 */
package com.oblabex.renter.model.appupdate;

public class ReqAppUpdate {
    public String channel;
    public int versionCode;
}
