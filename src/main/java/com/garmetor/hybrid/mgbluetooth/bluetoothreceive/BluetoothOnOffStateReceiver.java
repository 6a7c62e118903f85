/*
 * A broadcast receiver that checks each adapter state-change intent and forwards only the on and
 * off states to a callback fixed at construction.
 */
package com.garmetor.hybrid.mgbluetooth.bluetoothreceive;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BluetoothOnOffStateCallBack;

/**
 * Hands the adapter's on and off states to the callback; the turning states are not reported.
 */
public class BluetoothOnOffStateReceiver extends BroadcastReceiver {

    private final BluetoothOnOffStateCallBack callBack;

    public BluetoothOnOffStateReceiver(BluetoothOnOffStateCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // If the callback is null or the action is anything else, onReceive returns at once, so
        // registering with a wider filter does no harm.
        if (callBack == null || !BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            return;
        }
        // A missing extra reads as ERROR, which matches neither branch and is dropped. Turning
        // states fall through the same way.
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (state == BluetoothAdapter.STATE_ON) {
            callBack.onStateOn();
        } else if (state == BluetoothAdapter.STATE_OFF) {
            callBack.onStateOff();
        }
    }
}
