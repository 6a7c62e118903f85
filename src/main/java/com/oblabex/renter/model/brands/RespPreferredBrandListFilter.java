/*
 * Carries only the two filter lists, area and brand promise, that RespPreferredBrand also
 * includes, both typed as PreferredBrandPromise. Each starts null until assigned.
 */
package com.oblabex.renter.model.brands;

import com.oblabex.renter.room.data.model.PreferredBrandPromise;

import java.io.Serializable;
import java.util.ArrayList;

public class RespPreferredBrandListFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	public ArrayList<PreferredBrandPromise> areaFilter;
	public ArrayList<PreferredBrandPromise> brandPromiseFilter;
}
