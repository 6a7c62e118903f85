package com.garmetor.hybrid.mgbluetooth.bluetoothcallback;

import android.bluetooth.BluetoothGattCharacteristic;

/**
 * description
 * 已开启 notify / indicate 的 characteristic 上报消息监听
 */
public interface BleCharacteristicChangeListener {
    /**
     * Passes only the characteristic object; any reported value is taken from it, not from a
     * separate argument.
     */
    public void characteristicChange(BluetoothGattCharacteristic gattCharacteristic);
}
