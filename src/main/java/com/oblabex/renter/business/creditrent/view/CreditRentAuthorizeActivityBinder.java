/*
 * Route binder for CreditRentAuthorizeActivity; it casts the target and reads nothing from the
 * bundle.
 */
package com.oblabex.renter.business.creditrent.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class CreditRentAuthorizeActivityBinder implements Binder2 {
	@Override
	public void bind(Object targetObj, Bundle bundle) {
		CreditRentAuthorizeActivity target = (CreditRentAuthorizeActivity)targetObj;
	}
}
