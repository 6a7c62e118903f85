/*
 * Serializable bag of room detail fields: text descriptions, location, counts, landlord, brand,
 * key-value lists, image URLs, related rooms and access records, with no logic.
 */
package com.oblabex.renter.room.data.detail;

import com.oblabex.renter.common.call.model.LandLord;
import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.common.model.RoomInfo;

import java.io.Serializable;
import java.util.List;

public class RoomDetailInfo implements Serializable {

    public String title;
    public String subTitle;
    public String intro;
    public String roomDetailInfo;
    public String checkInTime;
    public String cityName;
    public String districtName;
    /**
     * Latitude and longitude are kept as strings, so callers must parse them before any numeric
     * use.
     */
    public String lat;
    public String lng;
    public String address;
    public String communityName;
    public String roomIntro;
    public String flatIntro;
    public String mogoServiceIntro;
    public String agencyFeeIntro;
    /**
     * As plain ints, roomCnt and centralizationFlag read 0 whenever no value is set, which cannot
     * be told apart from a real 0.
     */
    public int roomCnt;
    public int centralizationFlag;
    public String flatsNum;
    public String brandName;
    public KeyAndValue rentType;
    public LandLord landlord;
    public String agencyFee;
    public List<KeyAndValue> labels;
    public List<String> metroInfo;
    public List<KeyAndValue> roomBaseInfo;
    public List<String> imageURL;
    public List<KeyAndValue> roomConfigNew;
    public List<KeyAndValue> roomConfigGroup;
    public List<KeyAndValue> roomServiceProtect;
    public List<KeyAndValue> attributeConfig;
    /**
     * 周边配置
     */
    public List<KeyAndValue> peripheryConfigInfo;
    /**
     * rentRooms, roomInfo and flatRooms use RoomRenter and SingleRoom, not the
     * RoomDetailRoomCentralized type that RoomDetailDataDeal filters.
     */
    public List<RoomRenter> rentRooms;
    public SingleRoom roomInfo ;
    public List<SingleRoom> flatRooms ;
    public List<RoomInfo> similarRoom;
    public List<RoomInfo> homologousRoom;
    public List<RoomAccessRecord> accessRecordInfo;
    public PreferredBrand brand;
}
