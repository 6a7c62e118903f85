/*
 * A builder for the screen at /x_69 that can carry a balance, stored as a double under the key
 * "Balance"; its calls chain.
 */
package com.oblabex.renter.wallet.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

/**
 * Navigator for /x_69.
 */
public class WithdrawRouter {

	public static WithdrawRouterBuilder builder() {
		return new WithdrawRouterBuilder();
	}

	public static class WithdrawRouterBuilder extends ActivityBuilder<WithdrawRouterBuilder> {
		WithdrawRouterBuilder() {
			super("/x_69");
		}

		public WithdrawRouterBuilder balance(double balance) {
			super.arg("Balance", balance);
			return this;
		}
	}
}
