/*
 * Builds weather requests: each private method pairs an endpoint path with an integer api code and
 * a list of key-value parameters, and hands them with the callback to f. g routes a request code
 * from 1 to 4 to the matching builder and returns false for any other code. l and m instead pass
 * the city-list path, api code 1, and the raw name and province to e.
 */
package com.mob.mobapi.e;

import android.text.TextUtils;

import com.garmetor.lib.mgutils.b_2;
import com.mob.tools.network.KVPair;

import java.util.ArrayList;

/** 天气模块的API接口 */
public final class a extends com.garmetor.lib.mgutils.a {

	/** 拉取城市信息列表 */
	private void i(b_2 callback) {
		String url = "/v1/weather/citys";
		int api = 2;
		f(url, api, a(), callback);
	}

	/** 查询天气 */
	private void j(String city, String province, b_2 callback) {
		String url = "/v1/weather/query";
		int api = 1;
		ArrayList<KVPair<String>> params = a();
		params.add(new KVPair<String>("city", city));
		
		// Null and empty province both leave the key out of the parameters.
		if(!TextUtils.isEmpty(province)){
			params.add(new KVPair<String>("province", province));
		}
		
		f(url, api, params, callback);
	}

	/** 查询当前IP地址对应城市的天气 */
	private void k(String ip, String province,
			b_2 callback) {
		String url = "/v1/weather/ip";
		int api = 3;
		ArrayList<KVPair<String>> params = a();
		if (!TextUtils.isEmpty(ip)) {
			params.add(new KVPair<String>("ip", ip));
		}
		if (!TextUtils.isEmpty(province)) {
			params.add(new KVPair<String>("province", province));
		}
		f(url, api, params, callback);
	}

	@Override
	protected boolean g(int what, b_2 callback,
			Object... params) {
		// Codes 1 and 3 cast params[0] and params[1] to String, so a shorter array throws
		// ArrayIndexOutOfBoundsException.
		switch (what) {
		case 1: {
			// 查询天气
			j((String) params[0], (String) params[1], callback);
			return true;
		}
		case 2: {
			// 拉取城市信息列表
			i(callback);
			return true;
		}
		case 3: {
			// 查询当前IP地址对应城市的天气
			k((String) params[0], (String) params[1], callback);
			return true;
		}
		case 4: {
			// 获取天气类型列表
			String url = "/v1/weather/type";
			int api = 4;
			f(url, api, a(), callback);
			return true;
		}
		}
		return false;
	}

	/** 不带省份查询城市列表 */
	public final void l(String name, b_2 callback) {
		m(name, null, callback);
	}

	/**
	 * 按省份查询城市列表
	 *
	 * @param name
	 *            用户输入的城市名
	 * @param province
	 *            用户输入的省份，可以为null
	 * @param callback
	 *            callback
	 */
	public final void m(String name, String province,
			b_2 callback) {
		String url = "/v1/weather/citys";
		int api = 1;
		e(url, api, callback, name, province);
	}

}
