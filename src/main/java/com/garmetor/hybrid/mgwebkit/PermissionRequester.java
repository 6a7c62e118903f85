/*
 * Supplied by the app through BridgeFacade.setPermissionRequester; a guarded handler proceeds only
 * once the implementation calls onGranted or onDenied on the given callback.
 */
package com.garmetor.hybrid.mgwebkit;

import android.app.Activity;

public interface PermissionRequester {

    void requestPermissions(Activity activity, PermissionCallback callback, String... permission);

    public interface PermissionCallback {

        /**
         * 授予全部
         */
        void onGranted();

        /**
         * 有权限被拒绝
         */
        void onDenied();
    }

}
