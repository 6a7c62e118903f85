package com.garmetor.hybrid.mgbluetooth.bluetoothcallback;

/**
 * description
 * 蓝牙外围设备特征值开启通知监听
 */
public interface BleCharacteristicNotifyListener {
    /** 订阅成功 */
    public void onNotifySuccess();

    /** 订阅失败 */
    public void onNotifyFail();
}
