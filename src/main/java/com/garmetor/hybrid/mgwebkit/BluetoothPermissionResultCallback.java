/*
 * Receives the result of the permission request made by BluetoothPermissionTask. When every
 * permission is granted, it runs the queued Bluetooth handler through the bridge, using the
 * method, JSON and callback stored on the task.
 */
package com.garmetor.hybrid.mgwebkit;

import android.text.TextUtils;

class BluetoothPermissionResultCallback implements PermissionRequester.PermissionCallback {
    final BluetoothPermissionTask task;

    BluetoothPermissionResultCallback(BluetoothPermissionTask task) {
        this.task = task;
    }

    @Override
    public void onGranted() {
        task.jsBridge.invokeBridgeBluetooth(task.method, task.json, task.callback);
    }

    @Override
    public void onDenied() {
        if (task.callback != null) {
            String message = "";
            if (TextUtils.isEmpty(task.permission.errorMessage())) {
                message = "handler \"" + task.bluetooth.handlerName + "\" no permission!";
            }
        }
    }
}
