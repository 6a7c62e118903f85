/*
 * A builder for the screen at /x_4 with no arguments; because the constructor is package-private,
 * builder() is the way to make one.
 */
package com.oblabex.renter.wallet.view;

import com.garmetor.android.aladdin.navigator.ActivityNavigator.ActivityBuilder;

/**
 * Navigator for /x_4.
 */
public class TradeRecordRouter {

	public static TradeRecordRouterBuilder builder() {
		return new TradeRecordRouterBuilder();
	}

	public static class TradeRecordRouterBuilder extends ActivityBuilder<TradeRecordRouterBuilder> {
		TradeRecordRouterBuilder() {
			super("/x_4");
		}
	}
}
