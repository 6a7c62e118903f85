/*
 * Fluent launcher for the route "/x_62". builder() is the only way in, because the builder's
 * constructor is package-private. Each with* call stores one object as a named argument before the
 * inherited navigator methods are used.
 */
package com.oblabex.renter.business.smarthome.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;
import com.oblabex.renter.model.smarthome.SmartHomeElectricity;
import com.oblabex.renter.model.smarthome.SmartHomeTopLease;

public class ElectricityLeaseRouter {
    public static ElectricityLeaseRouter.ElectricityLeaseRouterBuilder builder() {
        return new ElectricityLeaseRouter.ElectricityLeaseRouterBuilder();
    }

    public static class ElectricityLeaseRouterBuilder extends ActivityBuilder<ElectricityLeaseRouter.ElectricityLeaseRouterBuilder> {
        ElectricityLeaseRouterBuilder() {
            super("/x_62");
        }

        /**
         * Stored under the key "SmartHomeElectricity", so the destination must read that same key;
         * the same pairing holds for "SmartHomeTopLease" in withLease.
         */
        public ElectricityLeaseRouter.ElectricityLeaseRouterBuilder withElectricity(SmartHomeElectricity electricity) {
            super.arg("SmartHomeElectricity", electricity);
            return this;
        }

        public ElectricityLeaseRouter.ElectricityLeaseRouterBuilder withLease(SmartHomeTopLease lease) {
            super.arg("SmartHomeTopLease", lease);
            return this;
        }
    }
}
