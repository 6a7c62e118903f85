/*
 * Receives connection-state changes; only the connected case is handed the device.
 */
package com.garmetor.hybrid.mgbluetooth.bluetoothcallback;

import android.bluetooth.BluetoothDevice;

public interface BluetoothConnectStateCallBack {

    public void onConnected(BluetoothDevice device);

    public void onConnecting();

    public void onDisconnected();
}
