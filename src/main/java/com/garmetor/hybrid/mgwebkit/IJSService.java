/*
 * Same five callbacks as JSServiceListener, but onMessage answers through a RemoteCallback, whose
 * calls may throw RemoteException. ServiceStub joins this interface with Binder.
 */
package com.garmetor.hybrid.mgwebkit;

import android.os.Binder;

/**
 * The JS service as its web view reaches it through the service's binder.
 */
public interface IJSService {
    boolean onRoute(String url);

    void onPause();

    void onResume();

    void onActivityResult(int requestCode, int resultCode, String intent);

    boolean onMessage(String messageName, String message, RemoteCallback remoteCallback);

    /** The binder a JS service returns from onBind (bound in the same process). */
    abstract class ServiceStub extends Binder implements IJSService {
    }
}
