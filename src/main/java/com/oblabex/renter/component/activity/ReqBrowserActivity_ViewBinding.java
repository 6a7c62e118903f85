/*
 * Passes the root view's context and the colorControlActivated resource id to ContextCompat and
 * stores the result in the activity's color field, after the parent binding's constructor has run.
 */
package com.oblabex.renter.component.activity;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.oblabex.renter.R;

public class ReqBrowserActivity_ViewBinding extends BrowserActivity_ViewBinding {
	public ReqBrowserActivity_ViewBinding(ReqBrowserActivity target, View source) {
		super(target, source);

		Context context = source.getContext();
		target.color = ContextCompat.c(context, R.color.colorControlActivated);
	}
}
