/*
 * Turns adapter ACTION_CONNECTION_STATE_CHANGED broadcasts into calls on a
 * BluetoothConnectStateCallBack given at construction. The new state comes from
 * EXTRA_CONNECTION_STATE and the device from EXTRA_DEVICE, and only onConnected receives the
 * device. Other actions, and states with no case here such as disconnecting, trigger no call.
 */
package com.garmetor.hybrid.mgbluetooth.bluetoothreceive;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BluetoothConnectStateCallBack;

public class BluetoothConnectStateReceiver extends BroadcastReceiver {
    /**
     * May be null; each of the three calls checks it first, so a null callback silences the
     * receiver.
     */
    BluetoothConnectStateCallBack callBack;

    public BluetoothConnectStateReceiver(BluetoothConnectStateCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED:
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Defaults to -1 when the extra is absent, which matches no case, so nothing is
                // reported for that broadcast.
                switch (intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, -1)) {
                    case BluetoothAdapter.STATE_DISCONNECTED:
                        if (callBack != null) {
                            callBack.onDisconnected();
                        }
                        break;
                    case BluetoothAdapter.STATE_CONNECTING:
                        if (callBack != null) {
                            callBack.onConnecting();
                        }
                        break;
                    case BluetoothAdapter.STATE_CONNECTED:
                        if (callBack != null) {
                            callBack.onConnected(device);
                        }
                        break;
                }
                break;
        }
    }
}
