/*
 * Carries the room fields for one entry of an order list, as public strings plus a nested
 * RoomPricePackage, and is Serializable. It defines a readable toString built from a subset of the
 * fields, but no equals or hashCode of its own.
 */
package com.oblabex.renter.model.roomorder.Resp;

import java.io.Serializable;

public class OrderListRoomDetail implements Serializable{
    /**
     * [房源Id: 房源Id]
     */
    public String roomId;
    /**
     * [房源码 房间码]
     */
    public String flatsId;
    /**
     * [房间号 客舍ID]
     */
    public String flatsNum;
    /**
     * [区县名称]
     */
    public String districtName;
    /**
     * [小区Id]
     */
    public String communityId;
    /**
     * [小区]
     */
    public String communityName;
    /**
     * [房号]
     */
    public String roomNum;
    /**
     * [幢号]
     */
    public String roomName;
    /**
     * [朝向]
     */

    public String face;
    /**
     * [面积]
     */
    public String area;

    /**
     * [楼幢Id]
     */
    public String buildingId;
    /**
     * [第几层]
     */
    public String floorNum;
    /**
     * [总层数]
     */
    public String floorCountNum;

    /**
     * [租性Id]
     */
    public String rentType;

    /**
     * [付款方式]
     */
    public String rentTypeName;
    /**
     * [booking 价] 订金
     */
    public String bookingPrice;
    /**
     *  是否整租
     */
    public String isSingleApartment;
    /**
     * [房东Id]
     */
    public String landlordId;
    /**
     * [房东名字]
     */
    public String landlordName;
    /**
     * [房东电话]
     */
    public String landlordPhoneNum;
    /**
     * 图片地址
     */
    public String imagePath;
    public String contractType;


    /**
     * 房间说明描述
     */
    public String roomDescription;

    /**
     * 附加描述信息
     */
    public String roomSubDescription;
    
    public String centralizationFlag;
    
    public RoomPricePackage roomPricePackage;

    /**
     * When the field is null, returns an empty RoomPricePackage built fresh on each call. That
     * object is not stored back, so edits to it are lost.
     */
    public RoomPricePackage getRoomPricePackage() {
        return roomPricePackage == null ? new RoomPricePackage() : roomPricePackage;
    }
    /**
     * Joins "name = value" pairs with "&" and covers only some of the fields. Null fields print as
     * "null", so a blank object starts with "roomId = null&districtName = null". The spaces around
     * "=" mean the result does not parse as a standard query string.
     */
    @Override
    public String toString() {
        return "roomId = " + roomId + "&districtName = " + districtName + "&communityId = " + communityId 
                + "&communityName = " + communityName + "&roomNum = " + roomNum + "&roomName = " + roomName 
                + "&face = " + face + "&area = " + area + "&buildingId = " + buildingId 
                + "&floorNum = " + floorNum + "&floorCountNum = " + floorCountNum + "&payType = " 
                + "&rentType = " + rentType + "&imagePath = " + imagePath;
    }
}
