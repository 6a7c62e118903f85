/*
 * Holds a lazily created single instance offering page and event hooks that take an Activity or
 * Fragment, and it assembles the properties shared by events. getCommonEventObject reads the login
 * state and renter flag from AppConfig. It adds the payment cycle and monthly rent only when they
 * are given, and returns null if building the JSON fails.
 */
package com.oblabex.renter.base.utils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.oblabex.renter.base.config.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class GIOUtil {

	/**
	 * Created on the first getIntance call and returned by every call after that.
	 */
	private static GIOUtil gIOUtil = null;

	private GIOUtil() {
	}

	public static GIOUtil getIntance() {
		if (gIOUtil == null) {
			synchronized (GIOUtil.class) {
				if (gIOUtil == null) {
					gIOUtil = new GIOUtil();
				}
			}
		}
		return gIOUtil;
	}

	public void addGIO(Activity activity) {}

	public void addGIO(Fragment activity) {}

	public void addGIOCommonPage(Activity activity, String roomId, String title) {}

	public void addGIOCommonPage(Fragment activity, String roomId, String title) {}

	public void addGIOEvent(Activity activity, String key, Number num, JSONObject json) {}

	public void addGIOEvent(Fragment activity, String key, Number num, JSONObject json) {}

	public void addRoomDetailGIO(Activity activity, String roomId, String title, String rentString, String areaString) {
	}

	public void addRoomDetailGIO(Activity activity, String roomId, String title) {
	}

	public void clearUser() {
	}

	public JSONObject getCommonEventObject(String payType, String rentFee) {
		JSONObject object = null;
		try {
			object = new JSONObject();
			object.put("medium", "android");

			// When logged in, isRenter true gives "rented", false gives "new", and null adds no
			// renting_status key. When logged out, the value is "unknown".
			if (AppConfig.isLogin()) {
				Boolean isRenter = AppConfig.isRenter;
				if (isRenter != null) {
					if (isRenter) {
						object.put("renting_status", "rented");
					} else {
						object.put("renting_status", "new");
					}
				}
			} else {
				object.put("renting_status", "unknown");
			}

			if(!TextUtils.isEmpty(payType)) {
				object.put("payment_cycle", payType);
			}

			if(!TextUtils.isEmpty(rentFee)) {
				object.put("monthly_rental", rentFee);
			}

		} catch (JSONException e) {
			// Callers receive null rather than a half-filled object when a put fails.
			object = null;
			e.printStackTrace();
		}
		return object;
	}
}
