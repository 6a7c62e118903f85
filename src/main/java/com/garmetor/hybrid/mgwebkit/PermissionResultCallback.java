/*
 * Completes a PermissionInvokeTask. On grant it runs the handler through invokeBridge with the
 * stored method, request and callback; on denial it answers the page with code 1004.
 */
package com.garmetor.hybrid.mgwebkit;

import android.text.TextUtils;

class PermissionResultCallback implements PermissionRequester.PermissionCallback {
    final PermissionInvokeTask task;

    PermissionResultCallback(PermissionInvokeTask task) {
        this.task = task;
    }

    @Override
    public void onGranted() {
        task.jsBridge.invokeBridge(task.method, task.json, task.callback);
    }

    @Override
    public void onDenied() {
        if (task.callback != null) {
            // The annotation's errorMessage is used when set; if it is empty, a handler named
            // wkToast, for example, gets: handler "wkToast" no permission!
            String message = task.permission.errorMessage();
            if (TextUtils.isEmpty(message)) {
                message = "handler \"" + task.handlerName + "\" no permission!";
            }
            task.callback.onError(1004, message);
        }
    }
}
