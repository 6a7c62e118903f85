/*
 * Holds the state of one GATT connection identified by a MAC address: the BluetoothGatt handle, a
 * connected flag, a retry counter, the main service UUID and the discovered service list. All six
 * fields are public and mutable, and the constructor assigns each one directly from its arguments.
 */
package com.garmetor.hybrid.mgbluetooth.model;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattService;

import java.util.ArrayList;

public class BleConnect {
    public BluetoothGatt bluetoothGatt;
    public boolean isConnected; //当前状态
    public int retryCount; //当前重试次数
    public String macAddress; //蓝牙id
    public String serverUUId; //主服务id
    public ArrayList<BluetoothGattService> gattServiceList; //服务列表

    public BleConnect(BluetoothGatt bluetoothGatt, boolean isConnected, int retryCount, String macAddress, String serverUUId, ArrayList<BluetoothGattService> gattServiceList) {
        this.bluetoothGatt = bluetoothGatt;
        this.isConnected = isConnected;
        this.retryCount = retryCount;
        this.macAddress = macAddress;
        this.serverUUId = serverUUId;
        this.gattServiceList = gattServiceList;
    }
}
