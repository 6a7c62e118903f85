/*
 * Forwards discovery broadcasts to a BluetoothDiscoveryStateCallBack: ACTION_DISCOVERY_STARTED and
 * ACTION_DISCOVERY_FINISHED map to the start and finish calls, and each ACTION_FOUND passes its
 * EXTRA_DEVICE device to onFound. Other actions are ignored, and a null callback turns every
 * branch into a no-op.
 */
package com.garmetor.hybrid.mgbluetooth.bluetoothreceive;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BluetoothDiscoveryStateCallBack;

public class BluetoothDiscoveryStateReceiver extends BroadcastReceiver {
    BluetoothDiscoveryStateCallBack callBack;

    public BluetoothDiscoveryStateReceiver(BluetoothDiscoveryStateCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        switch (action) {
            case BluetoothDevice.ACTION_FOUND:
                // Only the found branch reads a device, and onFound runs once per broadcast, with
                // no deduplication here.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (callBack != null) {
                    callBack.onFound(device);
                }
                break;
            case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                if (callBack != null) {
                    callBack.onDiscoveryStarted();
                }
                break;
            case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                if (callBack != null) {
                    callBack.onDiscoveryFinished();
                }
                break;
        }
    }
}
