/*
 * Copies values passed to ElectricityQueryActivity into its fields. It reads a nested bundle
 * stored under the intent extra "Antipyretic_Bundle" and fills topLease and electricity by casting
 * serializable entries. If the nested bundle is missing, both fields keep their current values.
 */
package com.oblabex.renter.business.smarthome.view;

import com.oblabex.renter.model.smarthome.SmartHomeElectricity;
import com.oblabex.renter.model.smarthome.SmartHomeTopLease;

public class ElectricityQueryActivity_Binder<T extends ElectricityQueryActivity> {

    public ElectricityQueryActivity_Binder(T t) {
        // A key that is missing inside the bundle gives null, so that field is set to null.
        if (t.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            t.topLease = (SmartHomeTopLease) t.getIntent().getBundleExtra("Antipyretic_Bundle").getSerializable("extra_bundle_key_intent_smart_home_top_lease");
        }
        if (t.getIntent().getBundleExtra("Antipyretic_Bundle") != null) {
            t.electricity = (SmartHomeElectricity) t.getIntent().getBundleExtra("Antipyretic_Bundle").getSerializable("extra_bundle_key_intent_smart_home_electricity");
        }
    }
}
