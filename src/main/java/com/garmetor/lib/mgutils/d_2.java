/*
 * Thread that runs the owner's g once. A false result or any throwable is routed to the owner's c
 * with the same request code and callback.
 */
package com.garmetor.lib.mgutils;

class d_2 extends Thread {
	final a d;
	final Object[] c;
	final int a;
	final b_2 b;
	
	d_2(a owner, String clsName, int requestCode, b_2 callback, Object... params) {
		super(clsName);
		this.d = owner;
		this.a = requestCode;
		this.b = callback;
		this.c = params;
	}
	
	public void run() {
		try {
			boolean pass = d.g(a, b, c);
			if (!pass) {
				throw new APINotFoundException();
			}
		} catch (Throwable t) {
			d.c(a, t, b);
		}
	}
}
