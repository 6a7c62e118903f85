/*
 * Route builder for the screen registered at "/x_2"; it adds no arguments of its own, so callers
 * chain builder(), build() and navigate.
 */
package com.oblabex.renter.wallet.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

/**
 * Navigator for /x_2.
 */
public class WalletPageRoute {

	public static WalletPageRouteBuilder builder() {
		return new WalletPageRouteBuilder();
	}


	public static class WalletPageRouteBuilder extends ActivityBuilder<WalletPageRouteBuilder> {
		WalletPageRouteBuilder() {
			super("/x_2");
		}
	}
}
