/*
 * Links HomeRecActivity to the router. bind copies the "tagId" value from a saved-state bundle
 * into the activity's tagId field. The three static intent factories each return a
 * HomeRecIntentBuilder aimed at HomeRecActivity, started from a Context, a framework Fragment or a
 * support Fragment.
 */
package com.oblabex.renter.business.home.view.activity;

import android.os.Bundle;

public class HomeRecActivity_Router implements com.garmetor.router.binder.ParamBinder{
	/**
	 * This is the bundle key read by bind. It differs from the "id" extra that HomeRecActivity
	 * reads while tagId is still empty.
	 */
	public static final java.lang.String EXTRA_TAGID = "tagId";

	@Override
	public void bind(Object obj, Bundle savedInstanceState) {
		com.oblabex.renter.business.home.view.activity.HomeRecActivity target = (com.oblabex.renter.business.home.view.activity.HomeRecActivity)obj;
		// When the bundle is null or lacks the key, tagId keeps its current value, so the
		// activity's intent lookup can still fill it.
		if (savedInstanceState != null && savedInstanceState.containsKey(EXTRA_TAGID)) {
			target.tagId = savedInstanceState.getString(EXTRA_TAGID);
		}
	}

	/**
	 * The overloads differ only in what starts the intent; every one targets HomeRecActivity.
	 */
	public static HomeRecIntentBuilder intent(android.content.Context context) {
		return new HomeRecIntentBuilder(context, com.oblabex.renter.business.home.view.activity.HomeRecActivity.class);
	}

	public static HomeRecIntentBuilder intent(android.app.Fragment fragment) {
		return new HomeRecIntentBuilder(fragment, com.oblabex.renter.business.home.view.activity.HomeRecActivity.class);
	}

	public static HomeRecIntentBuilder intent(android.support.v4.app.Fragment fragment) {
		return new HomeRecIntentBuilder(fragment, com.oblabex.renter.business.home.view.activity.HomeRecActivity.class);
	}

	/**
	 * The intent builder, used to construct an Intent for the {@link com.oblabex.renter.business.home.view.activity.HomeRecActivity}.
	 */
	public static class HomeRecIntentBuilder extends com.garmetor.router.builder.IntentBuilder<HomeRecIntentBuilder> {

		/**
		 * Each constructor passes the caller and the target class to IntentBuilder unchanged.
		 */
		public HomeRecIntentBuilder(android.content.Context context, Class cls) {
			super(context, cls);
		}

		public HomeRecIntentBuilder(android.app.Fragment fragment, Class cls) {
			super(fragment, cls);
		}

		public HomeRecIntentBuilder(android.support.v4.app.Fragment fragment, Class cls) {
			super(fragment, cls);
		}

	}
 }
