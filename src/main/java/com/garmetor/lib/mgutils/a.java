/*
 * Base class for clients of a remote HTTP API that report results through a b_2 callback. e starts
 * a d_2 thread, which calls the subclass's g. f then does a blocking GET against the fixed host. b
 * parses the response and checks its retCode. Success goes to d and failure to c, and each posts
 * an f_2 or g_2 handler through UIHandler. All subclasses share the static NetworkHelper and
 * Hashon.
 */
package com.garmetor.lib.mgutils;

import com.mob.MobSDK;
import com.mob.commons.authorize.DeviceAuthorizer;
import com.mob.tools.network.KVPair;
import com.mob.tools.network.NetworkHelper;
import com.mob.tools.utils.Hashon;
import com.mob.tools.utils.ResHelper;
import com.mob.tools.utils.UIHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class a {
	/**
	 * Shared by every instance and subclass, and created once in the static block below.
	 */
	protected static NetworkHelper a;
	protected static Hashon b;
	
	static {
		a = new NetworkHelper();
		b = new Hashon();
	}
	
	protected a() {}
	
	/**
	 * Subclass dispatch for one request. Returning false makes d_2 throw APINotFoundException,
	 * which reaches the callback's onError through c.
	 */
	protected abstract boolean g(int requestCode, b_2 callback, Object... args);
	
	/**
	 * Returns a new list each call, so callers can append their own parameters. It starts with the
	 * app key and the device id from DeviceAuthorizer.
	 */
	protected final ArrayList<KVPair<String>> a() {
		ArrayList<KVPair<String>> params = new ArrayList<KVPair<String>>();
		params.add(new KVPair<String>("key", MobSDK.getAppkey()));
		device.auth.product.ApiProduct product = new device.auth.product.ApiProduct();
		String duid = DeviceAuthorizer.authorize(product);
		params.add(new KVPair<String>("duid", duid));
		return params;
	}
	
	@SuppressWarnings("unchecked")
	protected Map<String, Object> b(String response) throws Throwable {
		Map<String, Object> res = (Map<String, Object>) b.fromJson(response);
		if (res == null) {
			throw new Throwable("response is illegal: " + response);
		}
		
		String retCode = String.valueOf(res.get("retCode"));
		if (!"200".equals(retCode)) {
			throw new Throwable(h(retCode));
		}
		return res;
	}
	
	/**
	 * With no callback, the error only goes to the logger from i.b().
	 */
	protected final void c(int requestCode, Throwable error, b_2 callback) {
		if (callback == null) {
			i.b().w(error);
			return;
		}
		
		g_2 errorMessageHandler = new g_2(this, callback, requestCode, error);
		UIHandler.sendEmptyMessage(0, errorMessageHandler);
	}
	
	/**
	 * Unlike c, this does no null check, and f_2 calls the callback directly, so callback must be
	 * non-null here.
	 */
	protected final void d(int requestCode, Map<String, Object> result, b_2 callback) {
		f_2 successMessageHandler = new f_2(this, callback, requestCode, result);
		UIHandler.sendEmptyMessage(0, successMessageHandler);
	}
	
	protected final void e(String clsName, int requestCode, b_2 callback, Object... params) {
		d_2 requestTask = new d_2(this, clsName, requestCode, callback, params);
		requestTask.start();
	}
	
	protected final void f(String path, int requestCode, ArrayList<KVPair<String>> params, b_2 callback) {
		try {
			String url = "https://apicloud.mob.com" + path;
			String response = a.httpGet(url, params, null, null);
			Map<String, Object> resMap = b(response);
			d(requestCode, resMap, callback);
		} catch(Throwable t) {
			c(requestCode, t, callback);
		}
	}
	
	/**
	 * Returns JSON with retCode and, only when a string resource "mobapi_error_desc_<code>"
	 * exists, a msg. For example, code 404 looks up mobapi_error_desc_404. If the lookup fails, it
	 * is logged and the JSON carries retCode alone.
	 */
	protected final String h(String errorCode) {
		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("retCode", errorCode);
		try {
			String errorMsgKey = "mobapi_error_desc_" + errorCode;
			int resId = ResHelper.getStringRes(MobSDK.getContext(), errorMsgKey);
			if (resId > 0) {
				String errorMsg = MobSDK.getContext().getString(resId);
				result.put("msg", errorMsg);
			}
		} catch (Throwable t) {
			i.b().w(t);
		}
		return b.fromHashMap(result);
	}
}
