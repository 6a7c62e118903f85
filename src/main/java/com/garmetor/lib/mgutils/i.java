/*
 * MOBAPI-tagged logger: a() builds one with a j collector, and b() fetches the SDK's shared
 * instance.
 */
package com.garmetor.lib.mgutils;

import com.mob.tools.log.NLog;

public class i extends NLog {
	private i() {
		setCollector("MOBAPI", new j(this));
	}
	
	public static NLog a() {
		return new i();
	}
	
	public static NLog b() {
		return getInstanceForSDK("MOBAPI", true);
	}
}
