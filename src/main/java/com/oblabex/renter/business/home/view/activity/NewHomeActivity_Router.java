/*
 * Links NewHomeActivity to the router without parameters. bind leaves the target untouched. Each
 * intent factory returns a NewHomeIntentBuilder aimed at NewHomeActivity, started from a Context,
 * a framework Fragment or a support Fragment.
 */
package com.oblabex.renter.business.home.view.activity;

import android.os.Bundle;

public class NewHomeActivity_Router implements com.garmetor.router.binder.ParamBinder{
	@Override
	public void bind(Object obj, Bundle savedInstanceState) {
	}

	/**
	 * The Context overload starts NewHomeActivity from outside any fragment.
	 */
	public static NewHomeIntentBuilder intent(android.content.Context context) {
		return new NewHomeIntentBuilder(context, com.oblabex.renter.business.home.view.activity.NewHomeActivity.class);
	}

	public static NewHomeIntentBuilder intent(android.app.Fragment fragment) {
		return new NewHomeIntentBuilder(fragment, com.oblabex.renter.business.home.view.activity.NewHomeActivity.class);
	}

	public static NewHomeIntentBuilder intent(android.support.v4.app.Fragment fragment) {
		return new NewHomeIntentBuilder(fragment, com.oblabex.renter.business.home.view.activity.NewHomeActivity.class);
	}

	/**
	 * The intent builder, used to construct an Intent for the {@link com.oblabex.renter.business.home.view.activity.NewHomeActivity}.
	 */
	public static class NewHomeIntentBuilder extends com.garmetor.router.builder.IntentBuilder<NewHomeIntentBuilder> {

		/**
		 * Each constructor forwards the caller and the target class to IntentBuilder unchanged.
		 */
		public NewHomeIntentBuilder(android.content.Context context, Class cls) {
			super(context, cls);
		}

		public NewHomeIntentBuilder(android.app.Fragment fragment, Class cls) {
			super(fragment, cls);
		}

		public NewHomeIntentBuilder(android.support.v4.app.Fragment fragment, Class cls) {
			super(fragment, cls);
		}

	}
 }
