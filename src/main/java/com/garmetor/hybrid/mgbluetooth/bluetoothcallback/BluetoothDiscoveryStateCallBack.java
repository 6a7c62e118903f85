/*
 * Receives discovery start and finish signals, and each found device one at a time.
 */
package com.garmetor.hybrid.mgbluetooth.bluetoothcallback;

import android.bluetooth.BluetoothDevice;

public interface BluetoothDiscoveryStateCallBack {
    public void onDiscoveryStarted();

    public void onFound(BluetoothDevice device);

    public void onDiscoveryFinished();
}
