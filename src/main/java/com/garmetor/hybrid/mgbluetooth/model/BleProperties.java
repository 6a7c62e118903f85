/*
 * Four capability flags for a characteristic, all false until set.
 */
package com.garmetor.hybrid.mgbluetooth.model;

public class BleProperties {
    public boolean notify;
    public boolean indicate;
    public boolean write;
    public boolean read;
}
