/*
 * Copies the serialized status from the route bundle into
 * CreditRentAuthorizeResultActivity.mStatus, which renderResult reads.
 */
package com.oblabex.renter.business.creditrent.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;
import com.oblabex.renter.model.creditrent.RespCreditRentStatus;

public class CreditRentAuthorizeResultActivityBinder implements Binder2 {
	private static final String RespCreditRentStatus = "RespCreditRentStatus";	
	@Override
	public void bind(Object targetObj, Bundle bundle) {
		CreditRentAuthorizeResultActivity target = (CreditRentAuthorizeResultActivity)targetObj;
		// A missing bundle or key leaves mStatus null.
		if(bundle != null) {
			if(bundle.containsKey(RespCreditRentStatus)){
				target.mStatus = (RespCreditRentStatus)bundle.getSerializable(RespCreditRentStatus); 
			}
		}
	}
}
