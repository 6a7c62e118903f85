/*
 * Cordova plugin that turns calls from the web layer into Android activity launches. execute
 * chooses a launcher by action name. The launcher reads string arguments from the JSON array, puts
 * them under the shared Extra key and starts the activity. Success is then reported with no data.
 */
package com.oblabex.renter.plugin;

import android.content.Intent;

import com.oblabex.core.Logger;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;

public class AppPlugin extends CordovaPlugin {

	public static String EXTRA_KEY = "Extra";

	@Override
	public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {

		switch (action) {
		case "rentRoom":
				openRoomSearch(args);
				break;
		case "openActivity":
				openIntentActivity(args);
				break;
		// Any unrecognised action falls back to opening room search, so execute never returns
		// false.
		default:
				openRoomSearch(args);
				break;
		}

		// This point is reached only if the launcher did not throw, because a JSONException from
		// argument reading propagates out of execute.
		callbackContext.success();
		return true;
	}

	private void openRoomSearch(JSONArray data) throws JSONException {
		String param = null;
		if (!data.isNull(0))
			param = data.getString(0);
		Intent intent = new Intent("com.oblabex.renter.intent.action.RoomSearch");
		intent.putExtra(EXTRA_KEY, param);
		cordova.getActivity().startActivity(intent);
	}

	private void openIntentActivity(JSONArray data) throws JSONException {
		String action = null;
		String extra = null;
		if (!data.isNull(0))
			action = data.getString(0);
		if (!data.isNull(1))
			extra = data.getString(1);
		Intent intent = new Intent(action);
		// Limiting the intent to this app's own package means only its own activities can match
		// the action.
		intent.setPackage(cordova.getActivity().getPackageName());
		Logger.log("gb", extra);
		intent.putExtra(EXTRA_KEY, extra);
		// For the browser action, the second argument is sent twice: once under Extra and once
		// under url.
		if ("com.oblabex.renter.intent.action.WebBrowser".equals(action))
			intent.putExtra("url", (data.isNull(1) ? null : data.getString(1)));
		cordova.getActivity().startActivity(intent);
	}
}
