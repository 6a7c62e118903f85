/*
 * Holds a call to a Bluetooth handler whose method carries a JsPermission annotation, so the call
 * can wait until permissions are granted. JsBridge posts this task to its Handler. run asks
 * BridgeFacade for the annotation's permissions and passes a BluetoothPermissionResultCallback
 * built over this task, which later reads these fields back.
 */
package com.garmetor.hybrid.mgwebkit;

import android.app.Activity;

import com.garmetor.hybrid.mgwebkit.annotation.JsPermission;
import com.garmetor.hybrid.mgwebkit.model.JSBluetooth;

import java.lang.reflect.Method;

class BluetoothPermissionTask implements Runnable {

    final JsBridge jsBridge;
    final Method method;
    final String json;
    final ServiceCallback callback;
    final JsPermission permission;
    final JSBluetooth bluetooth;

    BluetoothPermissionTask(JsBridge jsBridge, Method method, String json, ServiceCallback callback, JsPermission jsPermission, JSBluetooth jsBluetooth) {
        this.jsBridge = jsBridge;
        this.method = method;
        this.json = json;
        this.callback = callback;
        this.permission = jsPermission;
        this.bluetooth = jsBluetooth;
    }

    @Override
    public void run() {
        BridgeFacade.requestPermissions((Activity) (jsBridge.webView.getContext()),
                new BluetoothPermissionResultCallback(this),
                permission.value());
    }
}
