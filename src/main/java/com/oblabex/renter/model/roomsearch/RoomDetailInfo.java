/*
 * Full room detail data: location, titles, images and intro texts, the room itself, the other
 * rooms of its flat and their renters, homologousRoom and similarRoom lists, configuration groups
 * as KeyAndValue lists, brand, landlord and access records. With no import for it, RoomInfo here
 * is this package's class, not the common.model one.
 */
package com.oblabex.renter.model.roomsearch;

import com.oblabex.renter.model.brands.PreferredBrand;

import java.io.Serializable;
import java.util.List;

public class RoomDetailInfo implements Serializable {

    public List<KeyAndValue> labels;

    public List<String> imageURL;

    /**
     * Coordinates are strings here, unlike the Double lng and lat of ReqRoomInfo, so they must be
     * parsed before any numeric use.
     */
    public String lng;
    public String lat;
    public String title;
    public List<String> metroInfo;

    public KeyAndValue rentType;
    public SingleRoom roomInfo;
    public List<SingleRoom> flatRooms;
    public List<RoomRenter> rentRooms;
    public String roomDetailInfo;

    public List<RoomInfo> homologousRoom;
    public List<RoomInfo> similarRoom;
    public int roomCnt;
    public String flatsNum;


    public List<KeyAndValue> roomConfigGroup;
    public List<KeyAndValue> attributeConfig;
    public List<KeyAndValue> roomBaseInfo;
    public List<KeyAndValue> peripheryConfigInfo;
    public String checkInTime;

    public PreferredBrand brand;

    public String subTitle;
    public String mogoServiceIntro;
    public String agencyFeeIntro;
    public String roomIntro;
    public String flatIntro;
    public String communityName;
    public String address;
    public String brandName;
    public String agencyFee;

    public List<KeyAndValue> roomServiceProtect;
    public int centralizationFlag;
    public String cityName;
    public String districtName;
    public String intro;

    public List<KeyAndValue> roomConfigNew;
    public List<RoomAccessRecord> accessRecordInfo;
    public LandLord landlord;
}
