/*
 * Resolves a pending Bluetooth permission request: on grant it forwards the stored method, JSON
 * and callback to the bridge's Bluetooth invocation, and on denial it sends the callback a
 * Gson-encoded failure status.
 */
package com.garmetor.hybrid.mgwebkit;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.garmetor.hybrid.mgbluetooth.model.BaseStatus;
import com.garmetor.hybrid.mgbluetooth.model.StatusCallBack;
import com.garmetor.hybrid.mgwebkit.annotation.JSResultCode;

class BluetoothPermissionResultCallback implements PermissionRequester.PermissionCallback {
    /**
     * Carries the bridge, call arguments, permission and callback used by both outcomes.
     */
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
        // Without a callback, a denial produces no result at all.
        if (task.callback != null) {
            String message = task.permission.errorMessage();
            // Falls back to a message naming the handler when the permission supplies a null or
            // empty one.
            if (TextUtils.isEmpty(message)) {
                message = "handler \"" + task.bluetooth.handlerName + "\" no permission!";
            }
            BaseStatus status = new BaseStatus();
            status.error = JSResultCode.NO_PERMISSION;
            status.errorMessage = message;
            StatusCallBack statusCallBack = new StatusCallBack();
            // Copies the request's fail callback id into the result alongside the NO_PERMISSION
            // status.
            statusCallBack.failCallBackId = task.bluetooth.failCallBackId;
            statusCallBack.fail = status;
            task.callback.onResult(new Gson().toJson(statusCallBack));
        }
    }
}
