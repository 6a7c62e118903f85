/*
 * Two no-argument callbacks, one for the adapter turning on and one for off.
 */
package com.garmetor.hybrid.mgbluetooth.bluetoothcallback;

public interface BluetoothOnOffStateCallBack {
    public void onStateOn();

    public void onStateOff();
}
