/*
 * Receives a request's outcome along with the issuing instance and its request code.
 */
package com.garmetor.lib.mgutils;

import java.util.Map;

public interface b_2 {
	public void onSuccess(a api, int requestCode, Map<String, Object> result);
	public void onError(a api, int requestCode, Throwable error);
}
