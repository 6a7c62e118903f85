/*
 * Restores the two argument fields of ElectricityQueryActivity from a saved-state Bundle, using
 * keys that match their @Arg names. Nothing happens when the bundle is null. Each field is
 * overwritten only when its key is present, so a missing key leaves the current value.
 */
package com.oblabex.renter.business.smarthome.view;

import android.os.Bundle;

import com.garmetor.android.aladdin.Binder2;
import com.oblabex.renter.model.smarthome.SmartHomeElectricity;
import com.oblabex.renter.model.smarthome.SmartHomeTopLease;

public class ElectricityQueryActivityBinder implements Binder2 {
	private static final String SmartHomeTopLease = "SmartHomeTopLease";
	private static final String SmartHomeElectricity = "SmartHomeElectricity";

	@Override
	public void bind(Object activity, Bundle savedInstanceState) {
		ElectricityQueryActivity target = (ElectricityQueryActivity) activity;
		if (savedInstanceState == null) {
			return;
		}

		if (savedInstanceState.containsKey(SmartHomeTopLease)) {
			// Values are read as Serializable and cast, so the stored object must be of the
			// matching model type or the cast fails.
			target.smartHomeTopLease = (SmartHomeTopLease) savedInstanceState
					.getSerializable(SmartHomeTopLease);
		}

		if (savedInstanceState.containsKey(SmartHomeElectricity)) {
			target.smartHomeElectricity = (SmartHomeElectricity) savedInstanceState
					.getSerializable(SmartHomeElectricity);
		}
	}
}
