/*
 * Serializable snapshot of a reservable room: community, building and flat ids, layout and floor
 * data, landlord contact, booking price and signing deadline, plus a price package and the booking
 * person. Numeric values such as area, floor and price are stored as strings, so any arithmetic
 * needs parsing first.
 */
package com.oblabex.renter.model.roomorder;

import com.oblabex.renter.model.roomorder.Resp.RoomPricePackage;

import java.io.Serializable;

/**
 * 预约房源详情信息实体
 */

public class RespReserveRoomDetail implements Serializable {
    public String communityName;
    public String roomName;
    public String communityId;
    public String buildingId;
    public String flatsId;
    public String imagePath;
    public String rentType;
    public String rentTypeName;
    public String face;
    public String area;
    public String roomNum;
    public String floorCountNum;
    public String floorNum;
    public String districtName;
    public String landlordId;
    public String landlordPhoneNum;
    public String centralizationFlag;
    public String bookingPrice;
    public String roomDescription;
    public String roomSubDescription;
    public String signDeadline;
    public RoomPricePackage roomPricePackage;
    /**
     * ReservationOrderVo is Serializable, so it is written along with this object.
     */
    public ReservationOrderVo reservationOrder;
    public String roomId;
    public String flatsNum;
    public String sourceType;
    public String isSingleApartment;

}
