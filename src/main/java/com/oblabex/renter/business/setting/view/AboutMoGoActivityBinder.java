/*
 * Binder for AboutMoGoActivity that reads no Bundle arguments; it only casts the target, which
 * throws for any other type.
 */
package com.oblabex.renter.business.setting.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;

public class AboutMoGoActivityBinder implements Binder2 {

    @Override
	public void bind(Object target, Bundle bundle) {
		AboutMoGoActivity activity = (AboutMoGoActivity) target;
	}

}
