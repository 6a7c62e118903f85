/*
 * Deprecated MVP contract for objects that can supply an Android Context.
 */
package com.oblabex.renter.mvp;

import android.content.Context;

@Deprecated
public interface ContextHolder {
    Context getContext();
}
