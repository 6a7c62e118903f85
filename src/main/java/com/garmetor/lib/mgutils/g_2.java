/*
 * Handler callback that passes the stored error, owner and request code to onError, then returns
 * false.
 */
package com.garmetor.lib.mgutils;

import android.os.Handler;
import android.os.Message;

class g_2 implements Handler.Callback {
	final Throwable c;
	final a d;
	final b_2 a;
	final int b;
	
	g_2(a owner, b_2 callback, int requestCode, Throwable error) {
		this.d = owner;
		this.a = callback;
		this.b = requestCode;
		this.c = error;
	}
	
	public boolean handleMessage(Message msg) {
		a.onError(d, b, c);
		return false;
	}
}
