/*
 * Implements Binder2 for TransFormWelcomeActivity. bind casts its target, which throws if the type
 * differs, and reads nothing from the arguments bundle.
 */
package com.oblabex.renter.business.roomorder.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class TransFormWelcomeActivityBinder implements Binder2 {
    @Override
    public void bind(Object o, Bundle arguments) {
        TransFormWelcomeActivity transFormWelcomeActivity = ((TransFormWelcomeActivity) o);
    }
}
