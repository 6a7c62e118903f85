/*
 * Gets one call per requested permission from PermissionManager.request, or onRequestError if the
 * request stream fails.
 */
package com.garmetor.sdk.mgpermission;

public interface PermissionListener{
    void onRequestAllow(String permissionName);
    void onRequestRefuse(String permissionName);
    void onRequestNeverAsk(String permissionName);
    void onRequestError(Throwable e);
}
