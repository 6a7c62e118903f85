/*
 * Hosts the Cordova web view. On create it loads the launch page, resets AppConfig.flag and runs
 * StartupHelper. Pause and resume are forwarded to JPush. On each start, any pending ids are
 * pushed into the page through mg.app.yd and then cleared.
 */
package com.oblabex.renter;

import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.oblabex.renter.util.AppConfig;
import com.oblabex.renter.util.StartupHelper;

import org.apache.cordova.CordovaActivity;

public class MainActivity extends CordovaActivity
{
	/**
	 * Static, so a value stored here stays until the next onStart sends it to the page as a "yd-"
	 * id and clears it; pendingYyId goes out the same way with a "yy-" prefix.
	 */
	public static String pendingYdId;
	public static String pendingYyId;

	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        loadUrl(launchUrl);

        AppConfig.flag = 0;

        StartupHelper.start(this);
    }

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	protected void onStart() {
		// Each id is cleared after sending, so it reaches the page only once.
		if(!TextUtils.isEmpty(pendingYdId)) {
			String ydid = String.format("mg.app.yd('yd-%s')", pendingYdId);
			appView.sendJavascript(ydid);
			pendingYdId = null;
		}

		if(!TextUtils.isEmpty(pendingYyId)) {
			String ydid = String.format("mg.app.yd('yy-%s')", pendingYyId);
			appView.sendJavascript(ydid);
			pendingYyId = null;
		}

		super.onStart();
	}
}
