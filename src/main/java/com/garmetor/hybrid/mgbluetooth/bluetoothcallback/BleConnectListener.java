/*
 * Reports a connection attempt's success, or its failure with an error code and text.
 */
package com.garmetor.hybrid.mgbluetooth.bluetoothcallback;

/**
 * description
 * 连接蓝牙回调监听
 */
public interface BleConnectListener {
    public void onConnectionFail(int error,String errorStr);

    public void onConnectionSuccess();
}
