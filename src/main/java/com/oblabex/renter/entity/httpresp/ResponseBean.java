/*
 * Serializable holder for a single response string kept in resp.
 */
package com.oblabex.renter.entity.httpresp;

import java.io.Serializable;

public class ResponseBean implements Serializable {

	private static final long serialVersionUID = 1L;
	public String resp;
}
