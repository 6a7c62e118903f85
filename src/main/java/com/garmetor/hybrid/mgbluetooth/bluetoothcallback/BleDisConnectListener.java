/*
 * A single callback with no arguments that signals a disconnection.
 */
package com.garmetor.hybrid.mgbluetooth.bluetoothcallback;

/**
 * description
 * 蓝牙断开监听
 */
public interface BleDisConnectListener {
    public void disConnection();
}
