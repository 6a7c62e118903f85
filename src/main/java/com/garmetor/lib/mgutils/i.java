package com.garmetor.lib.mgutils;

import com.mob.tools.log.NLog;

/**
 * Logger tagged "MOBAPI". a() creates one with the collector installed, and b() returns the SDK's
 * shared instance for that tag.
 */
public class i extends NLog {
	private i() {
		setCollector("MOBAPI", new j(this));
	}
	
	public static NLog a() {
		NLog n;
		n = new i();
		return n;
	}
	
	public static NLog b() {
		NLog n;
		n = getInstanceForSDK("MOBAPI", true);
		return n;
	}
}
