/*
 * Handler callback that passes the stored result map, owner and request code to onSuccess, then
 * returns false.
 */
package com.garmetor.lib.mgutils;

import android.os.Handler;
import android.os.Message;

import java.util.Map;

class f_2 implements Handler.Callback {
	final Map c;
	final a d;
	final b_2 a;
	final int b;
	
	f_2(a owner, b_2 callback, int requestCode, Map result) {
		this.d = owner;
		this.a = callback;
		this.b = requestCode;
		this.c = result;
	}
	
	public boolean handleMessage(Message msg) {
		a.onSuccess(d, b, c);
		return false;
	}
}
