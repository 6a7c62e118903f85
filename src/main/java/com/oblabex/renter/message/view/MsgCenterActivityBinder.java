/*
 * Implements Binder2 for MsgCenterActivity but only casts the object, so no extras are bound.
 */
package com.oblabex.renter.message.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class MsgCenterActivityBinder implements Binder2 {

    @Override
    public void bind(Object object, Bundle extra) {
        MsgCenterActivity activity = (MsgCenterActivity) object;
    }
}
