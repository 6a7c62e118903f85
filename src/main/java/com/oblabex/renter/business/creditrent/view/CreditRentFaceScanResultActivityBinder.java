/*
 * Fulfils the binder contract for the result screen; it casts the target and copies no extras,
 * since that screen declares no arguments.
 */
package com.oblabex.renter.business.creditrent.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class CreditRentFaceScanResultActivityBinder implements Binder2 {
    @Override
    public void bind(Object target, Bundle extras) {
        CreditRentFaceScanResultActivity activity = (CreditRentFaceScanResultActivity) target;
    }
}
