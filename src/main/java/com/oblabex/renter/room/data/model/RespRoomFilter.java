/*
 * Holds the filter options for a room list; each dimension is a list of PreferredBrandPromise
 * items, each with an id, a name and checked and unchecked images.
 */
package com.oblabex.renter.room.data.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 房源过滤维度
 *
 */
public class RespRoomFilter implements Serializable {

    private static final long serialVersionUID = 1L;

    public ArrayList<PreferredBrandPromise> specialConfs;

    public ArrayList<PreferredBrandPromise> rentTypes;

    public ArrayList<PreferredBrandPromise> flatsTags;

    public ArrayList<PreferredBrandPromise> houseType;

    public ArrayList<PreferredBrandPromise> level;

}
