/*
 * Adapter status: availability, discovery and BLE support as boxed Booleans that may stay null,
 * plus inherited error fields.
 */
package com.garmetor.hybrid.mgbluetooth.model;

public class BluetoothStatus extends BaseStatus {
    public Boolean available; //检测蓝牙是否可用
    public Boolean discovering; //是否正在搜索设备
    public Boolean isSupportBLE; //是否支持低功耗蓝牙
}
