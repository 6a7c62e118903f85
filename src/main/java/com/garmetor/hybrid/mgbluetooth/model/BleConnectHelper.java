/*
 * Pairs a BluetoothConnectionHelper with a MAC address; the constructor sets both public fields,
 * which stay mutable afterwards.
 */
package com.garmetor.hybrid.mgbluetooth.model;

import com.garmetor.hybrid.mgbluetooth.BluetoothConnectionHelper;

public class BleConnectHelper {
    public BluetoothConnectionHelper connectionHelper;
    public String macAddress; //蓝牙id

    public BleConnectHelper(BluetoothConnectionHelper connectionHelper, String macAddress) {
        this.connectionHelper = connectionHelper;
        this.macAddress = macAddress;
    }
}
