/*
 * Wraps a single PreferredBrand object so it can be passed around as one serializable unit.
 */
package com.oblabex.renter.model.roomsearch;

import com.oblabex.renter.room.data.detail.PreferredBrand;

import java.io.Serializable;

public class RoomDetailBrand implements Serializable{

    private static final long serialVersionUID = 7699547171133712107L;

    public PreferredBrand brand;
}
