/*
 * Casts the target to RepaymentListActivity, so another type throws ClassCastException, and reads
 * nothing from the bundle.
 */
package com.oblabex.renter.business.creditrent.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class RepaymentListActivityBinder implements Binder2 {
    @Override
    public void bind(Object target, Bundle arg) {
        RepaymentListActivity _target = (RepaymentListActivity) target;
    }
}
