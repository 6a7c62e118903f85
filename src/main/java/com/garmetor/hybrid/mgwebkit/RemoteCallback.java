/*
 * Like ResponseCallback, but every call may throw RemoteException, and there is no resolve without
 * data.
 */
package com.garmetor.hybrid.mgwebkit;

import android.os.RemoteException;

/**
 * The answer to a page message across the JSService binder.
 */
public interface RemoteCallback {
    void resolve(String data) throws RemoteException;

    void reject(int errNo, String errMsg) throws RemoteException;
}
