/*
 * Two callbacks report success, or failure with an error code and text.
 */
package com.garmetor.hybrid.mgbluetooth.bluetoothcallback;

/**
 * description 写入服务回调监听
 */
public interface BleDescriptorWriteListener {
    public void onReadSuccess();

    public void onReadFail(int error,String errorStr);
}
