/*
 * Request naming a favorite operation type and the id of the object it applies to; neither value
 * is checked here.
 */
package com.oblabex.renter.model.brands;

import java.io.Serializable;

public class ReqPreferredBrandFavorite implements Serializable {

	private static final long serialVersionUID = 1L;

	public String operationType;
	public String businessId;
}
