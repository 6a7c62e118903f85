/*
 * Fills the four view fields of MsgListHomeActivity from the inflated layout and clears them
 * again. The constructor finds each view by its id in source and casts it; a missing view or one
 * of the wrong type makes ButterKnife throw and name the field. unbind nulls the fields and drops
 * the target, so calling it twice throws IllegalStateException.
 */
package com.oblabex.renter.component.activity.message;

import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class MsgListHomeActivity_ViewBinding implements Unbinder {
	private MsgListHomeActivity target;

	public MsgListHomeActivity_ViewBinding(MsgListHomeActivity target, View source) {
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.wv = Utils.findRequiredViewAsType(source, R.id.web, "field 'wv'", WebView.class);
		target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
		target.lyWeb = Utils.findRequiredViewAsType(source, R.id.ly_web, "field 'lyWeb'", RelativeLayout.class);
	}

	@Override
	public void unbind() {
		MsgListHomeActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.wv = null;
		target.pb = null;
		target.lyWeb = null;
	}
}
