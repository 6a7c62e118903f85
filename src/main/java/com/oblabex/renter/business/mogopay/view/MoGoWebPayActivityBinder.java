/*
 * Copies the route arguments payType, payJson and payStatusEvent from a Bundle into a
 * MoGoWebPayActivity, casting each serializable value to its field type. Each key is checked on
 * its own, so a Bundle with only some keys fills only those fields, and a null Bundle changes
 * nothing.
 */
package com.oblabex.renter.business.mogopay.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;
import com.oblabex.renter.model.event.PayStatusEvent;
import com.oblabex.renter.model.paytype.PayJson;
import com.oblabex.renter.model.paytype.PayType;

public class MoGoWebPayActivityBinder implements Binder2 {

	private static final String payType = "payType";

	private static final String payJson = "payJson";

	private static final String payStatusEvent = "payStatusEvent";

	@Override
	public void bind(Object target, Bundle state) {
		MoGoWebPayActivity t = (MoGoWebPayActivity) target;
		if (state != null) {
			// A value stored under one of these keys with a different type fails the cast with
			// ClassCastException.
			if (state.containsKey(payType)) {
				Object payTypeCache = state.getSerializable(payType);
				t.payType = (com.oblabex.renter.model.paytype.PayType) payTypeCache;
			}
			if (state.containsKey(payJson)) {
				Object payJsonCache = state.getSerializable(payJson);
				t.payJson = (com.oblabex.renter.model.paytype.PayJson) payJsonCache;
			}
			if (state.containsKey(payStatusEvent)) {
				Object payStatusEventCache = state.getSerializable(payStatusEvent);
				t.payStatusEvent = (com.oblabex.renter.model.event.PayStatusEvent) payStatusEventCache;
			}
		}
	}
}
