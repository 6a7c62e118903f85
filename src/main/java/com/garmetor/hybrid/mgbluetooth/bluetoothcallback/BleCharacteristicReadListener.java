/*
 * Reports whether a characteristic read succeeded, or its error code and text.
 */
package com.garmetor.hybrid.mgbluetooth.bluetoothcallback;

/**
 * description 读取特征值回调监听
 */
public interface BleCharacteristicReadListener {
    public void onReadSuccess();

    public void onReadFail(int error,String errorStr);
}
