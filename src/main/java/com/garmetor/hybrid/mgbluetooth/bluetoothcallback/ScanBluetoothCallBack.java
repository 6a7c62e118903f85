package com.garmetor.hybrid.mgbluetooth.bluetoothcallback;

import com.garmetor.hybrid.mgbluetooth.model.BleDevice;

import java.util.ArrayList;

/**
 * description
 * 扫描到设备回调
 */
public interface ScanBluetoothCallBack {
    /** 开始扫描设备回调 */
    void onDiscoveryStarted();

    /** 扫描完成 */
    void onDiscoveryFinished();

    /**
     * 发现设备回调
     * @param bleList 设备列表
     */
    void onFound(ArrayList<BleDevice> bleList);
}
