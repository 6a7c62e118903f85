/*
 * One scan result: the device, its signal strength, and its advertisement record both parsed and
 * as raw bytes. The constructor sets isConnectable to true until changed.
 */
package com.garmetor.hybrid.mgbluetooth.model;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;

public class BleDevice {
    public BluetoothDevice device; //蓝牙设备
    public int rssi; //信号强度
    public ScanRecord scanRecord; //蓝牙数据
    public boolean isConnectable; //是否可以连接此设备
    public byte[] scanRecordBytes;

    public BleDevice() {
        isConnectable = true;
    }
}
