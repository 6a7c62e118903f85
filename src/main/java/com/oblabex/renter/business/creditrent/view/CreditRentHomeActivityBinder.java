/*
 * Route-extras binder for CreditRentHomeActivity; bind only casts the target and reads nothing
 * from extras.
 */
package com.oblabex.renter.business.creditrent.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class CreditRentHomeActivityBinder implements Binder2 {
    @Override
    public void bind(Object o, Bundle extras) {
        CreditRentHomeActivity activity = (CreditRentHomeActivity) o;
    }
}
