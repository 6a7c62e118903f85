/*
 * Copies the "phoneNumber" and "smsCode" extras into UpdatePayPassWordActivity's fields; a null
 * bundle or a missing key leaves that field unchanged.
 */
package com.oblabex.renter.business.accountsafe.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class UpdatePayPassWordActivityBinder implements Binder2 {
	private static final String phoneNumber = "phoneNumber";
	private static final String smsCode = "smsCode";

	@Override
	public void bind(Object target, Bundle extras) {
		UpdatePayPassWordActivity t = (UpdatePayPassWordActivity) target;
		if (extras != null) {
			if (extras.containsKey(phoneNumber)) {
				t.phoneNumber = extras.getString(phoneNumber);
			}
			if (extras.containsKey(smsCode)) {
				t.smsCode = extras.getString(smsCode);
			}

		}

	}
}
