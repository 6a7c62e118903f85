/*
 * Reports a descriptor read's success, or its failure with error code and text.
 */
package com.garmetor.hybrid.mgbluetooth.bluetoothcallback;

/**
 * description 读取服务描述回调监听
 */
public interface BleDescriptorReadListener {
    public void onReadSuccess();

    public void onReadFail(int error,String errorStr);
}
