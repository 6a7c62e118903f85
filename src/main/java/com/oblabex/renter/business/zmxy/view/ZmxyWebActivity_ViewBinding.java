/*
 * Wires the views of a ZmxyWebActivity layout into the activity's fields and clears them again.
 * The constructor looks up the toolbar, web view, progress bar and web container by id and
 * resolves a color from resources. unbind may run once afterwards; a second call throws.
 */
package com.oblabex.renter.business.zmxy.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oblabex.renter.R;

public class ZmxyWebActivity_ViewBinding implements Unbinder {
	private ZmxyWebActivity target;

	public ZmxyWebActivity_ViewBinding(ZmxyWebActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is absent or the view has another type, so a
		// layout missing any of these four views fails here.
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.wv = Utils.findRequiredViewAsType(source, R.id.web, "field 'wv'", WebView.class);
		target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
		target.lyWeb = Utils.findRequiredViewAsType(source, R.id.ly_web, "field 'lyWeb'", RelativeLayout.class);

		Context context = source.getContext();
		target.color = ContextCompat.getColor(context, R.color.blue_zmxy);
	}

	@Override
	public void unbind() {
		ZmxyWebActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulling target first makes a repeated unbind hit the check above. The color field is not
		// cleared.
		this.target = null;

		target.toolbar = null;
		target.wv = null;
		target.pb = null;
		target.lyWeb = null;
	}
}
