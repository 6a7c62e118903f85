/*
 * Data for a room shown in hot-room listings, kept in public fields where null means absent. It
 * covers identity, images, titles, offers, location and building details, source, prices,
 * rent-type and attribute options, metro info and coordinates.
 */
package com.oblabex.renter.model.roomsearch;

import com.oblabex.renter.common.model.KeyAndValue;

import java.io.Serializable;
import java.util.List;

public class HotRoomInfo implements Serializable {

    public String roomId;
    public String image;
    public String imageNew;
    public String title;
    public String subtitle;
    public String subtitleNew;
    public List<KeyAndValue> offers;

    public String address;
    public String trafficDesc;
    public Integer flatTag;
    public KeyAndValue flatType;

    public String roomNum;
    public String roomName;
    public String area;
    public String comName;
    public String brandName;
    public String districtName;
    public String building;

    public String source;
    public String sourceType;

    public String roomDesc;
    public List<String> specials;

    public String showPrice;
    public String salePrice;

    //show price and rent type
    public Integer maxShowPrice;
    public List<KeyAndValue> rentTypeConfig;
    public String checkInTime;

    public List<KeyAndValue> attributeConfig;

    public List<String> metroInfo;
    public String lastPublishTimeText;

    /**
     * Coordinates are kept as strings, so callers must parse them before doing any numeric use.
     */
    public String lat;
    public String lng;

    public HotRoomInfo() {

    }

    /**
     * Sets only roomId; every other field stays null until it is filled.
     */
    public HotRoomInfo(String roomId) {
        this.roomId = roomId;
    }

}
