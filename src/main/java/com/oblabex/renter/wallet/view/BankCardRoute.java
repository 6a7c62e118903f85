/*
 * Route builder that opens the screen registered at "/x_66"; the optional from(...) call adds a
 * "from" string argument to the launch before build().navigate(...).
 */
package com.oblabex.renter.wallet.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

/**
 * Navigator for /x_66.
 */
public class BankCardRoute {

	public static BankCardRouteBuilder builder() {
		return new BankCardRouteBuilder();
	}


	public static class BankCardRouteBuilder extends ActivityBuilder<BankCardRouteBuilder> {
		BankCardRouteBuilder() {
			super("/x_66");
		}

		/**
		 * Stores the value under the "from" key and returns this builder, so the call can be
		 * chained before build().
		 */
		public BankCardRouteBuilder from(String from) {
			super.arg("from", from);
			return this;
		}

	}
}
