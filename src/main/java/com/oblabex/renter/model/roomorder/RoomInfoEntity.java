/*
 * Serializable room description that keeps rent type, contract type, area, floors, ids, booking
 * price and the centralization flag as ints, and names, prices and pay types as strings. The same
 * ids are strings in other classes of this package, so moving values between them needs parsing or
 * conversion.
 */
package com.oblabex.renter.model.roomorder;

import com.oblabex.renter.model.roomorder.Resp.RoomPricePackage;

import java.io.Serializable;

public class RoomInfoEntity implements Serializable {
    public String imagePath;

    public int rentType;

    public String rentTypeName;

    public int contractType;

    public String flatType;

    public String roomOldType;

    public String payType;

    public String payTypeName;

    public String roomPrice;

    public RoomPricePackage roomPricePackage;

    /**
     * An int here, while RespReserveRoomDetail keeps bookingPrice as a string.
     */
    public int bookingPrice;

    public String lowerSalePrice;

    /**
     * A second set of pay type, room price and sale price fields, held apart from the first set
     * above.
     */
    public String payType2;

    public String payType2Name;

    public String roomPrice2;

    public String salePrice2;

    public String salePrice;

    /**
     * Whole number only, so a fractional area cannot be held here.
     */
    public int area;

    public String roomNum;

    public int floorCountNum;

    public int floorNum;

    public String face;

    public int communityId;

    public String communityName;

    public int districtId;

    public String districtName;

    public String buildingId;

    public int landlordId;

    public String landlordName;

    public String landlordPhoneNum;

    public String roomDescription;

    public String roomSubDescription;

    public String displaySystem;

    public String roomId;

    public String roomName;

    public int centralizationFlag;

    public String sourceType;

    public int flatsId;

    public String flatsNum;

    public String isSingleApartment;//是否整租公寓
}
