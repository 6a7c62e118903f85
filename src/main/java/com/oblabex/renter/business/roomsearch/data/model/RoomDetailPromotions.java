/*
 * Serializable wrapper around one list of key and value promotion entries; the list is null until
 * set.
 */
package com.oblabex.renter.business.roomsearch.data.model;

import com.oblabex.renter.model.roomsearch.KeyAndValue;

import java.io.Serializable;
import java.util.List;

public class RoomDetailPromotions implements Serializable{
    public List<KeyAndValue> list;
}
