/*
 * Links NearByRoomListActivity to the router. bind leaves the activity unchanged. The three intent
 * factories each return a NearByRoomIntentBuilder aimed at that activity, started from a Context,
 * a framework Fragment or a support Fragment.
 */
package com.oblabex.renter.business.home.view.activity;

import android.os.Bundle;

public class NearByRoomListActivity_Router implements com.garmetor.router.binder.ParamBinder{
	/**
	 * Empty: nothing from the saved bundle is copied into the activity.
	 */
	@Override
	public void bind(Object obj, Bundle savedInstanceState) {
	}

	/**
	 * The overloads differ only in the starting component; the target class is always
	 * NearByRoomListActivity.
	 */
	public static NearByRoomIntentBuilder intent(android.content.Context context) {
		return new NearByRoomIntentBuilder(context, com.oblabex.renter.business.home.view.activity.NearByRoomListActivity.class);
	}

	public static NearByRoomIntentBuilder intent(android.app.Fragment fragment) {
		return new NearByRoomIntentBuilder(fragment, com.oblabex.renter.business.home.view.activity.NearByRoomListActivity.class);
	}

	public static NearByRoomIntentBuilder intent(android.support.v4.app.Fragment fragment) {
		return new NearByRoomIntentBuilder(fragment, com.oblabex.renter.business.home.view.activity.NearByRoomListActivity.class);
	}

	/**
	 * The intent builder, used to construct an Intent for the {@link com.oblabex.renter.business.home.view.activity.NearByRoomListActivity}.
	 */
	public static class NearByRoomIntentBuilder extends com.garmetor.router.builder.IntentBuilder<NearByRoomIntentBuilder> {

		/**
		 * Each constructor forwards the caller and the target class to IntentBuilder unchanged.
		 */
		public NearByRoomIntentBuilder(android.content.Context context, Class cls) {
			super(context, cls);
		}

		public NearByRoomIntentBuilder(android.app.Fragment fragment, Class cls) {
			super(fragment, cls);
		}

		public NearByRoomIntentBuilder(android.support.v4.app.Fragment fragment, Class cls) {
			super(fragment, cls);
		}

	}
 }
