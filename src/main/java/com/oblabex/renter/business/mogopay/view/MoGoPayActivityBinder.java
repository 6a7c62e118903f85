/*
 * Copies a serializable payStatusEvent out of a Bundle into a MoGoPayActivity, cast straight to
 * PayStatusEvent.
 */
package com.oblabex.renter.business.mogopay.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;
import com.oblabex.renter.model.event.PayStatusEvent;

public class MoGoPayActivityBinder implements Binder2 {

	private static final String payStatusEvent = "payStatusEvent";

	@Override
	public void bind(Object target, Bundle state) {
		MoGoPayActivity t = (MoGoPayActivity) target;
		// A null Bundle or an absent key leaves the field as it was, so a value already set is
		// never cleared here.
		if (state != null) {
			if (state.containsKey(payStatusEvent)) {
				Object payStatusEventCache = state.getSerializable(payStatusEvent);
				t.payStatusEvent = (com.oblabex.renter.model.event.PayStatusEvent) payStatusEventCache;
			}
		}
	}
}
