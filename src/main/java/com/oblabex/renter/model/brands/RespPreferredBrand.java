/*
 * Aggregates the preferred-brand page payload: area and brand-promise filter options, advertising
 * images, recommended brands and themes. Both filter lists use PreferredBrandPromise, the same
 * type that backs RespPreferredBrandListFilter and RespRoomFilter, and every list starts null
 * until assigned.
 */
package com.oblabex.renter.model.brands;

import com.oblabex.renter.room.data.model.PreferredBrandPromise;

import java.io.Serializable;
import java.util.ArrayList;

public class RespPreferredBrand implements Serializable {

	private static final long serialVersionUID = 1L;
	public ArrayList<PreferredBrandPromise> areaFilter;
	public ArrayList<PreferredBrandAdvertising> brandAreaADImageList;
	public ArrayList<PreferredBrandRecommend> brandListWithCell;
	public ArrayList<PreferredBrandPromise> brandPromiseFilter;
	public ArrayList<PreferredBrandTheme> themeList;
}
