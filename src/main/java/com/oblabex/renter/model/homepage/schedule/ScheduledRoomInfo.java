/*
 * Serializable snapshot of a room as shown in a scheduled-viewing entry: price and title strings,
 * location, rent type and status, labels, the landlord contact and an optional activity.
 * Numeric-looking data such as price, area, room id and coordinates is held as String, so callers
 * must parse it before any arithmetic or comparison. Each value is read as the server sends it,
 * with no checks or conversions in this class.
 */
package com.oblabex.renter.model.homepage.schedule;

import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.common.model.RoomLabel;
import com.oblabex.renter.model.homepage.CommonActive;

import java.io.Serializable;
import java.util.List;

public class ScheduledRoomInfo implements Serializable {

    public String subwayStation;
    public String nearestSubway;
    public String rentPrice;
    public String rentPriceStr;
    public String roomImage;
    public String rentTypeName;
    public String rentStatusVal;

    public String subTitle;
    public String unitPrice;
    public String addressImage;
    public String roomDetailString;
    public String rentType;
    public String roomBasicString;
    public String communityName;
    /**
     * Each entry is a key/value pair, mirroring the rentTypeConfig list in WishHistory.
     */
    public List<KeyAndValue> rentTypeConfig;
    public String roomType;
    public List<RoomLabel> labels;
    public String rentStatusName;
    /**
     * A boxed Boolean, so null is possible and unboxing it directly would throw a
     * NullPointerException.
     */
    public Boolean showCouponImag;
    public ScheduledLandlordInfo landlordInfo;

    public String title;
    public String districtName;
    public String roomId;
    public String roomDetailInfo;
    public String roomAliasInfo;
    /**
     * Latitude and longitude are separate strings, roomLat and roomLng, and both are needed to
     * place the room on a map.
     */
    public String roomLat;
    public String cityName;
    public String area;
    public String roomAddress;
    public String sourceType;
    public String roomLng;
    public String roomInfoString;
    public CommonActive active;
}
