/*
 * Reads the serialized RespPersonalItem from the launch bundle into the activity's personalItem
 * field; without a bundle or that key the field stays null and no contacts are drawn.
 */
package com.oblabex.renter.business.personaldata.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class LandLordContactActivityBinder implements Binder2 {
	private static final String RespPersonalItem = "RespPersonalItem";

	@Override
	public void bind(Object activity, Bundle bundle) {
		LandLordContactActivity activity1 = (LandLordContactActivity) activity;

		if (bundle != null) {
			if (bundle.containsKey(RespPersonalItem)) {
				activity1.personalItem =(com.oblabex.renter.model.homepage.RespPersonalItem) bundle.getSerializable(RespPersonalItem);
			}
		}

	}
}
