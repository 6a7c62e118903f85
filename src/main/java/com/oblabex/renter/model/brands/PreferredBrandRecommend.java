/*
 * Minimal brand reference with id, name and logo image URL, as listed in RespPreferredBrand's
 * brandListWithCell.
 */
package com.oblabex.renter.model.brands;

import java.io.Serializable;

public class PreferredBrandRecommend implements Serializable {

	private static final long serialVersionUID = 1L;

	public String brandId;
	public String brandLogoImageUrl;
	public String brandName;
}
