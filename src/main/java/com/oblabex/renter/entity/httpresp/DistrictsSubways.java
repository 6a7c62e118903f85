/*
 * Pairs a city's districts with its subway lines, and neither list is set or checked here.
 */
package com.oblabex.renter.entity.httpresp;

import java.util.List;

public class DistrictsSubways {
	
	public List<District> districts;
	public List<Subway> subways;
	
}
