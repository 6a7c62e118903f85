/*
 * Reports whether a characteristic write succeeded, or its error code and text.
 */
package com.garmetor.hybrid.mgbluetooth.bluetoothcallback;

/**
 * description 写入特征值回调监听
 */

public interface BleCharacteristicWriteListener {
    public void onWriteSuccess();

    public void onWriteFail(int error,String errorStr);
}
