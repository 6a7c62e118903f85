/*
 * Receives the discovered GATT services as a list on success, or an error code and text on
 * failure.
 */
package com.garmetor.hybrid.mgbluetooth.bluetoothcallback;

import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;

/**
 * description
 * 获取服务成功与失败的监听
 */
public interface BleDiscoveredServiceListener {
    public void onDescoveredSuccess(ArrayList<BluetoothGattService> gattServiceList);

    public void onDescoveredFail(int error,String errorStr);
}
