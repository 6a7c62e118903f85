/*
 * Copies the "PhoneNumber" and "Title" extras into CheckSMSCodeActivity's fields; a null bundle or
 * a missing key leaves that field unchanged.
 */
package com.oblabex.renter.business.accountsafe.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class CheckSMSCodeActivityBinder implements Binder2 {
	private static final String PhoneNumber = "PhoneNumber";
	private static final String Title = "Title";

	@Override
	public void bind(Object target, Bundle extras) {
		CheckSMSCodeActivity t = (CheckSMSCodeActivity) target;
		if (extras != null) {
			if (extras.containsKey(PhoneNumber)) {
				t.phone_number = extras.getString(PhoneNumber);
			}
			if (extras.containsKey(Title)) {
				t.title_str = extras.getString(Title);
			}

		}

	}
}
