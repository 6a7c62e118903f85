/*
 * Route builder for the "/wallet/mywallet" screen; it takes no arguments, so a caller just calls
 * builder() and then builds and navigates.
 */
package com.oblabex.renter.wallet.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

/**
 * Navigator for /wallet/mywallet.
 */
public class MyWalletRoute {

	public static MyWalletRouteBuilder builder() {
		return new MyWalletRouteBuilder();
	}


	public static class MyWalletRouteBuilder extends ActivityBuilder<MyWalletRouteBuilder> {
		MyWalletRouteBuilder() {
			super("/wallet/mywallet");
		}
	}
}
