/*
 * Result of a favorite action: booleans for whether the brand is favorited or commented on, plus
 * the favorite count and its increase, both held as strings.
 */
package com.oblabex.renter.model.brands;

import java.io.Serializable;

public class RespPreferredBrandFavorite implements Serializable {

	private static final long serialVersionUID = 1L;

	public String brandFavoriteCount;
	public boolean hasComment;
	public boolean hasFavorite;
	public String increasedNum;
}
