/*
 * Wraps a list of PreferredBrand entries; brandList starts null rather than empty, so readers must
 * check it before iterating.
 */
package com.oblabex.renter.model.brands;

import com.oblabex.renter.room.data.detail.PreferredBrand;

import java.io.Serializable;
import java.util.ArrayList;

public class RespPreferredBrandList implements Serializable {

	private static final long serialVersionUID = 1L;
	public ArrayList<PreferredBrand> brandList;
}
