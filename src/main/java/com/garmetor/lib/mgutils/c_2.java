/*
 * Lazily creates one h_2 and looks up instances by name.
 */
package com.garmetor.lib.mgutils;

public class c_2 {
	private static h_2 a;
	
	private static void a() {
		if (a == null) {
			a = new h_2();
		}
	}
	
	public static a b(String clsName) {
		a();
		return a.a(clsName);
	}
}
