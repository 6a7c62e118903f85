/*
 * Connects RealNameAuthorizeActivity's fields to views found in the given root and routes button
 * clicks to clickAuthorize. unbind reverses this and may be called once only.
 */
package com.oblabex.renter.business.authorize.view;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import com.oblabex.renter.R;

public class RealNameAuthorizeActivity_ViewBinding implements Unbinder {
	private RealNameAuthorizeActivity target;

	/**
	 * Kept so unbind can detach the click listener after the target's fields have been cleared.
	 */
	private View authorizeButtonView;

	public RealNameAuthorizeActivity_ViewBinding(final RealNameAuthorizeActivity target, View source) {
		this.target = target;

		View view;
		// Throws if the id is missing or its view has a different type, so the layout must contain
		// every bound view.
		target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
		target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
		target.tiLayoutName = Utils.findRequiredViewAsType(source, R.id.ti_layout_name, "field 'tiLayoutName'", TextInputLayout.class);
		target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
		target.tiLayoutIdNumber = Utils.findRequiredViewAsType(source, R.id.ti_layout_id_number, "field 'tiLayoutIdNumber'", TextInputLayout.class);
		// Looked up once as a plain View so the same object serves both the btnAuthorize field and
		// the click listener.
		view = Utils.findRequiredView(source, R.id.btn_authorize, "field 'btnAuthorize' and method 'clickAuthorize'");
		target.btnAuthorize = Utils.castView(view, R.id.btn_authorize, "field 'btnAuthorize'", Button.class);
		authorizeButtonView = view;
		// DebouncingOnClickListener drops clicks that arrive before an earlier click's reset has
		// run, so rapid double taps call clickAuthorize once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.clickAuthorize();
			}
		});
	}

	@Override
	public void unbind() {
		RealNameAuthorizeActivity target = this.target;
		// A second unbind throws, because target is nulled on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolBar = null;
		target.etName = null;
		target.tiLayoutName = null;
		target.etIdNumber = null;
		target.tiLayoutIdNumber = null;
		target.btnAuthorize = null;

		// Removing the listener drops its reference to the activity.
		authorizeButtonView.setOnClickListener(null);
		authorizeButtonView = null;
	}
}
