/*
 * Carries room filter option groups, namely flat tags, house type, level, rent types and special
 * configurations, each as a PreferredBrandPromise list, the type the brand filters also use. Any
 * list left unset stays null.
 */
package com.oblabex.renter.model.brands;

import com.oblabex.renter.room.data.model.PreferredBrandPromise;

import java.io.Serializable;
import java.util.ArrayList;

public class RespRoomFilter implements Serializable {

	private static final long serialVersionUID = 1L;

	public ArrayList<PreferredBrandPromise> flatsTags;
	public ArrayList<PreferredBrandPromise> houseType;
	public ArrayList<PreferredBrandPromise> level;
	public ArrayList<PreferredBrandPromise> rentTypes;
	public ArrayList<PreferredBrandPromise> specialConfs;

}
