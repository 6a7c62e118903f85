/*
 * A builder that opens the screen registered at /x_67 and can carry bank cards under the key
 * "BankCards".
 */
package com.oblabex.renter.wallet.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;
import com.oblabex.renter.wallet.data.model.BankCards;

/**
 * Navigator for /x_67.
 */
public class BankCardSelectRoute {

	public static BankCardSelectRouteBuilder builder() {
		return new BankCardSelectRouteBuilder();
	}

	public static class BankCardSelectRouteBuilder extends ActivityBuilder<BankCardSelectRouteBuilder> {
		BankCardSelectRouteBuilder() {
			super("/x_67");
		}

		public BankCardSelectRouteBuilder setBankCards(BankCards bankCards) {
			// Returns the builder so that calls chain.
			super.arg("BankCards", bankCards);
			return this;
		}
	}
}
