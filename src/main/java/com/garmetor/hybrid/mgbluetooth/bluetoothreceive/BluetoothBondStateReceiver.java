/*
 * Turns ACTION_BOND_STATE_CHANGED broadcasts into calls on a BluetoothBondStateCallBack supplied
 * at construction. It takes the device from EXTRA_DEVICE and branches on that device's current
 * bond state, passing the device only to onBondBonded. Other actions and other bond states produce
 * no call.
 */
package com.garmetor.hybrid.mgbluetooth.bluetoothreceive;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BluetoothBondStateCallBack;

public class BluetoothBondStateReceiver extends BroadcastReceiver {
    /**
     * May be null; each of the three calls checks it first, so a null callback makes the receiver
     * ignore every broadcast.
     */
    BluetoothBondStateCallBack callBack;

    public BluetoothBondStateReceiver(BluetoothBondStateCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // Branches on the device's own getBondState() result rather than on a bond-state
                // extra from the intent.
                switch (device.getBondState()) {
                    case BluetoothDevice.BOND_NONE:
                        if (callBack != null) {
                            callBack.onBondNone();
                        }
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        if (callBack != null) {
                            callBack.onBonding();
                        }
                        break;
                    case BluetoothDevice.BOND_BONDED:
                        if (callBack != null) {
                            callBack.onBondBonded(device);
                        }
                        break;
                }
                break;
        }
    }
}
