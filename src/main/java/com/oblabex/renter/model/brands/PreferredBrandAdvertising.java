/*
 * One advertising entry, of the kind listed in RespPreferredBrand, pairing an image and
 * description with a jump code and value; serialVersionUID stays fixed at 1L.
 */
package com.oblabex.renter.model.brands;

import java.io.Serializable;

public class PreferredBrandAdvertising implements Serializable {

	private static final long serialVersionUID = 1L;

	public String desc;
	public String imageUrl;
	public String jumpCode;
	public String jumpValue;
}
