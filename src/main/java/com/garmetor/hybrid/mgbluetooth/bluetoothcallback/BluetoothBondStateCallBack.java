/*
 * Receives bond-state changes; only the bonded case is handed the device.
 */
package com.garmetor.hybrid.mgbluetooth.bluetoothcallback;

import android.bluetooth.BluetoothDevice;

// 蓝牙配对状态
public interface BluetoothBondStateCallBack {

    public void onBonding();

    public void onBondBonded(BluetoothDevice device);

    public void onBondNone();
}
