/*
 * Pairs one PreferredBrand with one PreferredBrandTheme; the theme itself can also hold its own
 * list of PreferredBrand entries.
 */
package com.oblabex.renter.model.brands;

import com.oblabex.renter.room.data.detail.PreferredBrand;

import java.io.Serializable;

public class RespPreferredBrandTheme implements Serializable {

	private static final long serialVersionUID = 1L;

	public PreferredBrand preferredBrand;
	public PreferredBrandTheme preferredBrandTheme;
}
