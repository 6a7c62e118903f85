/*
 * Fluent front end to runtime permission requests: callers set the activity with with, set the
 * names with permissions, and then call request. request streams per-permission results from
 * PermissionRequest and maps each result to exactly one PermissionListener method. The activity is
 * held weakly so the singleton does not keep it alive, and both settings are shared state that
 * lasts until it is overwritten.
 */
package com.garmetor.sdk.mgpermission;

import android.app.Activity;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

/**
 * Android 6.0权限申请 单例Manager
 */
public class PermissionManager {

    private static PermissionManager instance;
    private String[] permissions;
    private WeakReference<Activity> activityRef;

    private PermissionManager() {

    }

    public static PermissionManager getInstance() {

        // The second check inside the lock stops two threads racing on first use from both
        // creating an instance.
        if (instance == null) {
            synchronized (PermissionManager.class) {
                if (instance == null) {
                    instance = new PermissionManager();
                }
            }
        }
        return instance;

    }

    public PermissionManager with(Activity activity) {

        this.activityRef = new WeakReference<>(activity);

        return this;
    }

    public PermissionManager permissions(String... permissions) {

        this.permissions = permissions;

        return this;
    }

    public void request(final PermissionListener listener) {

        // with must have been called first; the request is dropped without a callback if the
        // activity has been collected or is finishing.
        if(activityRef.get() == null || activityRef.get().isFinishing())
            return;

        new PermissionRequest(activityRef.get())
                .requestEach(permissions)
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {

                        String msg = "Permission result " + permission;

                        // Granted maps to allow; a denial that still wants a rationale maps to
                        // refuse; a denial with no rationale maps to never ask, which is how
                        // Android reports a "don't ask again" choice.
                        if (permission.granted) {

                            listener.onRequestAllow(permission.permissionName);

                        } else if (permission.shouldShowRationale) {

                            listener.onRequestRefuse(permission.permissionName);

                        } else {

                            listener.onRequestNeverAsk(permission.permissionName);

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        listener.onRequestError(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });

    }

}
