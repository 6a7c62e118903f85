/*
 * Deferred call to a permission-guarded handler. JsBridge.dealMessage posts it to its Handler, and
 * run asks BridgeFacade for the annotation's permissions. It passes a PermissionResultCallback,
 * which reads this task's fields to invoke the handler or reply with an error.
 */
package com.garmetor.hybrid.mgwebkit;

import android.app.Activity;

import com.garmetor.hybrid.mgwebkit.annotation.JsPermission;

import java.lang.reflect.Method;

class PermissionInvokeTask implements Runnable {

    final JsBridge jsBridge;
    final Method method;
    final String json;
    final RequestCallback callback;
    final JsPermission permission;
    final String handlerName;

    PermissionInvokeTask(JsBridge jsBridge, Method method, String json, RequestCallback callback, JsPermission jsPermission, String handlerName) {
        this.jsBridge = jsBridge;
        this.method = method;
        this.json = json;
        this.callback = callback;
        this.permission = jsPermission;
        this.handlerName = handlerName;
    }

    @Override
    public void run() {
        // Casts the host's context, so the host must be backed by an Activity, or this throws
        // ClassCastException.
        BridgeFacade.requestPermissions((Activity) (jsBridge.webView.getContext()),
                new PermissionResultCallback(this),
                permission.value());
    }
}
